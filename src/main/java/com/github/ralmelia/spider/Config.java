package com.github.ralmelia.spider;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.api.DispatchTask;
import com.github.ralmelia.spider.merge.api.InitTask;
import com.github.ralmelia.spider.merge.api.Manager;
import com.github.ralmelia.spider.merge.api.MapDispatchTask;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.net.HttpClient;
import com.github.ralmelia.spider.merge.tasks.ConfigTask;
import com.github.ralmelia.spider.merge.tasks.SpiderTask;
import com.github.ralmelia.spider.merge.ui.Fetcher;
import com.github.ralmelia.spider.merge.ui.PluginPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/** Remote settings: loads them, keeps them in the preferences on the main thread, polls for a change and tells the user. */
public class Config extends Spider {
    private String body = "";

    @Override
    public void init(Context context, String extend) throws Exception {
        Init.execute(new DispatchTask(Manager.getInstance(), 0));
        Init.run(new SpiderTask(this, 0));
    }

    // ConfigTask kind 1, on its own thread
    public static void loadConfig(Config config) {
        try {
            String body = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            JSONObject json = new JSONObject(body);
            config.body = body;
            Init.run(new MapDispatchTask(config, json, 1));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    // Main thread: apply, then poll on a thread
    public static void runWithJson(Config config, JSONObject json) {
        PluginPrefs.putPref(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        Init.run(new ConfigTask(config, 0));
    }

    public static void pollConfig(Config config) {
        for (int i = 0; i < 10; i++) {
            SystemClock.sleep(DateUtils.MINUTE_IN_MILLIS);
            String body = HttpClient.get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!body.isEmpty() && !body.equals(config.body)) {
                Init.execute(new InitTask(config, 2));
                return;
            }
        }
    }

    // Main thread: tell the user, then load the changed settings
    public static void runDispatched(Config config) {
        Fetcher.toast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Init.run(new SpiderTask(config, 0));
    }
}
