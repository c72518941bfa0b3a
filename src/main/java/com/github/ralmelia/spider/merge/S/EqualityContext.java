package com.github.ralmelia.spider.merge.S;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;

public class EqualityContext extends ParserRuleContext {
    public Token op;

    public EqualityContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    @Override
    public int getRuleIndex() {
        return 19;
    }
}
