/*
 * Dialog button handler that passes every press, whatever the button, to
 * ProxyController.resetAndExecute with the map captured at construction.
 */
package com.github.ralmelia.spider.merge.ui;

import android.content.DialogInterface;

import java.util.Map;

public final class MapDialogListener implements DialogInterface.OnClickListener {
    public final ProxyController owner;
    public final Map map;

    public MapDialogListener(ProxyController owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are ignored.
        ProxyController.resetAndExecute(owner, map);
    }
}
