package com.github.ralmelia.spider.merge.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.codec.StringDecoder;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity act) {
        Init.setActivity(act);
        String className = act.getClass().getName().toLowerCase();
        SpiderDebug.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + className);
        if (className.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || className.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || className.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ViewInjector injector = new ViewInjector(act);
            if (!injector.injected) {
                try {
                    injector.addLayoutListener();
                    injector.injected = true;
                } catch (Exception e) {
                    // failures are ignored
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
