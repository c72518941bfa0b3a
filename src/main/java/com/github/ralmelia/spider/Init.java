package com.github.ralmelia.spider;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.github.ralmelia.spider.merge.ui.ActivityWatcher;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The start: the host hands the plug-in its Context here. */
public final class Init {

    private static Context context;
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        Init.context = app != null ? app : context;
        ((Application) Init.context).registerActivityLifecycleCallbacks(new ActivityWatcher());
    }

    public static Context context() {
        return context;
    }

    public static Activity activity() {
        return activity.get();
    }

    public static void setActivity(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static void run(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void checkPermission() {
        Activity current = activity();
        if (current == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (current.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            current.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
