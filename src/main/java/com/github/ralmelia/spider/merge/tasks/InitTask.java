package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.Init;

/** 通过 Init 运行 SetupTask.THREAD_TASK。 */
public final class InitTask implements Runnable {

    public static final InitTask INSTANCE = new InitTask();

    private InitTask() {
    }

    @Override
    public void run() {
        Init.run(SetupTask.THREAD_TASK);
    }
}
