package com.github.ralmelia.spider.merge.x;

import org.antlr.v4.runtime.atn.DecisionState;
import org.antlr.v4.runtime.dfa.DFA;

/** ANTLR's {@link DFA}. */
public class b extends DFA {

    public b(DecisionState atnStartState, int decision) {
        super(atnStartState, decision);
    }
}
