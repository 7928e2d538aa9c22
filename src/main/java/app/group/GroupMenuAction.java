/*
 * Holds thirty shared two-argument functions, one for each kind from 0 to 29. Each one draws a
 * fixed piece of content through an androidx.compose.runtime.Composer. Every call casts its
 * arguments and tests the low bits of the second argument together with composer.B(). It then
 * either calls composer.R() or emits content. Most kinds pass one constant escaped string to
 * s1.h5_2.b. Kinds 4, 8 and 12 instead pair a value from an nb class with a label through
 * s1.n1_2.b. Kinds 16, 20 and 26 add an argument read from the composer.
 */
package app.group;

/** Composable lambdas that draw fixed labels and icons on the group screens; {@code kind} picks which one. */
public final class GroupMenuAction implements kotlin.jvm.functions.Function2 {
    /**
     * The thirty constants are declared in the text order of their names (0, 1, 10, 11 and so on),
     * but the static block assigns them in numeric order. Each one holds the kind equal to its
     * suffix, so ACTION_10.kind is 10.
     */
    public static final GroupMenuAction ACTION_0;
    public static final GroupMenuAction ACTION_1;
    public static final GroupMenuAction ACTION_10;
    public static final GroupMenuAction ACTION_11;
    public static final GroupMenuAction ACTION_12;
    public static final GroupMenuAction ACTION_13;
    public static final GroupMenuAction ACTION_14;
    public static final GroupMenuAction ACTION_15;
    public static final GroupMenuAction ACTION_16;
    public static final GroupMenuAction ACTION_17;
    public static final GroupMenuAction ACTION_18;
    public static final GroupMenuAction ACTION_19;
    public static final GroupMenuAction ACTION_2;
    public static final GroupMenuAction ACTION_20;
    public static final GroupMenuAction ACTION_21;
    public static final GroupMenuAction ACTION_22;
    public static final GroupMenuAction ACTION_23;
    public static final GroupMenuAction ACTION_24;
    public static final GroupMenuAction ACTION_25;
    public static final GroupMenuAction ACTION_26;
    public static final GroupMenuAction ACTION_27;
    public static final GroupMenuAction ACTION_28;
    public static final GroupMenuAction ACTION_29;
    public static final GroupMenuAction ACTION_3;
    public static final GroupMenuAction ACTION_4;
    public static final GroupMenuAction ACTION_5;
    public static final GroupMenuAction ACTION_6;
    public static final GroupMenuAction ACTION_7;
    public static final GroupMenuAction ACTION_8;
    public static final GroupMenuAction ACTION_9;
    /**
     * Set once in the constructor and never reassigned; i reads it on every call to pick the
     * branch. Values 0 to 28 each have their own case. The value 29, and any other int including
     * negatives, falls to the default branch.
     */
    public final int kind;

    static {
        // Runs once when the class is initialised, so every ACTION_n is already non-null before
        // outside code can read it. Callers that share these constants get exactly one object per
        // kind.
        ACTION_0 = new GroupMenuAction(0);
        ACTION_1 = new GroupMenuAction(1);
        ACTION_2 = new GroupMenuAction(2);
        ACTION_3 = new GroupMenuAction(3);
        ACTION_4 = new GroupMenuAction(4);
        ACTION_5 = new GroupMenuAction(5);
        ACTION_6 = new GroupMenuAction(6);
        ACTION_7 = new GroupMenuAction(7);
        ACTION_8 = new GroupMenuAction(8);
        ACTION_9 = new GroupMenuAction(9);
        ACTION_10 = new GroupMenuAction(10);
        ACTION_11 = new GroupMenuAction(11);
        ACTION_12 = new GroupMenuAction(12);
        ACTION_13 = new GroupMenuAction(13);
        ACTION_14 = new GroupMenuAction(14);
        ACTION_15 = new GroupMenuAction(15);
        ACTION_16 = new GroupMenuAction(16);
        ACTION_17 = new GroupMenuAction(17);
        ACTION_18 = new GroupMenuAction(18);
        ACTION_19 = new GroupMenuAction(19);
        ACTION_20 = new GroupMenuAction(20);
        ACTION_21 = new GroupMenuAction(21);
        ACTION_22 = new GroupMenuAction(22);
        ACTION_23 = new GroupMenuAction(23);
        ACTION_24 = new GroupMenuAction(24);
        ACTION_25 = new GroupMenuAction(25);
        ACTION_26 = new GroupMenuAction(26);
        ACTION_27 = new GroupMenuAction(27);
        ACTION_28 = new GroupMenuAction(28);
        // ACTION_29 carries kind 29, which has no case of its own, so it draws through the default
        // branch.
        ACTION_29 = new GroupMenuAction(29);
    }

    /**
     * Public and unchecked, so callers can build more instances than the thirty constants. A kind
     * outside 0 to 28 is accepted as given and behaves exactly like kind 29.
     */
    public GroupMenuAction(int kind) {
        this.kind = kind;
    }

    /**
     * p1 must be a androidx.compose.runtime.Composer and p2 a Number, or the casts throw; a null p2 fails on intValue().
     * Every branch returns kotlin.Unit.INSTANCE, whether it skipped or drew.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Forwards both arguments unchanged to i, which holds all the branch logic. The cast and
        // return rules stated above apply equally when i is called directly.
        return i(p1, p2);
    }

    /**
     * Each case repeats the same cast, bit test and composer calls, and only the emitted content
     * differs. A change to the skip test therefore has to be made in all thirty branches to keep
     * them consistent.
     */
    public final Object i(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Passes a constant label first and leaves every other content argument at
                    // null, 0L, 0 or false. These are followed by the composer, 6, 0 and the mask
                    // 131070. Most of the cases below reuse this exact argument shape.
                    s1.h5_2.b("\u9080\u8bf7\u94fe\u63a5", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u6d3b\u52a8\u540d\u79f0", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u64a4\u9500\u9080\u8bf7\u94fe\u63a5\uff1f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Case 15 passes the identical escaped string with identical arguments, so
                    // kinds 3 and 15 produce the same output.
                    s1.h5_2.b("\u6807\u9898", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Unlike the text-only cases, this calls s1.n1_2.b with the result of
                    // nb.y5_2.a() first and the label second. These are followed by null, 0L, the
                    // composer, 48 and 12. The value from nb.y5_2.a() is fetched again on every
                    // call that does not take the R() path.
                    s1.n1_2.b(nb.y5_2.a(), "\u6253\u5f00\u7fa4\u804a", null, 0L, composer, 48, 12);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Case 24 passes the same string and arguments, so kinds 5 and 24 render the
                    // same thing.
                    s1.h5_2.b("\u5171\u4eab\u8d44\u6e90", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Case 16 passes this same string but adds a third argument read from the
                    // composer. Kinds 6 and 16 therefore share their text but not that argument.
                    s1.h5_2.b("\u5220\u9664\u52a8\u6001", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u7fa4\u5185\u6635\u79f0", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Same shape as case 4, with nb.w5_2.a() supplying the first argument to
                    // s1.n1_2.b.
                    s1.n1_2.b(nb.w5_2.a(), "\u8fd4\u56de", null, 0L, composer, 48, 12);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u7f16\u8f91\u7fa4\u7a7a\u95f4\u52a8\u6001", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Identical to case 23. In the same way, case 11 matches case 27, so editing
                    // one of these labels means checking its twin.
                    s1.h5_2.b("\u6210\u5458\u76ee\u5f55", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u53d1\u8d77\u6295\u7968", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // The third and last kind that uses s1.n1_2.b, here with nb.b8_2.a() as the
                    // first argument.
                    s1.n1_2.b(nb.b8_2.a(), "\u6210\u5458\u7ba1\u7406", null, 0L, composer, 48, 12);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u6b22\u8fce\u8bed", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u521b\u5efa\u6d3b\u52a8", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Duplicates case 3 exactly, string and arguments alike.
                    s1.h5_2.b("\u6807\u9898", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Fetches s1.v0_2.a through composer.k, casts the result to s1.t0_2 and passes
                    // its w field as the third argument instead of 0L. The cast throws if the
                    // lookup yields another type. The mask drops to 131066, which is 4 less than
                    // 131070. This pair of changes appears only in cases 16, 20 and 26.
                    s1.h5_2.b("\u5220\u9664\u52a8\u6001", null, ((s1.t0_2) composer.k(s1.v0_2.a)).w,
                            0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u521b\u5efa\u8bdd\u9898", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u53ef\u9009", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // The only label here that mixes escapes with plain ASCII digits and spaces.
                    // Edit it as a whole, because the digits sit between escaped characters.
                    s1.h5_2.b("\u7981\u8a00 30 \u5206\u949f", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Same composer lookup, cast and 131066 mask as case 16, with a different
                    // label.
                    s1.h5_2.b("\u89e3\u6563\u7fa4\u804a", null, ((s1.t0_2) composer.k(s1.v0_2.a)).w,
                            0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u53d1\u5e03\u7fa4\u7a7a\u95f4\u52a8\u6001", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u9000\u51fa\u7fa4\u804a", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u6210\u5458\u76ee\u5f55", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u5171\u4eab\u8d44\u6e90", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u95ee\u9898", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // The third and last case with the composer lookup and the 131066 mask. It
                    // shares them with cases 16 and 20.
                    s1.h5_2.b("\u7981\u6b62\u52a0\u5165", null, ((s1.t0_2) composer.k(s1.v0_2.a)).w,
                            0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u53d1\u8d77\u6295\u7968", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u7fa4\u89c4\u5219\u4e0e\u5165\u7fa4\u8bf4\u660e", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Handles kind 29 and every value outside 0 to 28. An unexpected kind therefore still
            // draws this label instead of throwing. Adding a new case for 29 would leave
            // out-of-range kinds here but stop ACTION_29 from using this branch.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    s1.h5_2.b("\u6d88\u606f\u901a\u77e5", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
