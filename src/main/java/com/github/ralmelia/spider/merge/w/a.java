package com.github.ralmelia.spider.merge.w;

import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.atn.DecisionState;

/** ANTLR's {@link ATN} under the names the parser calls. */
public class a {
    public final ATN atn;

    public a(ATN atn) {
        this.atn = atn;
    }

    public int d() {
        return atn.getNumberOfDecisions();
    }

    public DecisionState b(int decision) {
        return atn.getDecisionState(decision);
    }
}
