// Stand-in for the host app's own debug log: the host supplies the real one at run time.
package com.github.ralmelia.crawler;

import android.util.Log;

public class SpiderDebug {

    public static void log(String message) {
        Log.d("SpiderDebug", String.valueOf(message));
    }

    public static void log(Throwable error) {
        Log.d("SpiderDebug", String.valueOf(error), error);
    }
}
