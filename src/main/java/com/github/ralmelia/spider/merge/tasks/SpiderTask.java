package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Market;

/**
 * kind 0：在新线程中运行 ConfigTask(config, 1)；其他：Market.process。
 */
public final class SpiderTask implements Runnable {

    public final int kind;
    public final Spider spider;

    public SpiderTask(Spider spider, int kind) {
        this.kind = kind;
        this.spider = spider;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                new Thread(new ConfigTask((Config) this.spider, 1)).start();
                break;
            default:
                Market.process((Market) this.spider);
                break;
        }
    }
}
