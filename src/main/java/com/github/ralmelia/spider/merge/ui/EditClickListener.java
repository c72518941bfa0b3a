/*
 * Click listener that runs TabSearchDialog.search with the EditText and Context captured at
 * construction, whatever view was clicked.
 */
package com.github.ralmelia.spider.merge.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class EditClickListener implements View.OnClickListener {
    public final EditText editText;
    public final Context context;

    public EditClickListener(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        TabSearchDialog.search(editText, context);
    }
}
