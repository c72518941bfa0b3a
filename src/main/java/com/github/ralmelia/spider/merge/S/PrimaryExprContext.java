package com.github.ralmelia.spider.merge.S;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;

public class PrimaryExprContext extends ParserRuleContext {
    public Token op;

    public PrimaryExprContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    @Override
    public int getRuleIndex() {
        return 13;
    }
}
