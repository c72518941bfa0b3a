package com.github.ralmelia.spider.merge.api;

import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.dom.ListWrapper;

import java.util.Iterator;

public final class ByteIterators {
    public static Iterator iteratorOf(byte[] bytesA, byte[] bytesB, ListWrapper list) {
        return list.select(StringDecoder.decode(bytesA, bytesB)).iterator();
    }

    public static void appendTo(byte[] bytesA, byte[] bytesB, StringBuilder builder, String suffix) {
        builder.append(StringDecoder.decode(bytesA, bytesB));
        builder.append(suffix);
    }
}
