/*
 * Packs a target, an argument and a kind code into one Runnable so a single class can carry three
 * different deferred calls; run switches on kind and casts both fields to the types that branch
 * expects.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.Bili;
import com.github.ralmelia.spider.merge.callback.Listener;
import com.github.ralmelia.spider.merge.data.JsonNode;
import com.github.ralmelia.spider.merge.ui.ProxyController;

import java.util.Map;

public final class BiArgDispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BiArgDispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Manager.handleNode((Manager) first, (JsonNode) second);
                return;
            case 1:
                Bili.runWithListener((Bili) first, (Listener) second);
                return;
            // Any kind other than 0 or 1 lands here, so first must then be a ProxyController and
            // second a Map.
            default:
                ((ProxyController) first).dispatch((Map) second);
        }
    }
}
