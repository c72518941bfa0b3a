package com.github.ralmelia.spider.merge.codec;

/** The code's hidden strings: they stay hidden, so each one reads as "". */
public final class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
