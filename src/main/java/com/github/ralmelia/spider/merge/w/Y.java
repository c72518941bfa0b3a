package com.github.ralmelia.spider.merge.w;

import org.antlr.v4.runtime.atn.PredictionContextCache;

/** ANTLR's {@link PredictionContextCache}. */
public class Y extends PredictionContextCache {
}
