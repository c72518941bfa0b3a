package com.github.ralmelia.spider.merge.S;

import org.antlr.v4.runtime.ParserRuleContext;

public class SwitchContext extends ParserRuleContext {
    public SwitchContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    @Override
    public int getRuleIndex() {
        return 11;
    }
}
