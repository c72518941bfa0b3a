package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

public final class ErrorMessages {
    public static String format(byte[] bytesA, byte[] bytesB, StringBuilder builder, String text) {
        builder.append(StringDecoder.decode(bytesA, bytesB));
        builder.append(text);
        return builder.toString();
    }
}
