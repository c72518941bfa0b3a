/*
 * Shared runnable that shows a short toast with a fixed message on Init.activity(); LoadTask
 * schedules it through Init.run when a load throws.
 */
package com.github.ralmelia.spider.merge.ui;

import android.widget.Toast;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

public final class SecondToastRunnable implements Runnable {
    public static final SecondToastRunnable instance = new SecondToastRunnable();

    private SecondToastRunnable() {
    }

    @Override
    public final void run() {
        Toast.makeText(Init.activity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }
}
