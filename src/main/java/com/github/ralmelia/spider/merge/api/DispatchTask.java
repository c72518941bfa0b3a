/*
 * Single-target Runnable that routes by kind to one of four static entry points: 0
 * Manager.process, 1 Bili, 2 Config, and any other value JSDemo. InitTask posts kind 2 to the main
 * looper, so Config.runDispatched runs on the UI thread on that path.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.Bili;
import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.JSDemo;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Manager.process((Manager) target);
                return;
            case 1:
                Bili.runDispatched((Bili) target);
                return;
            case 2:
                Config.runDispatched((Config) target);
                return;
            default:
                JSDemo.runDispatched((JSDemo) target);
        }
    }
}
