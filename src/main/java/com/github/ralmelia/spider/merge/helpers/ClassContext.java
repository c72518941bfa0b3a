package com.github.ralmelia.spider.merge.helpers;

import org.slf4j.helpers.Util;

/** slf4j's {@link Util} under the names the logging code calls. */
public final class ClassContext {

    public static void report(String msg) {
        Util.report(msg);
    }

    public static void reportError(String msg, Throwable t) {
        Util.report(msg, t);
    }

    /**
     * The class that called the caller of this method, found as {@link Util#getCallingClass()}
     * finds it (Util's own answer would be one frame short here, this method being a frame between).
     */
    public static Class<?> getCallingClass() {
        Class<?>[] trace = new Frames().classes();
        // trace[0] = Frames, [1] = ClassContext, [2] = our caller, [3] = its caller
        return trace != null && trace.length > 3 ? trace[3] : null;
    }

    private static final class Frames extends SecurityManager {
        Class<?>[] classes() {
            return getClassContext();
        }
    }
}
