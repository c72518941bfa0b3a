package com.github.ralmelia.spider.merge.S;

import org.antlr.v4.runtime.ParserRuleContext;

public class LiteralContext extends ParserRuleContext {
    public LiteralContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    @Override
    public int getRuleIndex() {
        return 8;
    }
}
