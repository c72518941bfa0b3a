package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.api.SearchClient;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.ui.CryptoUtil;
import com.github.ralmelia.spider.merge.ui.ProxyController;
import com.github.ralmelia.spider.merge.ui.PluginPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * mode: 0 重置配置项；1 启动 StartupTask.QR_TASK；2 上报。
 */
public final class SetupTask implements Runnable {

    public static final SetupTask SETUP_TASK = new SetupTask(0);
    public static final SetupTask THREAD_TASK = new SetupTask(1);
    public static final SetupTask REPORT_TASK = new SetupTask(2);

    public final int kind;

    public SetupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                SearchClient.getInstance();
                PluginPrefs.putPref(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                CryptoUtil.persist(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                PluginPrefs.putPref(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                PluginPrefs.putPref(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                return;
            case 1:
                new Thread(StartupTask.QR_TASK).start();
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
