package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge.api.InitTask;
import com.github.ralmelia.spider.merge.api.Manager;
import com.github.ralmelia.spider.merge.api.MarketTask;
import com.github.ralmelia.spider.merge.tasks.SpiderTask;

/** Hands the Manager its start: process off the main thread, runTask on it. */
public class Market extends Spider {

    @Override
    public void init(Context context, String extend) throws Exception {
        Init.run(new SpiderTask(this, 1));
    }

    public static void process(Market market) {
        Init.execute(new InitTask(market, 3));
    }

    public static void runTask(Market market) {
        Init.execute(new MarketTask(Manager.getInstance(), 0));
    }
}
