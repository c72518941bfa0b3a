package com.github.ralmelia.spider.merge.v;

import com.github.ralmelia.spider.merge.w.S;
import org.antlr.v4.runtime.ANTLRErrorStrategy;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.atn.ATN;

/**
 * ANTLR's {@link Parser} under the names the parser calls. The fields are the parser's
 * copies of {@code _ctx}, {@code _input}, {@code _errHandler}, {@code matchedEOF} and
 * {@code _interp}; the Parser methods that write those are overridden to keep them in step.
 */
public abstract class x extends Parser {
    protected ParserRuleContext g;
    protected H e;
    protected final ErrorHandler d = new ErrorHandler(this);
    protected boolean k;
    protected S b;

    public x(TokenStream input) {
        super(input);
    }

    @Override
    public String[] getTokenNames() {
        return null;
    }

    @Override
    public String[] getRuleNames() {
        return null;
    }

    @Override
    public String getGrammarFileName() {
        return null;
    }

    @Override
    public S getInterpreter() {
        return b;
    }

    public S f() {
        return getInterpreter();
    }

    public void i(int state) {
        setState(state);
    }

    public int g() {
        return getState();
    }

    public void l(ParserRuleContext ctx, int state) {
        enterRule(ctx, state, ctx.getRuleIndex());
    }

    public void k(ParserRuleContext ctx) {
        enterOuterAlt(ctx, ATN.INVALID_ALT_NUMBER);
    }

    public void m() {
        exitRule();
    }

    public Token q(int ttype) {
        try {
            return match(ttype);
        } catch (RecognitionException ex) {
            throw new A(ex);
        }
    }

    public Token j() {
        return consume();
    }

    @Override
    public void setTokenStream(TokenStream input) {
        super.setTokenStream(input);
        e = new H(input);
    }

    @Override
    public void reset() {
        super.reset();
        g = _ctx;
        k = matchedEOF;
    }

    @Override
    public void setContext(ParserRuleContext ctx) {
        super.setContext(ctx);
        g = _ctx;
    }

    @Override
    public void enterRule(ParserRuleContext localctx, int state, int ruleIndex) {
        super.enterRule(localctx, state, ruleIndex);
        g = _ctx;
    }

    @Override
    public void enterOuterAlt(ParserRuleContext localctx, int altNum) {
        super.enterOuterAlt(localctx, altNum);
        g = _ctx;
    }

    @Override
    public void exitRule() {
        matchedEOF = k;
        super.exitRule();
        g = _ctx;
    }

    @Override
    public Token match(int ttype) throws RecognitionException {
        Token token = super.match(ttype);
        k |= matchedEOF;
        return token;
    }

    /** The parser's {@code _errHandler} (whatever it is now) under the names the parser calls. */
    public static final class ErrorHandler {
        private final Parser parser;

        ErrorHandler(Parser parser) {
            this.parser = parser;
        }

        private ANTLRErrorStrategy strategy() {
            return parser.getErrorHandler();
        }

        public void h(Parser p, A ex) {
            strategy().reportError(p, ex.error);
        }

        public void f(Parser p, A ex) {
            strategy().recover(p, ex.error);
        }

        public void l(Parser p) {
            try {
                strategy().sync(p);
            } catch (RecognitionException ex) {
                throw new A(ex);
            }
        }

        public void i() {
            strategy().reportMatch(parser);
        }

        public Token g(Parser p) {
            try {
                return strategy().recoverInline(p);
            } catch (RecognitionException ex) {
                throw new A(ex);
            }
        }
    }
}
