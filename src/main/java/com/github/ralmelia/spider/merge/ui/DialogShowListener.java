/*
 * When the dialog is shown, sets the captured layout params' flags to FLAG_DIM_BEHIND alone and
 * applies them to the captured window, so the content behind it is dimmed; flags set earlier are
 * overwritten, not merged.
 */
package com.github.ralmelia.spider.merge.ui;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final WindowManager.LayoutParams params;
    public final Window window;

    public DialogShowListener(WindowManager.LayoutParams params, Window window) {
        this.params = params;
        this.window = window;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }
}
