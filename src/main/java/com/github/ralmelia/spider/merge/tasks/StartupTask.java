package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.Bili;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.api.Manager;

/**
 * mode: 0 通过 Init 运行 ServiceTask.THREAD_START_TASK；1 获取二维码；2 刷新 Manager。
 */
public final class StartupTask implements Runnable {

    public static final StartupTask INIT_TASK = new StartupTask(0);
    public static final StartupTask QR_TASK = new StartupTask(1);
    public static final StartupTask MANAGER_TASK = new StartupTask(2);

    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Init.run(ServiceTask.THREAD_START_TASK);
                return;
            case 1:
                try {
                    Bili.get().getQRCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Manager.getInstance().refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
