package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.ui.FileStore;
import com.github.ralmelia.spider.merge.ui.ProxyController;

import java.util.HashMap;
import java.util.Map;

/**
 * mode: 0 清空文件内容；1 启动 REPORT_TASK；2、3 通过 ProxyController 上报。
 */
public final class PresetTask implements Runnable {

    public static final PresetTask SETTINGS_TASK = new PresetTask(0);
    public static final PresetTask THREAD_TASK = new PresetTask(1);
    public static final PresetTask REPORT_TASK = new PresetTask(2);
    public static final PresetTask FALLBACK_TASK = new PresetTask(3);

    public final int mode;

    public PresetTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                FileStore.writeFile(FileStore.getFile(StringDecoder.decode(new byte[]{}, new byte[]{})), "");
                return;
            case 1:
                new Thread(REPORT_TASK).start();
                return;
            case 2:
                try {
                    Map<String, String> report = new HashMap<>();
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ProxyController.getInstance().dispatch(report);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Map<String, String> report = new HashMap<>();
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ProxyController.getInstance().dispatch(report);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
