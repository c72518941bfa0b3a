/*
 * Dialog button handler that, when pressed, reads an EditText and hands its text and key to
 * ProxyController on a background executor.
 */
package com.github.ralmelia.spider.merge.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.github.ralmelia.spider.Init;

public final class InputConfirmListener implements DialogInterface.OnClickListener {
    public final ProxyController owner;
    public final EditText input;
    public final String key;

    public InputConfirmListener(ProxyController owner, EditText input, String key) {
        this.owner = owner;
        this.input = input;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An empty entry does nothing. The check reads the text on the click thread, but
        // submitText gets the EditText itself and reads it later.
        if (TextUtils.isEmpty(input.getText().toString())) return;
        Init.execute(() -> ProxyController.submitText(owner, key, input));
    }
}
