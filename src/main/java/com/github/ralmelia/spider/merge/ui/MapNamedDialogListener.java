/*
 * Dialog button handler that keeps a map and a key and passes both to
 * ProxyController.prepareAndExecute on every press.
 */
package com.github.ralmelia.spider.merge.ui;

import android.content.DialogInterface;

import java.util.Map;

public final class MapNamedDialogListener implements DialogInterface.OnClickListener {
    public final ProxyController owner;
    public final Map map;
    public final String key;

    public MapNamedDialogListener(ProxyController owner, Map map, String key) {
        this.owner = owner;
        this.map = map;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs on the click thread, and the button index is ignored.
        ProxyController.prepareAndExecute(owner, map, key);
    }
}
