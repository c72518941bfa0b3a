/*
 * Runnable that for kind 0 passes its target to Manager.process, and for any other kind casts it
 * to ViewInjector and opens that injector's search dialog.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.merge.ui.ViewInjector;

public final class SearchDialogTask implements Runnable {
    public final int kind;
    public final Object target;

    public SearchDialogTask(Object target, int kind) {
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
                ViewInjector.openSearchDialog((ViewInjector) target);
        }
    }
}
