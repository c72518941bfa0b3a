package com.github.ralmelia.spider.merge.w;

import org.antlr.v4.runtime.atn.ATNDeserializer;

/** ANTLR's {@link ATNDeserializer} under the names the parser calls. */
public class k extends ATNDeserializer {

    public a b(char[] data) {
        return new a(deserialize(data));
    }
}
