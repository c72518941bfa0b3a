package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.ui.ProxyController;

import java.util.HashMap;
import java.util.Map;

/**
 * mode: 0 启动 SetupTask.REPORT_TASK；1 记录日志并上报。
 */
public final class LogTask implements Runnable {

    public static final LogTask THREAD_TASK = new LogTask(0);
    public static final LogTask LOG_REPORT_TASK = new LogTask(1);

    public final int kind;

    public LogTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                new Thread(SetupTask.REPORT_TASK).start();
                return;
            default:
                try {
                    SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Map<String, String> report = new HashMap<>();
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ProxyController.getInstance().dispatch(report);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
