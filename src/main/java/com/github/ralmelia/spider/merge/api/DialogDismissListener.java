/*
 * Dialog click listener that ignores which button fired and always hands its stored Manager to
 * Manager.onDismiss.
 */
package com.github.ralmelia.spider.merge.api;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final Manager owner;

    public DialogDismissListener(Manager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Manager.onDismiss(owner);
    }
}
