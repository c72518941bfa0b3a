/*
 * Runnable that holds a ProxyController, a map and an integer mode, and when run calls one of
 * three controller operations on that map.
 */
package com.github.ralmelia.spider.merge.ui;

import java.util.Map;

public final class SwitchTask implements Runnable {
    public final int mode;
    public final ProxyController owner;
    public final Map map;

    @Override
    public final void run() {
        // Mode 0 shows a dialog, mode 1 calls dispatch on the owner, and any other value restarts
        // polling.
        switch (mode) {
            case 0:
                ProxyController.showDialogFor(owner, map);
                return;
            case 1:
                owner.dispatch(map);
                return;
            default:
                ProxyController.restartPolling(owner, map);

        }
    }

    public SwitchTask(ProxyController owner, Map map, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.map = map;
    }
}
