package com.github.ralmelia.spider.merge.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.ralmelia.spider.Init;

/**
 * The plug-in's SharedPreferences.
 */
public final class PluginPrefs {
    private static final String PREFS_NAME = "spider_prefs";

    private PluginPrefs() {
    }

    private static SharedPreferences prefs() {
        return Init.context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPref(String key) {
        return prefs().getString(key, "");
    }

    public static String getString(String key) {
        return getPref(key);
    }

    public static void putPref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
