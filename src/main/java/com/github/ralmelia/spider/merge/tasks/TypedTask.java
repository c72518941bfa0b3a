package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.Config;
import com.github.ralmelia.spider.merge.ui.ProxyController;
import com.github.ralmelia.spider.merge.ui.ViewInjector;

/**
 * mode: 0 Config.pollConfig；1 ViewInjector.injectView；其他 ProxyController.dismissDialog。
 */
public final class TypedTask implements Runnable {

    public final int kind;
    public final Object target;

    public TypedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Config.pollConfig((Config) target);
                return;
            case 1:
                ViewInjector.injectView((ViewInjector) target);
                return;
            default:
                ProxyController.dismissDialog((ProxyController) target);
        }
    }
}
