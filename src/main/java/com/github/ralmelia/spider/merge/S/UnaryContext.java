package com.github.ralmelia.spider.merge.S;

import org.antlr.v4.runtime.ParserRuleContext;

public class UnaryContext extends ParserRuleContext {
    public UnaryContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    @Override
    public int getRuleIndex() {
        return 24;
    }
}
