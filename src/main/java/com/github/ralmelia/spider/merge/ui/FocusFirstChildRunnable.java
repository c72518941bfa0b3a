/*
 * Moves focus into the dialog's result list by taking the scroll view's first child and focusing
 * that child's first entry, or its second when the first is not a TextView. LoadTask posts it to
 * the scroll view after a refresh, so it runs once the new list is in place.
 */
package com.github.ralmelia.spider.merge.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FocusFirstChildRunnable implements Runnable {
    public static final FocusFirstChildRunnable instance = new FocusFirstChildRunnable();

    private FocusFirstChildRunnable() {
    }

    @Override
    public final void run() {
        // The cast requires the scroll view's first child to be a LinearLayout.
        ViewGroup content = (LinearLayout) TabSearchDialog.scrollView.getChildAt(0);
        // An empty or absent list returns quietly, so no child lookup is attempted.
        if (content == null || content.getChildCount() <= 0) {
            return;
        }
        View toFocus = content.getChildAt(0);
        // Skip a leading non-text child when there is a second one.
        if (toFocus != null && !(toFocus instanceof TextView) && content.getChildCount() > 1) {
            toFocus = content.getChildAt(1);
        }
        if (toFocus != null) {
            toFocus.requestFocus();
        }
    }
}
