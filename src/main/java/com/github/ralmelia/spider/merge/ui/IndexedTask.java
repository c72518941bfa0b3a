/*
 * Runnable that holds an owner controller, a map and an integer mode, and when run calls one of
 * three static ProxyController operations on that map, so the call can be queued on another thread
 * or handler.
 */
package com.github.ralmelia.spider.merge.ui;

import java.util.Map;

public final class IndexedTask implements Runnable {
    public final int mode;
    public final ProxyController owner;
    public final Map map;

    public IndexedTask(ProxyController owner, Map map, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.map = map;
    }

    @Override
    public final void run() {
        // Mode 0 schedules a refresh, mode 1 starts one, and any other value, negatives included,
        // restarts polling.
        switch (mode) {
            case 0:
                ProxyController.scheduleRefresh(owner, map);
                return;
            case 1:
                ProxyController.startRefresh(owner, map);
                return;
            default:
                ProxyController.restartPolling(owner, map);
                return;
        }
    }
}
