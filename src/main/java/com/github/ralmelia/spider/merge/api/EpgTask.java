package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.merge.ui.ViewInjector;

public final class EpgTask implements Runnable {
    public final int kind;
    public final Object target;

    public EpgTask(Object target, int kind) {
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
                ViewInjector.copyText((ViewInjector) target);
        }
    }
}
