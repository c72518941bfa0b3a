/*
 * Runnable whose kind picks one of five actions on a single target: starting a Manager, saving an
 * ItemInfo's text to the holder's file, forwarding a Config to the main thread, scheduling a
 * Market task through Init.run, or fetching a string.
 */
package com.github.ralmelia.spider.merge.api;

import android.os.Handler;
import android.os.Looper;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Market;
import com.github.ralmelia.spider.merge.data.ItemInfo;
import com.github.ralmelia.spider.merge.ui.Fetcher;
import com.github.ralmelia.spider.merge.ui.FileContentReader;

public final class InitTask implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Manager.start((Manager) target);
                return;
            case 1:
                ItemInfo item = (ItemInfo) target;
                FileContentReader.save(ManagerHolder.instance.getFile(), item.toString());
                return;
            case 2:
                Config config = (Config) target;
                // Re-posts to the main looper as a DispatchTask of kind 2, which then calls
                // Config.runDispatched on the UI thread.
                new Handler(Looper.getMainLooper()).post(new DispatchTask(config, 2));
                return;
            case 3:
                Market market = (Market) target;
                Init.run(new MarketTask(market, 1));
                return;
            default:
                Fetcher.fetch((String) target);
        }
    }

    public InitTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
