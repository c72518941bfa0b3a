package com.github.ralmelia.spider.merge.S;

import org.antlr.v4.runtime.ParserRuleContext;

public class TypeContext extends ParserRuleContext {
    public TypeContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    @Override
    public int getRuleIndex() {
        return 22;
    }
}
