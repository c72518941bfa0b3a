package com.github.ralmelia.spider.merge.ui;

import android.view.View;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.api.SearchDialogTask;

public final class SearchClickListener implements View.OnClickListener {

    public final ViewInjector host;

    public SearchClickListener(ViewInjector host) { this.host = host; }

    @Override
    public void onClick(View v) {
        Init.run(new SearchDialogTask(host, 1));
    }
}
