/*
 * Appends the string decoded from two byte arrays to the given builder and returns the builder's
 * full text.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.merge.codec.StringDecoder;

public final class StringAppender {
    public static String appendDecoded(byte[] bytesA, byte[] bytesB, StringBuilder builder) {
        builder.append(StringDecoder.decode(bytesA, bytesB));
        return builder.toString();
    }
}
