package com.github.ralmelia.spider.merge;

/** A suffix for log lines: the given text and the current thread. */
public final class DebugInfo {

    public static String describe(String text) {
        return text + " [" + Thread.currentThread().getName() + "]";
    }
}
