package com.github.ralmelia.spider.merge;

/** The code's hidden texts: they stay hidden, so each is handed back as given. */
public final class TextHelper {

    public static String decode(String text) {
        return text;
    }

    public static String convert(String text) {
        return text;
    }

    public static String prefix(String text) {
        return text;
    }
}
