/*
 * Shared runnable that shows a short toast with a fixed message on Init.activity(); LoadTask
 * schedules it after a selection is sent through the proxy.
 */
package com.github.ralmelia.spider.merge.ui;

import android.widget.Toast;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

public final class ToastRunnable implements Runnable {
    public static final ToastRunnable instance = new ToastRunnable();

    private ToastRunnable() {
    }

    @Override
    public final void run() {
        Toast.makeText(Init.activity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }
}
