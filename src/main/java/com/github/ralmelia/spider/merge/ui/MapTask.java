/*
 * Runnable that defers work on a map for a ProxyController, chosen by an integer mode.
 */
package com.github.ralmelia.spider.merge.ui;

import java.util.Map;

public final class MapTask implements Runnable {
    public final int mode;
    public final ProxyController owner;
    public final Map map;

    public MapTask(ProxyController owner, Map map, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.map = map;
    }

    @Override
    public final void run() {
        // Mode 0 calls the static handleActionFor; every other mode calls dispatch on the owner
        // instance.
        switch (mode) {
            case 0:
                ProxyController.handleActionFor(owner, map);
                return;

            default:
                owner.dispatch(map);
        }

    }
}
