/*
 * Static helpers that decode a pair of byte arrays into a string, then use it either as a jsoup
 * selector query or as text appended to a caller's builder.
 */
package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import org.jsoup.select.Elements;

import java.util.Iterator;

public final class ByteIterators {
    public static Iterator iteratorOf(byte[] bytesA, byte[] bytesB, Elements list) {
        return list.select(StringDecoder.decode(bytesA, bytesB)).iterator();
    }

    public static void appendTo(byte[] bytesA, byte[] bytesB, StringBuilder builder, String suffix) {
        builder.append(StringDecoder.decode(bytesA, bytesB));
        builder.append(suffix);
    }
}
