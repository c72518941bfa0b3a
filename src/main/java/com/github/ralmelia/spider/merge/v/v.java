package com.github.ralmelia.spider.merge.v;

import org.antlr.v4.runtime.NoViableAltException;
import org.antlr.v4.runtime.Parser;

/** ANTLR's {@link NoViableAltException}: no alternative of the rule fits the next token. */
public class v extends A {

    public v(Parser parser) {
        super(new NoViableAltException(parser));
    }
}
