/*
 * Shared stateless key listener that hands every key event to TabSearchDialog.focusFirstItem and
 * returns its result as the consumed flag.
 */
package com.github.ralmelia.spider.merge.ui;

import android.view.KeyEvent;
import android.view.View;

public final class DefaultKeyListener implements View.OnKeyListener {
    public static final DefaultKeyListener instance = new DefaultKeyListener();

    private DefaultKeyListener() {
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return TabSearchDialog.focusFirstItem(keyCode, event);
    }
}
