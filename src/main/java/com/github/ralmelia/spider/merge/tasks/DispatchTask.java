package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.Bili;
import com.github.ralmelia.spider.merge.callback.Listener;
import com.github.ralmelia.spider.merge.ui.StreamPump;

import java.io.PipedOutputStream;

/**
 * 派发类任务：kind 0 = bindListener；其他 = StreamPump.pump。
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Bili.bindListener((Bili) target, (Listener) argument);
                break;
            default:
                StreamPump.pump((StreamPump) target, (PipedOutputStream) argument);
                break;
        }
    }
}
