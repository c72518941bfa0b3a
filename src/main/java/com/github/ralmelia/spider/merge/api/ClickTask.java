/*
 * Dialog button listener that defers to one of two static handlers chosen by kind; the dialog and
 * the pressed button are ignored, so one instance reacts the same way to any button it is attached
 * to.
 */
package com.github.ralmelia.spider.merge.api;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.merge.ui.ProxyController;

import java.util.Map;

public final class ClickTask implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ClickTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                Manager.handleInput((Manager) target, (EditText) arg);
                return;
            default:
                ProxyController.showDialogWithDefaults((ProxyController) target, (Map) arg);
        }
    }
}
