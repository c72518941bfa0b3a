package com.github.ralmelia.spider.merge.common;

public final class ValueUtil {

    private ValueUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
