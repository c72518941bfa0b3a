/*
 * Runnable carrying a target and a Map; kind 0 sends both to Manager.handleMap and every other
 * kind to ProxyController.launchFromMap, so the target must be the matching type.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.merge.ui.ProxyController;

import java.util.Map;

public final class MapArgTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Map map;

    public MapArgTask(Object target, Map map, int kind) {
        this.kind = kind;
        this.target = target;
        this.map = map;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Manager.handleMap((Manager) target, map);
                return;
            default:
                ProxyController.launchFromMap((ProxyController) target, map);
        }
    }
}
