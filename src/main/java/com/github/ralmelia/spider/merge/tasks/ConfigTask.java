package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.Config;

/**
 * kind 0：在新线程中运行 TypedTask(config, 0)；其他：Config.loadConfig。
 */
public final class ConfigTask implements Runnable {

    public final int kind;
    public final Config config;

    public ConfigTask(Config config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                new Thread(new TypedTask(this.config, 0)).start();
                return;
            default:
                Config.loadConfig(this.config);
        }
    }
}
