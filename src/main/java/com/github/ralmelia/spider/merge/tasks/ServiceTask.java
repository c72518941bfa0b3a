package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.api.SiteSpider;

/**
 * mode: 0 重置 SiteSpider；1 启动 PresetTask.FALLBACK_TASK。
 */
public final class ServiceTask implements Runnable {

    public static final ServiceTask RESET_TASK = new ServiceTask(0);
    public static final ServiceTask THREAD_START_TASK = new ServiceTask(1);

    public final int kind;

    public ServiceTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                SiteSpider.getInstance().reset();
                return;
            default:
                new Thread(PresetTask.FALLBACK_TASK).start();
        }
    }
}
