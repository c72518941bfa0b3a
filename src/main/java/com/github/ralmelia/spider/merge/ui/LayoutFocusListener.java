/*
 * Forwards focus changes to TabSearchDialog.setTabFocus, passing the layout captured at
 * construction rather than the view that changed.
 */
package com.github.ralmelia.spider.merge.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutFocusListener implements View.OnFocusChangeListener {
    public final LinearLayout layout;

    public LayoutFocusListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        TabSearchDialog.setTabFocus(layout, hasFocus);
    }
}
