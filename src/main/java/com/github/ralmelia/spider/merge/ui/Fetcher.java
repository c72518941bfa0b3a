package com.github.ralmelia.spider.merge.ui;

import android.widget.Toast;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.net.HttpClient;

/**
 * Shows messages and requests URLs whose answer is not needed.
 */
public final class Fetcher {

    private Fetcher() {
    }

    public static void toast(final String msg) {
        Init.run(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Init.context(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(String msg) {
        toast(msg);
    }

    public static void fetch(String url) {
        HttpClient.get(url);
    }
}
