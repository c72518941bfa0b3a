package com.github.ralmelia.spider.merge.tasks;

import com.github.ralmelia.spider.merge.api.SiteSpider;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.ui.CryptoUtil;
import com.github.ralmelia.spider.merge.ui.PluginPrefs;

/** 初始化 SiteSpider，并写入两个配置项。 */
public final class PrepareTask implements Runnable {

    public static final PrepareTask INSTANCE = new PrepareTask();

    @Override
    public void run() {
        SiteSpider.getInstance();
        CryptoUtil.remember(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PluginPrefs.putPref(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private PrepareTask() {}
}
