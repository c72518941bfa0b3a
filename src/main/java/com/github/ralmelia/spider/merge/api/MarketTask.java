/*
 * Runnable choosing by kind between Manager.process for 0 and Market.runTask otherwise; InitTask
 * builds it with kind 1 so that it reaches the Market branch via Init.run.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.Market;

public final class MarketTask implements Runnable {
    public final int kind;
    public final Object target;

    public MarketTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Manager.process((Manager) target);
                return;
            default:
                Market.runTask((Market) target);
        }
    }
}
