package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.api.DispatchTask;
import com.github.ralmelia.spider.merge.api.JsDemoTask;
import com.github.ralmelia.spider.merge.api.Manager;

/** Hands the Manager its start: runTask off the main thread, runDispatched on it. */
public class JSDemo extends Spider {

    @Override
    public void init(Context context, String extend) throws Exception {
        Init.execute(new JsDemoTask(this, 1));
    }

    public static void runTask(JSDemo demo) {
        Init.run(new DispatchTask(demo, 3));
    }

    public static void runDispatched(JSDemo demo) {
        Init.execute(new JsDemoTask(Manager.getInstance(), 0));
    }
}
