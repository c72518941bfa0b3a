package com.github.ralmelia.spider.merge.S;

import org.antlr.v4.runtime.ParserRuleContext;

public class SuffixContext extends ParserRuleContext {
    public SuffixContext(ParserRuleContext parent, int invokingState) {
        super(parent, invokingState);
    }

    @Override
    public int getRuleIndex() {
        return 10;
    }
}
