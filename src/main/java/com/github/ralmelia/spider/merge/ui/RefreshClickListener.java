package com.github.ralmelia.spider.merge.ui;

import android.view.View;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.api.EpgTask;

public final class RefreshClickListener implements View.OnClickListener {

    public final ViewInjector host;

    public RefreshClickListener(ViewInjector host) { this.host = host; }

    @Override
    public void onClick(View v) {
        Init.run(new EpgTask(host, 1));
    }
}
