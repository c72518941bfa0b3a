/*
 * Parses a token stream into a tree of context objects, with one public method per grammar rule.
 * Where one token-type test cannot pick an alternative, calls on this.f() choose instead.
 * parseStatement leads into parseTerm, which descends a fixed precedence ladder: parseList,
 * parseRelational, parseShift, parseBitwise, parseEquality, parseComparison, parseTop, parseChain
 * and then parsePrimary, whose alternatives reach parseTerm again for nested pieces. Each method
 * builds its own context, runs its steps in a try whose catch passes an A to this.d and whose
 * finally runs this.m(), and returns the context even after an A is caught. The automaton, DFA
 * array and cache are static, built once in the static initializer and shared by every instance.
 */
package com.github.ralmelia.spider.merge.S;

import com.github.ralmelia.spider.merge.TextHelper;
import com.github.ralmelia.spider.merge.v.A;
import com.github.ralmelia.spider.merge.v.v;
import com.github.ralmelia.spider.merge.v.x;
import com.github.ralmelia.spider.merge.w.S;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.Vocabulary;
import org.antlr.v4.runtime.VocabularyImpl;
import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.atn.ATNDeserializer;
import org.antlr.v4.runtime.atn.PredictionContextCache;
import org.antlr.v4.runtime.dfa.DFA;

/**
 * Every static field is filled by the static block at the end, so all of them are ready before any
 * constructor runs.
 */
public final class RuleParser extends x {
    /**
     * Static, so the constructor passes the same cache object to each S it builds, across all
     * instances.
     */
    protected static final PredictionContextCache sharedCache = new PredictionContextCache();
    /**
     * Filled in the static block with 27 entries, the same count as the parse methods in this
     * class.
     */
    public static final String[] ruleNames;
    public static final Vocabulary vocabulary;
    /**
     * Built from the vocabulary in the static block, with one entry for each of the 42 symbolic
     * names.
     */
    @Deprecated
    public static final String[] tokenNames;
    /**
     * Deserialized once in the static block; getATN returns this same object, and the constructor
     * hands it to S.
     */
    public static final ATN automaton;
    /**
     * Holds one DFA per decision of automaton, created in the static block and shared by every
     * instance through the S each constructor builds.
     */
    protected static final DFA[] dfaStates;

    /**
     * Passes the token stream to x, then sets this.b to an S bound to this parser and to the
     * static automaton, DFA array and cache.
     */
    public RuleParser(TokenStream input) {
        super(input);
        this.b = new S(this, automaton, dfaStates, sharedCache);
    }

    /**
     * Wraps one parseList result; parseStatement, parseSwitch, parseGroup and parseSuffix all
     * reach nested expressions through this method.
     */
    public final ArgumentListContext parseTerm() {
        ArgumentListContext ctx = new ArgumentListContext(this.g, this.g());
        this.l(ctx, 18);

        try {
            this.k(ctx);
            this.i(105);
            this.parseList();
        } catch (A ex) {
            // Both calls on this.d receive the same exception, and the partly built context is
            // still returned afterwards.
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            // finally runs this.m() on every exit, including early returns and exceptions other
            // than A.
            this.m();
        }

        return ctx;
    }

    /**
     * Takes a parseSuffix followed by zero or more parseGroup results. The loop runs while the
     * next type is 12, the token parseGroup opens with, so parseGroup is only entered when its
     * first token fits.
     */
    public final ConditionContext parseCallChain() {
        ConditionContext ctx = new ConditionContext(this.g, this.g());
        this.l(ctx, 28);

        try {
            this.k(ctx);
            this.i(149);
            this.parseSuffix();
            this.i(153);
            this.d.l(this);

            for(int la = this.e.h(1); la == 12; la = this.e.h(1)) {
                this.i(150);
                this.parseGroup();
                this.i(155);
                this.d.l(this);
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Takes parseCondition, token 10, an optional run of parseTerm results separated by 22, and
     * then 11. For condition 10 term 22 term 11 the loop runs once; for condition 10 11 the mask
     * test fails on 11 and no term is parsed.
     */
    public final SwitchContext parseSwitch() {
        SwitchContext ctx = new SwitchContext(this.g, this.g());
        this.l(ctx, 22);

        try {
            this.k(ctx);
            this.i(117);
            this.parseCondition();
            this.i(118);
            this.q(10);
            this.i(127);
            this.d.l(this);
            int la = this.e.h(1);
            // lookahead token type is in the set encoded by the bit mask
            if ((la & -64) == 0 && (1L << la & 0x280003347f2L) != 0L) {
                this.i(119);
                this.parseTerm();
                this.i(124);
                this.d.l(this);
                la = this.e.h(1);

                // Each pass handles a 22 with q(22) and then one more parseTerm.
                while(la == 22) {
                    this.i(120);
                    this.q(22);
                    this.i(121);
                    this.parseTerm();
                    this.i(126);
                    this.d.l(this);
                    la = this.e.h(1);
                }
            }

            this.i(129);
            this.q(11);
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Only wraps parseType in its own context, so a condition has the same token shape as a type.
     */
    public final DeclarationContext parseCondition() {
        DeclarationContext ctx = new DeclarationContext(this.g, this.g());
        this.l(ctx, 46);

        try {
            this.k(ctx);
            this.i(211);
            this.parseType();
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Picks its alternative from one token type. 1, 5, 7, 16, 17, 20, 21 or 41 lead to parseOr, 8
     * or 9 lead to parseDotAccess, and any other type throws v. For example, a 9 takes the middle
     * branch and returns early, while a 16 passes both inner tests and reaches parseOr.
     */
    public final BlockContext parseBlock() {
        BlockContext ctx = new BlockContext(this.g, this.g());
        this.l(ctx, 2);

        try {
            this.i(58);
            this.d.l(this);
            int la = this.e.h(1);
            // The types let through here, together with those checked below, are the same set
            // parseAnd accepts first, since parseOr begins with parseAnd.
            if (la != 1 && la != 5 && la != 41 && la != 7) {
                if (la == 8 || la == 9) {
                    this.k(ctx);
                    this.i(57);
                    this.parseDotAccess();
                    // A return inside the try still runs the finally, so this.m() is reached on
                    // this path too.
                    return ctx;
                }

                if (la != 16 && la != 17 && la != 20 && la != 21) {
                    throw new v(this);
                }
            }

            this.k(ctx);
            this.i(56);
            this.parseOr();
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Wraps a single parseTerm and handles nothing after it.
     */
    public final StatementContext parseStatement() {
        StatementContext ctx = new StatementContext(this.g, this.g());
        this.l(ctx, 0);

        try {
            this.k(ctx);
            this.i(54);
            this.parseTerm();
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Parses parseTop, then, if the next type is 17, 18 or 19 (the bits of 917504 = 0xE0000),
     * stores the operator in ctx.op and calls itself for the right side. A run such as a 17 b 18 c
     * therefore nests to the right, and each level holds one operator.
     */
    public final ComparisonContext parseComparison() {
        ComparisonContext ctx = new ComparisonContext(this.g, this.g());
        this.l(ctx, 40);

        try {
            this.k(ctx);
            this.i(196);
            this.parseTop();
            this.i(199);
            this.d.l(this);
            int la = this.e.h(1);
            if ((la & -64) == 0 && (1L << la & 917504L) != 0L) {
                this.i(197);
                // ctx.op is set before the second check and is replaced by the result of
                // this.d.g(this) when the type is outside the set.
                ctx.op = this.e.g(1);
                la = this.e.h(1);
                if ((la & -64) == 0 && (1L << la & 917504L) != 0L) {
                    if (this.e.h(1) == Token.EOF) {
                        this.k = true;
                    }

                    this.d.i();
                    this.j();
                } else {
                    ctx.op = this.d.g(this);
                }

                this.i(198);
                // Recursion rather than a loop, so the nested context holds the rest of the run.
                this.parseComparison();
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Accepts one token of type 7 or 41. For any other type it calls this.d.g(this) and, unlike
     * the operator rules, drops the result.
     */
    public final FactorContext parseFactor() {
        FactorContext ctx = new FactorContext(this.g, this.g());
        this.l(ctx, 52);

        try {
            this.k(ctx);
            this.i(224);
            int la = this.e.h(1);
            if (la != 7 && la != 41) {
                this.d.g(this);
            } else {
                if (this.e.h(1) == Token.EOF) {
                    this.k = true;
                }

                this.d.i();
                this.j();
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Decision 23 picks the alternative. Case 1 takes nothing before 17. Case 2 takes parseFactor
     * and then 35 before 17. Case 3 takes parseType and returns without 17, and so does any other
     * decision result.
     */
    public final AssignmentContext parseDeclaration() {
        AssignmentContext ctx = new AssignmentContext(this.g, this.g());
        this.l(ctx, 50);

        try {
            this.i(222);
            this.d.l(this);
            switch (this.f().b(this.e, 23, this.g)) {
            case 1:
                this.k(ctx);
                this.i(216);
                break;
            case 2:
                this.k(ctx);
                this.i(217);
                this.parseFactor();
                this.i(218);
                this.q(35);
                this.i(219);
                break;
            case 3:
                this.k(ctx);
                this.i(221);
                this.parseType();
            // There is no break after case 3, so control falls into default and returns before
            // q(17).
            default:
                return ctx;
            }

            this.q(17);
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Switches on one token type. 1 handles 1, 10 and 39 and then 11. 5 handles 5 and 10 and then
     * 11. 7, 17 or 41 go to parseDeclaration and return without 11. Every other type throws v.
     */
    public final PrimaryContext parseAssignment() {
        PrimaryContext ctx = new PrimaryContext(this.g, this.g());
        this.l(ctx, 12);

        try {
            this.i(97);
            this.d.l(this);
            int la = this.e.h(1);
            // The listed cases fall through to default, so they behave exactly like unlisted
            // types.
            switch (la) {
                case 1:
                    this.k(ctx);
                    this.i(93);
                    this.q(1);
                    this.i(94);
                    this.q(10);
                    this.i(95);
                    this.q(39);
                    this.i(96);
                    break;
                case 2:
                case 3:
                case 4:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 18:
                case 19:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                default:
                    throw new v(this);
                case 5:
                    this.k(ctx);
                    this.i(90);
                    this.q(5);
                    this.i(91);
                    this.q(10);
                    this.i(92);
                    break;
                case 7:
                case 17:
                case 41:
                    this.k(ctx);
                    this.i(89);
                    this.parseDeclaration();
                    return ctx;
            }

            // Reached only from cases 1 and 5, and both close with 11 here.
            this.q(11);
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * One or more parseRelational results separated by token 2, looping while the next type is 2.
     */
    public final ListContext parseList() {
        ListContext ctx = new ListContext(this.g, this.g());
        this.l(ctx, 30);

        try {
            this.k(ctx);
            this.i(156);
            this.parseRelational();
            this.i(161);
            this.d.l(this);

            for(int la = this.e.h(1); la == 2; la = this.e.h(1)) {
                this.i(157);
                this.q(2);
                this.i(158);
                this.parseRelational();
                this.i(163);
                this.d.l(this);
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Decision 13 picks parseBlock or parseCallChain. After a call chain, an optional 8 or 9
     * operator goes into ctx.op and is followed by parseOr. Any other decision result returns the
     * context with no alternative entered.
     */
    public final PrimaryExprContext parsePrimary() {
        PrimaryExprContext ctx = new PrimaryExprContext(this.g, this.g());
        this.l(ctx, 26);

        try {
            this.i(147);
            this.d.l(this);
            switch (this.f().b(this.e, 13, this.g)) {
            case 1:
                this.k(ctx);
                this.i(141);
                this.parseBlock();
                break;
            case 2:
                this.k(ctx);
                this.i(142);
                this.parseCallChain();
                this.i(145);
                this.d.l(this);
                int la = this.e.h(1);
                // Without an 8 or 9 the call chain stands alone, and the method returns after the
                // switch.
                if (la != 8 && la != 9) {
                    break;
                }

                this.i(143);
                ctx.op = this.e.g(1);
                la = this.e.h(1);
                if (la != 8 && la != 9) {
                    ctx.op = this.d.g(this);
                } else {
                    if (this.e.h(1) == Token.EOF) {
                        this.k = true;
                    }

                    this.d.i();
                    this.j();
                }

                this.i(144);
                this.parseOr();
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Brackets one parseTerm between tokens 12 and 13; parseCallChain and parseAnd call it only
     * after seeing 12 next.
     */
    public final GroupContext parseGroup() {
        GroupContext ctx = new GroupContext(this.g, this.g());
        this.l(ctx, 14);

        try {
            this.k(ctx);
            this.i(99);
            this.q(12);
            this.i(100);
            this.parseTerm();
            this.i(101);
            this.q(13);
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Branches on one token type. 4 goes to parseCast, and 7 or 41 go to parseSwitch, each
     * returning at once. 6 and 39 are handled alone, 10 takes a parseTerm and closes with 11, and
     * any other type throws v.
     */
    public final SuffixContext parseSuffix() {
        SuffixContext ctx = new SuffixContext(this.g, this.g());
        this.l(ctx, 20);

        try {
            this.i(115);
            this.d.l(this);
            int la = this.e.h(1);
            // token type matched after the chosen alternative
            int tokenType;
            switch (la) {
                case 4:
                    this.k(ctx);
                    this.i(107);
                    this.parseCast();
                    return ctx;
                case 5:
                case 8:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 40:
                default:
                    throw new v(this);
                case 6:
                    this.k(ctx);
                    this.i(113);
                    tokenType = 6;
                    break;
                case 7:
                    this.k(ctx);
                    this.i(114);
                    this.parseSwitch();
                    return ctx;
                case 10:
                    this.k(ctx);
                    this.i(108);
                    this.q(10);
                    this.i(109);
                    this.parseTerm();
                    this.i(110);
                    tokenType = 11;
                    break;
                case 39:
                    this.k(ctx);
                    this.i(112);
                    tokenType = 39;
                    break;
                case 41:
                    this.k(ctx);
                    this.i(114);
                    this.parseSwitch();
                    return ctx;
            }

            // One call serves the three branches that break. For 10 term 11, the case for 10
            // handles 10 and the term and sets tokenType to 11, and the closing 11 is handled
            // here. Every path that reaches this line has assigned tokenType, which Java requires.
            this.q(tokenType);
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * parseFactor, optionally followed by 35 and a second parseFactor; this is an if, not a loop,
     * so at most one 35 is taken.
     */
    public final TypeContext parseType() {
        TypeContext ctx = new TypeContext(this.g, this.g());
        this.l(ctx, 44);

        try {
            this.k(ctx);
            this.i(206);
            this.parseFactor();
            this.i(209);
            this.d.l(this);
            int la = this.e.h(1);
            if (la == 35) {
                this.i(207);
                this.q(35);
                this.i(208);
                this.parseFactor();
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Runs left to right over parseEquality operands joined by any type in 0x7cb000000, whose bits
     * are 24, 25, 27, 30, 31, 32, 33 and 34. ctx.op is overwritten on each pass, so after a 24 b
     * 30 c it holds the operator from the second pass only.
     */
    public final BitwiseContext parseBitwise() {
        BitwiseContext ctx = new BitwiseContext(this.g, this.g());
        this.l(ctx, 36);

        try {
            this.k(ctx);
            this.i(180);
            this.parseEquality();
            this.i(185);
            this.d.l(this);

            for(int la = this.e.h(1); (la & -64) == 0 && (1L << la & 0x7cb000000L) != 0L; la = this.e.h(1)) {
                this.i(181);
                ctx.op = this.e.g(1);
                la = this.e.h(1);
                if ((la & -64) == 0 && (1L << la & 0x7cb000000L) != 0L) {
                    if (this.e.h(1) == Token.EOF) {
                        this.k = true;
                    }

                    this.d.i();
                    this.j();
                } else {
                    ctx.op = this.d.g(this);
                }

                this.i(182);
                this.parseEquality();
                this.i(187);
                this.d.l(this);
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * parseAnd operands joined by 8 or 9; as in the other loop rules, ctx.op keeps only the last
     * operator.
     */
    public final OrContext parseOr() {
        OrContext ctx = new OrContext(this.g, this.g());
        this.l(ctx, 6);

        try {
            this.k(ctx);
            this.i(63);
            this.parseAnd();
            this.i(68);
            this.d.l(this);

            for(int la = this.e.h(1); la == 8 || la == 9; la = this.e.h(1)) {
                this.i(64);
                ctx.op = this.e.g(1);
                la = this.e.h(1);
                if (la != 8 && la != 9) {
                    ctx.op = this.d.g(this);
                } else {
                    if (this.e.h(1) == Token.EOF) {
                        this.k = true;
                    }

                    this.d.i();
                    this.j();
                }

                this.i(65);
                this.parseAnd();
                this.i(70);
                this.d.l(this);
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * A 16 or 20 leads only to parseLiteral, which accepts exactly those two types. 1, 5, 7, 17,
     * 21 or 41 start the longer form: parseUnarySign, parseAssignment and zero or more parseGroup
     * results. Any other type throws v. 21 is accepted here although parseAssignment does not
     * start with it, because parseUnarySign can take a leading 21.
     */
    public final AndContext parseAnd() {
        AndContext ctx = new AndContext(this.g, this.g());
        this.l(ctx, 8);

        try {
            this.i(80);
            this.d.l(this);
            int la = this.e.h(1);
            if (la != 1 && la != 5 && la != 7 && la != 41) {
                if (la == 16) {
                    this.k(ctx);
                    this.i(79);
                    this.parseLiteral();
                    return ctx;
                }

                if (la != 17) {
                    if (la == 20) {
                        this.k(ctx);
                        this.i(79);
                        this.parseLiteral();
                        return ctx;
                    }

                    if (la != 21) {
                        throw new v(this);
                    }
                }
            }

            this.k(ctx);
            this.i(71);
            this.parseUnarySign();
            this.i(72);
            this.parseAssignment();
            this.i(76);
            this.d.l(this);

            // Reuses la, re-reading it before each pass.
            for(la = this.e.h(1); la == 12; la = this.e.h(1)) {
                this.i(73);
                this.parseGroup();
                this.i(78);
                this.d.l(this);
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * An optional leading 14 is kept in ctx.op, then comes parseChain. Because parseEquality loops
     * on 14 or 15 after each operand, a 14 following an operand is taken there, and only a 14 at
     * the start of an operand reaches this prefix.
     */
    public final TopContext parseTop() {
        TopContext ctx = new TopContext(this.g, this.g());
        this.l(ctx, 42);

        try {
            this.k(ctx);
            this.i(202);
            this.d.l(this);
            int la = this.e.h(1);
            if (la == 14) {
                this.i(201);
                ctx.op = this.q(14);
            }

            this.i(204);
            this.parseChain();
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Decision 11 picks one of two forms, each ending by calling parseChain again: a parsePrimary
     * followed by 23, or the pair 8 23. A parsePrimary with no 23 after it returns at once, ending
     * the chain, and any other decision result returns with nothing parsed.
     */
    public final ChainContext parseChain() {
        ChainContext ctx = new ChainContext(this.g, this.g());
        this.l(ctx, 24);

        try {
            this.i(139);
            this.d.l(this);
            switch (this.f().b(this.e, 11, this.g)) {
            case 1:
                this.k(ctx);
                this.i(131);
                this.parsePrimary();
                this.i(134);
                this.d.l(this);
                int la = this.e.h(1);
                if (la != 23) {
                    return ctx;
                }

                this.i(132);
                ctx.op = this.q(23);
                this.i(133);
                break;
            case 2:
                this.k(ctx);
                this.i(136);
                this.q(8);
                this.i(137);
                this.q(23);
                this.i(138);
                break;
            default:
                return ctx;
            }

            // Recursion after each 23 keeps every ChainContext to one step, with the rest nested
            // inside it.
            this.parseChain();
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Token 4 and then a parseType; parseSuffix calls this only after seeing 4.
     */
    public final UnaryContext parseCast() {
        UnaryContext ctx = new UnaryContext(this.g, this.g());
        this.l(ctx, 48);

        try {
            this.k(ctx);
            this.i(213);
            this.q(4);
            this.i(214);
            this.parseType();
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Returns the static automaton shared by all instances, the same object given to S in the
     * constructor.
     */
    @Override
    public final ATN getATN() {
        return automaton;
    }

    /**
     * Same shape as parseFactor, but for types 16 and 20, which parseAnd checks before calling it.
     */
    public final LiteralContext parseLiteral() {
        LiteralContext ctx = new LiteralContext(this.g, this.g());
        this.l(ctx, 16);

        try {
            this.k(ctx);
            this.i(103);
            int la = this.e.h(1);
            if (la != 16 && la != 20) {
                this.d.g(this);
            } else {
                if (this.e.h(1) == Token.EOF) {
                    this.k = true;
                }

                this.d.i();
                this.j();
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Prefix form: an operator of type 8 or 9 stored in ctx.op, then parseOr. parseBlock calls it
     * when its first token is 8 or 9.
     */
    public final DotContext parseDotAccess() {
        DotContext ctx = new DotContext(this.g, this.g());
        this.l(ctx, 4);

        try {
            this.k(ctx);
            this.i(60);
            ctx.op = this.e.g(1);
            int la = this.e.h(1);
            if (la != 8 && la != 9) {
                ctx.op = this.d.g(this);
            } else {
                if (this.e.h(1) == Token.EOF) {
                    this.k = true;
                }

                this.d.i();
                this.j();
            }

            this.i(61);
            this.parseOr();
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * parseComparison operands joined by 14 or 15, left to right, with ctx.op holding the last
     * operator.
     */
    public final EqualityContext parseEquality() {
        EqualityContext ctx = new EqualityContext(this.g, this.g());
        this.l(ctx, 38);

        try {
            this.k(ctx);
            this.i(188);
            this.parseComparison();
            this.i(193);
            this.d.l(this);

            for(int la = this.e.h(1); la == 14 || la == 15; la = this.e.h(1)) {
                this.i(189);
                ctx.op = this.e.g(1);
                la = this.e.h(1);
                if (la != 14 && la != 15) {
                    ctx.op = this.d.g(this);
                } else {
                    if (this.e.h(1) == Token.EOF) {
                        this.k = true;
                    }

                    this.d.i();
                    this.j();
                }

                this.i(190);
                this.parseComparison();
                this.i(195);
                this.d.l(this);
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * parseShift operands separated by 3; no operator is stored, since 3 is the only separator.
     */
    public final RelationalContext parseRelational() {
        RelationalContext ctx = new RelationalContext(this.g, this.g());
        this.l(ctx, 32);

        try {
            this.k(ctx);
            this.i(164);
            this.parseShift();
            this.i(169);
            this.d.l(this);

            for(int la = this.e.h(1); la == 3; la = this.e.h(1)) {
                this.i(165);
                this.q(3);
                this.i(166);
                this.parseShift();
                this.i(171);
                this.d.l(this);
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * Decision 5 chooses between the pair 7 36 and an optional 21. When case 2 sees no 21, nothing
     * is handled, and parseAnd goes straight on to parseAssignment.
     */
    public final SignContext parseUnarySign() {
        SignContext ctx = new SignContext(this.g, this.g());
        this.l(ctx, 10);

        try {
            this.i(87);
            this.d.l(this);
            switch (this.f().b(this.e, 5, this.g)) {
            case 1:
                this.k(ctx);
                this.i(82);
                this.q(7);
                this.i(83);
                this.q(36);
                break;
            case 2:
                this.k(ctx);
                this.i(85);
                this.d.l(this);
                int la = this.e.h(1);
                if (la == 21) {
                    this.i(84);
                    this.q(21);
                }
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    /**
     * parseBitwise operands joined by 28 or 29, with the last operator in ctx.op.
     */
    public final ShiftContext parseShift() {
        ShiftContext ctx = new ShiftContext(this.g, this.g());
        this.l(ctx, 34);

        try {
            this.k(ctx);
            this.i(172);
            this.parseBitwise();
            this.i(177);
            this.d.l(this);

            for(int la = this.e.h(1); la == 28 || la == 29; la = this.e.h(1)) {
                this.i(173);
                ctx.op = this.e.g(1);
                la = this.e.h(1);
                if (la != 28 && la != 29) {
                    ctx.op = this.d.g(this);
                } else {
                    if (this.e.h(1) == Token.EOF) {
                        this.k = true;
                    }

                    this.d.i();
                    this.j();
                }

                this.i(174);
                this.parseBitwise();
                this.i(179);
                this.d.l(this);
            }
        } catch (A ex) {
            this.d.h(this, ex);
            this.d.f(this, ex);
        } finally {
            this.m();
        }

        return ctx;
    }

    static {
        // 27 entries, the same count as the parse methods above.
        ruleNames = new String[]{
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode("")};
        // 39 entries, indexes 0 to 38, with null at 0 and at 5 to 7.
        String[] literalNames = new String[]{null, TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), null, null, null,
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode("")};
        // 42 entries, indexes 0 to 41, with null at 0 to 4; 41 is also the highest type tested by
        // the parse methods.
        String[] symbolicNames = new String[]{null, null, null, null, null,
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""),
                TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode(""), TextHelper.decode("")};
        // No display names are passed, so the vocabulary answers only from the two arrays.
        vocabulary = new VocabularyImpl(literalNames, symbolicNames, null);
        // Sized from symbolicNames at 42. literalNames is shorter, so for indexes 39 to 41
        // getLiteralName returns null and the symbolic name is used.
        tokenNames = new String[symbolicNames.length];

        // literal name first, then symbolic name, then a fallback
        for(int index = 0; index < tokenNames.length; ++index) {
            tokenNames[index] = vocabulary.getLiteralName(index);
            if (tokenNames[index] == null) {
                tokenNames[index] = vocabulary.getSymbolicName(index);
            }

            if (tokenNames[index] == null) {
                tokenNames[index] = TextHelper.decode("");
            }
        }

        // Built once at class load; the DFA array below is sized from its decision count, so this
        // must run first.
        automaton = new ATNDeserializer().deserialize(TextHelper.decode("").toCharArray());
        dfaStates = new DFA[automaton.getNumberOfDecisions()];

        for(int index = 0; index < automaton.getNumberOfDecisions(); ++index) {
            // Each DFA gets its decision state and its index, so dfaStates at position n always
            // belongs to decision n of automaton.
            dfaStates[index] = new DFA(automaton.getDecisionState(index), index);
        }

    }
}
