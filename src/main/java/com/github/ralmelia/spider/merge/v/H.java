package com.github.ralmelia.spider.merge.v;

import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;

/** The parser's token input: ANTLR's {@link TokenStream} under the names the parser calls. */
public class H {
    public final TokenStream stream;

    public H(TokenStream stream) {
        this.stream = stream;
    }

    public int h(int i) {
        return stream.LA(i);
    }

    public Token g(int i) {
        return stream.LT(i);
    }
}
