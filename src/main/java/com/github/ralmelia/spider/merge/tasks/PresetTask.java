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
                byte[] cp2 = {};
                byte[] ck2 = {};
                String cfgKey2 = StringDecoder.decode(cp2, ck2);
                FileStore.writeFile(FileStore.readFile(cfgKey2), "");
                return;
            case 1:
                new Thread(REPORT_TASK).start();
                return;
            case 2:
                try {
                    Map<String, String> ex2 = new HashMap<>();
                    byte[] mp2 = {};
                    byte[] mk2 = {};
                    byte[] sp2 = {};
                    byte[] sk2 = {};
                    ex2.put(StringDecoder.decode(mp2, mk2),
                            StringDecoder.decode(sp2, sk2));
                    ProxyController.getInstance().dispatch(ex2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Map<String, String> ex3 = new HashMap<>();
                    byte[] dp3 = {};
                    byte[] dk3 = {};
                    byte[] up3 = {};
                    byte[] uk3 = {};
                    ex3.put(StringDecoder.decode(dp3, dk3),
                            StringDecoder.decode(up3, uk3));
                    ProxyController.getInstance().dispatch(ex3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
