/*
 * Runnable with two untyped fields whose meaning depends on kind: 0 treats them as a Manager and a
 * String, 1 as a Config and a JSONObject, and any other value as a ProxyController and a Map for
 * restartPolling. A mismatched pair fails with ClassCastException when run.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.ui.ProxyController;

import java.util.Map;

import org.json.JSONObject;

public final class MapDispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MapDispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Manager.handleString((Manager) first, (String) second);
                return;
            case 1:
                Config.runWithJson((Config) first, (JSONObject) second);
                return;
            default:
                ProxyController.restartPolling((ProxyController) first, (Map) second);
        }
    }
}
