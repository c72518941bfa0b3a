package com.github.ralmelia.spider.merge.v;

import org.antlr.v4.runtime.RecognitionException;

/** ANTLR's {@link RecognitionException}, carried in the type the parser catches. */
public class A extends RuntimeException {
    public final RecognitionException error;

    public A(RecognitionException error) {
        super(error);
        this.error = error;
    }
}
