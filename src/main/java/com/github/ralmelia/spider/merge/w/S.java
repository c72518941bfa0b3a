package com.github.ralmelia.spider.merge.w;

import com.github.ralmelia.spider.merge.v.A;
import com.github.ralmelia.spider.merge.v.H;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.atn.ParserATNSimulator;
import org.antlr.v4.runtime.atn.PredictionContextCache;
import org.antlr.v4.runtime.dfa.DFA;

/** ANTLR's {@link ParserATNSimulator} under the names the parser calls. */
public class S extends ParserATNSimulator {

    public S(Parser parser, ATN atn, DFA[] decisionToDFA, PredictionContextCache sharedContextCache) {
        super(parser, atn, decisionToDFA, sharedContextCache);
    }

    public int b(H input, int decision, ParserRuleContext outerContext) {
        try {
            return adaptivePredict(input.stream, decision, outerContext);
        } catch (RecognitionException ex) {
            throw new A(ex);
        }
    }
}
