package com.github.ralmelia.spider.merge.v;

import org.antlr.v4.runtime.VocabularyImpl;

/** ANTLR's {@link VocabularyImpl} under the names the parser calls. */
public class J extends VocabularyImpl {

    public J(String[] literalNames, String[] symbolicNames, String[] displayNames) {
        super(literalNames, symbolicNames, displayNames);
    }

    public String b(int tokenType) {
        return getLiteralName(tokenType);
    }

    public String c(int tokenType) {
        return getSymbolicName(tokenType);
    }
}
