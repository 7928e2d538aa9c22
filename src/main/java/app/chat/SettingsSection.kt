/*
 * Renders one settings control selected by kind, using the two MutableState fields both as inputs
 * and as the state captured by the callback objects it builds. i(p1, p2) casts p1 to a Composer
 * and tests the low two bits of p2. Depending on that test it either calls R() and draws nothing,
 * or runs the branch for kind. Kinds 0 to 28 each have a branch, kinds 25 to 28 delegate to
 * private helpers, and every other value takes the else branch. Most branches read one state into
 * a boolean, obtain a callback object (reused from L() or newly built and handed to g0), and pass
 * both with a constant to s1.t3_2.h. Kinds 9 and 20 instead open column nodes holding s1.d3_2.a
 * calls, and kind 20 adds a nested node with one s1.s0_2.c call per entry of
 * PrivacyMapper.options.
 */
package app.chat

import app.comments.LambdaConstants
import app.comments.LiveLiteralKeys
import app.comments.MapLocationTask
import app.comments.SetBooleanFlag
import app.comments.SetStateAction
import lorvenix.core.PrivacyMapper
import app.core.PrivacyOption
import app.feed.Presets
import app.feed.StateSetter
import app.group.SettingKeys
import app.group.TextValueSetter
import app.group.ValueSetter
import app.permission.PermissionLambdas
import app.profile2.ArticleComposables
import app.profile2.AuthFormScreen
import app.profile2.ComposeHelpers
import app.profile2.ComposeUpdater
import app.profile2.DynamicDetailScreen
import app.profile2.ProtoStrings
import app.profile2.readBooleanFlag
import app.profile2.readBooleanValue

/**
 * 设置项渲染器，按 [kind] 选择要绘制的控件。
 */
class SettingsSection(
    @JvmField val primary: androidx.compose.runtime.MutableState,
    @JvmField val secondary: androidx.compose.runtime.MutableState,
    @JvmField val kind: Int,
) : kotlin.jvm.functions.Function2 {
    /**
     * i() needs p1 to be a androidx.compose.runtime.Composer and p2 to be a Number. Any other type throws ClassCastException
     * at the first cast, before anything is drawn. Every branch, and every private render helper,
     * ends with Unit, so the caller always gets Unit back.
     */
    override fun i(p1: Any?, p2: Any?): Any? {
        // kind is a val fixed at construction, so a given instance runs the same branch on every
        // call. Any Int outside 0..28, negative values included, falls through to the else branch
        // at the bottom of the when.
        return when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                // Only the low two bits of p2 count. For p2 = 2 or p2 = 6 the result is 2, and if
                // B() also returns true, R() is called and nothing else in the branch runs. For p2
                // = 1 the result is 1 and for p2 = 7 it is 3, so the branch draws whatever B()
                // would return. Because && short-circuits, B() is only called when the bits equal
                // 2. Every branch and helper in this class repeats the test in exactly this form.
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // A null in primary gives true and any non-null value gives false. The value
                    // is never cast, so its type does not matter in this branch, unlike kinds 4,
                    // 24 and 26.
                    val disabled = primary.getValue() == null

                    // W(5004770) is matched by the p(false) further down. The L() read, the
                    // identity test and any g0 call all happen between the two, and every W in
                    // this class is closed by one p(false) in the same branch.
                    composer.W(5004770)
                    val rememberedValue = composer.L()

                    // The test is by identity (===) against the v1.k_2.a object, not by equals.
                    // This branch has no g(...) check, so only that identity match causes a new
                    // ResetFlagAction to be built. Any other result of L() is used as is.
                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            // ResetFlagAction wraps secondary with 8. Across kinds 0 to 6 the
                            // numbers 8, 10, 12, 20, 21, 22 and 25 are each paired with a constant
                            // whose name carries the same number.
                            ResetFlagAction(
                                secondary,
                                8,
                            ).also {
                                // The object is passed to g0 inside also and is also returned by
                                // it, so the instance handed to s1.t3_2.h below is the same one
                                // given to g0.
                                composer.g0(it)
                            }
                        } else {
                            // A reused object is not checked here. Its type is only checked by the
                            // Function0 cast at the draw call, where anything else throws
                            // ClassCastException.
                            rememberedValue
                        }

                    // p(false) runs on both the build path and the reuse path, so the W(5004770)
                    // bracket is closed either way before s1.t3_2.h is called.
                    composer.p(false)

                    // The callback goes first, the computed boolean third, the constant seventh
                    // and the composer eighth. The remaining arguments are literals, repeated
                    // unchanged in most branches of this class.
                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        KeyRegistry.resetFlag8Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // CallScreenUtils.isLoading(secondary) is negated. A true result passes false
                    // as the third argument, and a false result passes true.
                    val enabled = !CallScreenUtils.isLoading(secondary)

                    composer.W(5004770)
                    // g(primary) is called before L(), and a true result forces a new
                    // ResetFlagAction even when L() returned an earlier object. Every branch whose
                    // callback captures primary uses this combined test. Branches whose callback
                    // captures only secondary rely on the identity match alone.
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            // Here the callback wraps primary with 10, while the boolean comes
                            // from secondary, so the two states play the opposite roles to kind 0.
                            ResetFlagAction(
                                primary,
                                10,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        KeyRegistry.resetFlag10Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Same shape as kind 1, except that the boolean comes from
                    // CallScreenUtils.readBoolean(secondary), negated, and the ResetFlagAction
                    // number is 12.
                    val enabled = !CallScreenUtils.readBoolean(secondary)

                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            ResetFlagAction(
                                primary,
                                12,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        KeyRegistry.resetFlag12Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // ArticleComposables.readEnabledState reads primary, and the callback built
                    // below captures secondary with 20. As in kind 0, only the identity match with
                    // v1.k_2.a decides whether a new object is made.
                    val enabled = !ArticleComposables.readEnabledState(primary)

                    composer.W(5004770)
                    val rememberedValue = composer.L()

                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            ResetFlagAction(
                                secondary,
                                20,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    // The constant comes from LambdaConstants rather than KeyRegistry. The other
                    // arguments match kind 0, including the same final two integer literals.
                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        LambdaConstants.resetFlag20Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // secondary's value is cast directly to Boolean, so null or any non-Boolean
                    // value throws here, before W(5004770) runs. A stored true yields false and a
                    // stored false yields true.
                    val disabled = !(secondary.getValue()
                        as Boolean)

                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            // ResetFlagAction(primary, 21) is rebuilt whenever g(primary) is true
                            // or L() returned the v1.k_2.a object, the same rule as kind 1.
                            ResetFlagAction(
                                primary,
                                21,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        LiveLiteralKeys.resetFlag21Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // DynamicDetailScreen.isToggled reads primary, while the ResetFlagAction below
                    // captures secondary with 22. Its constant comes from LiveLiteralKeys, as in
                    // kinds 4 and 6.
                    val disabled = !DynamicDetailScreen.isToggled(primary)

                    composer.W(5004770)
                    val rememberedValue = composer.L()
                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            ResetFlagAction(
                                secondary,
                                22,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        LiveLiteralKeys.resetFlag22Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // DynamicDetailScreen.isFlagSet reads secondary, and the callback captures
                    // primary with 25, so the roles are the mirror of kind 5's and the g(primary)
                    // test applies.
                    val disabled = !DynamicDetailScreen.isFlagSet(secondary)
                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            ResetFlagAction(
                                primary,
                                25,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }
                    composer.p(false)
                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        LiveLiteralKeys.resetFlag25Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            7 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Kinds 7, 8 and 10 to 16 build SetBooleanFlag instead of ResetFlagAction,
                    // with the numbers 15, 16, 18, 20, 22, 24, 26, 27 and 28. This local is named
                    // enabled and kind 8's is named disabled, but both hold the negation of
                    // ComposeHelpers.readVisible(primary).
                    val enabled = !ComposeHelpers.readVisible(primary)

                    composer.W(5004770)
                    val rememberedValue = composer.L()

                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            // SetBooleanFlag captures secondary with 15. There is no g(...) check,
                            // so the identity match with v1.k_2.a alone triggers the build.
                            SetBooleanFlag(
                                secondary,
                                15,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag15Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            8 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Identical to kind 7 apart from the SetBooleanFlag number 16 and the constant
                    // SettingKeys.setFlag16Label.
                    val disabled = !ComposeHelpers.readVisible(primary)
                    composer.W(5004770)
                    val rememberedValue = composer.L()
                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            SetBooleanFlag(
                                secondary,
                                16,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }
                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag16Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            9 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Kind 9 makes no s1.t3_2.h call. Instead it builds a column node and emits
                    // two s1.d3_2.a calls inside it. The arrangement comes from c1.i.g(10), and
                    // the measure policy from c1.t_2.a with h2.c_2.b0 and the composer.
                    val arrangement =
                        c1.i.g(
                            10,
                        )
                    val alignment = h2.c_2.b0

                    val measurePolicy =
                        c1.t_2.a(
                            arrangement,
                            alignment,
                            composer,
                            6,
                        )

                    // composer.P is read before the node is opened. The same value is later
                    // compared with L() and passed twice to ComposeUpdater.updateCompositeKeyHash.
                    val compoundKeyHash = composer.P

                    val currentCompositionLocalMap =
                        composer.m()

                    // h2.a_2.c is applied to h2.o_2.b before Z() is called, so the modifier is
                    // computed outside the node it is later set on with g3.j_2.d.
                    val modifier =
                        h2.a_2.c(
                            h2.o_2.b,
                            composer,
                        )

                    val factory = g3.j_2.b

                    // 列布局节点
                    composer.Z()

                    // O decides how the node is entered: when true, the factory g3.j_2.b is passed
                    // to l; otherwise j0() is called. Both paths continue to the same three
                    // v1.b_2.A calls.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }

                    // The setters run in the order g3.j_2.f (measure policy), g3.j_2.e (local
                    // map), the hash check, then g3.j_2.d (modifier). Kind 20 keeps the same order
                    // for both of its nodes.
                    v1.b_2.A(
                        g3.j_2.f,
                        measurePolicy,
                        composer,
                    )

                    v1.b_2.A(
                        g3.j_2.e,
                        currentCompositionLocalMap,
                        composer,
                    )

                    val updater = g3.j_2.g

                    // Because || short-circuits, L() is only read when O is false. The update runs
                    // when O is true or when that read differs from compoundKeyHash, and is
                    // skipped when O is false and the two are equal.
                    if (composer.O || (composer.L() != compoundKeyHash)) {
                        ComposeUpdater.updateCompositeKeyHash(
                            compoundKeyHash,
                            composer,
                            compoundKeyHash,
                            updater,
                        )
                    }

                    v1.b_2.A(
                        g3.j_2.d,
                        modifier,
                        composer,
                    )

                    // primary must hold a String or null, since any other type throws at this
                    // cast. In this branch primary supplies the first field's value and is also
                    // captured by the StateSetterLambda built below.
                    val nickname = primary.getValue()
                        as String?

                    val width = androidx.compose.foundation.layout.c_2.a

                    // Both fields compare against the same empty local (v1.k_2.a). Each field has
                    // its own W(5004770)/p(false) bracket and its own g(...) check on the state
                    // its callback captures.
                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()
                    val empty = v1.k_2.a

                    val onValueChange =
                        if (changed || rememberedValue === empty) {
                            // StateSetterLambda(primary, 21) is rebuilt when g(primary) is true or
                            // L() returned the v1.k_2.a object. It is cast to Function1 rather
                            // than Function0 at the call below.
                            StateSetterLambda(
                                primary,
                                21,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }
                    composer.p(false)
                    // The first s1.d3_2.a call receives the primary value, the Function1 callback,
                    // the width from androidx.compose.foundation.layout.c_2.a and
                    // SettingKeys.nicknameLabel. Its literals true, 0, 0 and its last three
                    // integers differ from the second call's false, 8, 3.
                    s1.d3_2.a(
                        nickname,
                        onValueChange as kotlin.jvm.functions.Function1,
                        width,
                        false,
                        null,
                        SettingKeys.nicknameLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573248,
                        12582912,
                        8257464,
                    )

                    // secondary must hold a String or null, under the same cast rule as primary
                    // above.
                    val profileNote = secondary.getValue()
                        as String?

                    composer.W(5004770)

                    // The check switches to g(secondary) because this field's StateSetterLambda
                    // captures secondary, with 22.
                    val changed2 = composer.g(secondary)
                    val rememberedValue2 = composer.L()

                    val onValueChange2 =
                        if (changed2 || rememberedValue2 === empty) {
                            StateSetterLambda(
                                secondary,
                                22,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue2
                        }
                    composer.p(false)

                    // Second field: same width and argument layout as the first, but with
                    // SettingKeys.profileNoteLabel and different trailing literals.
                    s1.d3_2.a(
                        profileNote,
                        onValueChange2 as kotlin.jvm.functions.Function1,
                        width,
                        false,
                        null,
                        SettingKeys.profileNoteLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        8,
                        3,
                        null,
                        null,
                        composer,
                        1573248,
                        905969664,
                        7602104,
                    )

                    // p(true) closes the node opened by Z(). It is this branch's only Z()/p(true)
                    // pair, and both W brackets are already closed before it.
                    composer.p(true)
                }

                Unit
            }

            10 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // From kind 10 to kind 16, except kind 14, the boolean is read from secondary
                    // and SetBooleanFlag captures primary, so each rebuild also depends on
                    // g(primary). readVisible(secondary) returning true gives false, and false
                    // gives true.
                    val disabled = !ComposeHelpers.readVisible(secondary)

                    composer.W(5004770)

                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            // SetBooleanFlag(primary, 18) is paired with
                            // SettingKeys.setFlag18Label, following the numbering used across
                            // these branches.
                            SetBooleanFlag(
                                primary,
                                18,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag18Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            11 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Same expression as kind 10 under the name enabled. Only the number 20 and
                    // SettingKeys.setFlag20Label differ.
                    val enabled = !ComposeHelpers.readVisible(secondary)

                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            SetBooleanFlag(
                                primary,
                                20,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag20Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            12 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Same as kind 11, with the number 22 and SettingKeys.setFlag22Label.
                    val enabled = !ComposeHelpers.readVisible(secondary)

                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            SetBooleanFlag(
                                primary,
                                22,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag22Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            13 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Same as kind 10, with the number 24 and SettingKeys.setFlag24Label.
                    val disabled = !ComposeHelpers.readVisible(secondary)

                    composer.W(5004770)

                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()
                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            SetBooleanFlag(
                                primary,
                                24,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag24Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            14 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The roles swap back to those of kind 7: readVisible reads primary, and
                    // SetBooleanFlag(secondary, 26) is built only on the identity match, with no
                    // g(...) call.
                    val disabled = !ComposeHelpers.readVisible(primary)
                    composer.W(5004770)
                    val rememberedValue = composer.L()
                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            SetBooleanFlag(
                                secondary,
                                26,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag26Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            15 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Back to the kind 10 form: the boolean comes from secondary, and
                    // SetBooleanFlag(primary, 27) is rebuilt whenever g(primary) is true.
                    val disabled = !ComposeHelpers.readVisible(secondary)
                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()
                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            SetBooleanFlag(
                                primary,
                                27,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }
                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag27Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            16 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Repeats kind 15 with the SetBooleanFlag number 28 and
                    // SettingKeys.setFlag28Label.
                    val disabled = !ComposeHelpers.readVisible(secondary)
                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()
                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            SetBooleanFlag(
                                primary,
                                28,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setFlag28Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            17 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Kinds 17, 18, 19, 21 and 23 build ValueSetter(secondary, n) for n = 2, 3, 4,
                    // 5 and 6, each only on the identity match. Kinds 17 and 23 read
                    // ComposeHelpers.readVisible(primary), while 18, 19 and 21 use
                    // ComposeHelpers.getSecondFlag(primary).
                    val disabled = !ComposeHelpers.readVisible(primary)
                    composer.W(5004770)
                    val rememberedValue = composer.L()

                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            ValueSetter(
                                secondary,
                                2,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setValue2Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            18 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // getSecondFlag(primary) replaces readVisible. The negation and the
                    // secondary-capturing ValueSetter(secondary, 3) follow kind 17's form.
                    val disabled = !ComposeHelpers.getSecondFlag(primary)
                    composer.W(5004770)
                    val rememberedValue = composer.L()

                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            ValueSetter(
                                secondary,
                                3,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setValue3Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            19 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Identical to kind 18 apart from the ValueSetter number 4 and
                    // SettingKeys.setValue4Label.
                    val disabled = !ComposeHelpers.getSecondFlag(primary)
                    composer.W(5004770)
                    val rememberedValue = composer.L()
                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            ValueSetter(
                                secondary,
                                4,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        SettingKeys.setValue4Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            20 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Kind 20 nests two nodes. The outer column, built like kind 9's, holds an
                    // s1.d3_2.a call, an s1.h5_2.b call and an inner node built with c1.j1_2.a.
                    // Inside the inner node, one s1.s0_2.c call is emitted per option.
                    val arrangement =
                        c1.i.g(
                            10,
                        )
                    val alignment = h2.c_2.b0

                    val measurePolicy =
                        c1.t_2.a(
                            arrangement,
                            alignment,
                            composer,
                            6,
                        )

                    val compoundKeyHash = composer.P

                    val currentCompositionLocalMap =
                        composer.m()

                    // baseModifier is kept in a local because the inner node's scroll modifier is
                    // also derived from h2.o_2.b, not from the outer node's modifier.
                    val baseModifier = h2.o_2.b

                    val modifier =
                        h2.a_2.c(
                            baseModifier,
                            composer,
                        )

                    val factory = g3.j_2.b

                    // 列布局节点
                    composer.Z()

                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }

                    // The setter keys f, e and d, and later the updater g, are held in locals so
                    // that the inner node below reuses the same ones in the same order.
                    val setMeasurePolicy = g3.j_2.f

                    v1.b_2.A(
                        setMeasurePolicy,
                        measurePolicy,
                        composer,
                    )

                    val setCompositionLocalMap = g3.j_2.e

                    v1.b_2.A(
                        setCompositionLocalMap,
                        currentCompositionLocalMap,
                        composer,
                    )

                    val updater = g3.j_2.g

                    if (composer.O || (composer.L() != compoundKeyHash)) {
                        ComposeUpdater.updateCompositeKeyHash(
                            compoundKeyHash,
                            composer,
                            compoundKeyHash,
                            updater,
                        )
                    }

                    val setModifier = g3.j_2.d

                    v1.b_2.A(
                        setModifier,
                        modifier,
                        composer,
                    )

                    // primary must hold a String or null. The TextValueSetter built below captures
                    // primary with 14, in the same argument position that kind 9 used for
                    // StateSetterLambda.
                    val bio = primary.getValue()
                        as String?

                    val width = androidx.compose.foundation.layout.c_2.a

                    composer.W(5004770)

                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()
                    val empty = v1.k_2.a

                    // TextValueSetter(primary, 14) is rebuilt on g(primary) or on the identity
                    // match with empty, and is cast to Function1 for s1.d3_2.a.
                    val onValueChange =
                        if (changed || rememberedValue === empty) {
                            TextValueSetter(
                                primary,
                                14,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }
                    composer.p(false)

                    // The literals false, 8, 4 differ from kind 9's second field only in the last
                    // of the three. The trailing three integers are the same as that field's.
                    s1.d3_2.a(
                        bio,
                        onValueChange as kotlin.jvm.functions.Function1,
                        width,
                        false,
                        null,
                        SettingKeys.bioLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        8,
                        4,
                        null,
                        null,
                        composer,
                        1573248,
                        905969664,
                        7602104,
                    )

                    // The first argument is a fixed escaped string literal. composer.k(s1.l5_2.a)
                    // is cast to s1.k5_2 and its m field is passed, so a value of any other type
                    // under that key throws here.
                    s1.h5_2.b(
                        "\u8c01\u53ef\u4ee5\u770b",
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.k(s1.l5_2.a) as s1.k5_2).m,
                        composer,
                        6,
                        0,
                        65534,
                    )

                    // The state from ProtoStrings.rememberScrollState is passed with baseModifier
                    // and false to scrollModifierOrientation. The result is what h2.a_2.c turns
                    // into modifier2 for the inner node.
                    val state = ProtoStrings.rememberScrollState(composer)

                    val scrollModifier =
                        ProtoStrings.scrollModifierOrientation(
                            baseModifier,
                            state,
                            false,
                        )

                    // The inner node uses c1.i.g(6), h2.c_2.Y and c1.j1_2.a, where the outer node
                    // used c1.i.g(10), h2.c_2.b0 and c1.t_2.a.
                    val arrangement2 =
                        c1.i.g(
                            6,
                        )

                    val alignment2 = h2.c_2.Y

                    val measurePolicy2 =
                        c1.j1_2.a(
                            arrangement2,
                            alignment2,
                            composer,
                            6,
                        )

                    // composer.P is read again after the outer content has been emitted, so
                    // compoundKeyHash2 can differ from compoundKeyHash. Each node's check compares
                    // against its own value.
                    val compoundKeyHash2 =
                        composer.P

                    val currentCompositionLocalMap2 =
                        composer.m()

                    val modifier2 =
                        h2.a_2.c(
                            scrollModifier,
                            composer,
                        )

                    // 选项行节点
                    composer.Z()

                    // The inner node is entered the same way as the outer one and reuses the same
                    // factory local, g3.j_2.b.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }

                    v1.b_2.A(
                        setMeasurePolicy,
                        measurePolicy2,
                        composer,
                    )

                    v1.b_2.A(
                        setCompositionLocalMap,
                        currentCompositionLocalMap2,
                        composer,
                    )

                    if (composer.O || (composer.L() != compoundKeyHash2)) {
                        ComposeUpdater.updateCompositeKeyHash(
                            compoundKeyHash2,
                            composer,
                            compoundKeyHash2,
                            updater,
                        )
                    }

                    v1.b_2.A(
                        setModifier,
                        modifier2,
                        composer,
                    )

                    // W(-2081997930) wraps the whole loop. It is closed by the first of the three
                    // calls after the loop, and the two p(true) calls that follow close the inner
                    // node and then the outer node.
                    composer.W(-2081997930)

                    // The cast is unchecked. A value that is not a List throws ClassCastException
                    // here, while a list holding other element types fails only when that element
                    // is assigned to scope. An empty list emits no options but still leaves the
                    // W/p(false) pair balanced.
                    @Suppress("UNCHECKED_CAST")
                    for (scope in PrivacyMapper.options as List<PrivacyOption>) {

                        // This compares with equals, not identity, against secondary's current
                        // value. If secondary holds X and the option values are A then X, only the
                        // second option is selected. Two options sharing a value would both be
                        // selected.
                        val selected = secondary.getValue() == scope.value

                        composer.W(-1633490746)

                        // Kotlin's or does not short-circuit, so both g(secondary) and g(scope)
                        // run on every iteration. The callback is rebuilt if either returns true.
                        val changed2 = composer.g(secondary) or composer.g(scope)

                        val rememberedValue2 = composer.L()

                        val onClick =
                            if (changed2 || rememberedValue2 === empty) {
                                // SetStateAction captures the current scope and secondary with 3,
                                // so each option gets its own callback object bound to its own
                                // scope.
                                SetStateAction(
                                    scope,
                                    secondary,
                                    3,
                                ).also {
                                    composer.g0(it)
                                }
                            } else {
                                rememberedValue2
                            }
                        composer.p(false)

                        // d2.m_2.d gets the fixed key -1877163463 and a new MapLocationTask(scope,
                        // 3) on every pass. Unlike onClick, this object goes through no identity
                        // check in this code.
                        val lambda = d2.m_2.d(
                            -1877163463,
                            MapLocationTask(scope, 3),
                            composer,
                        )

                        // selected, onClick cast to Function0, and lambda fill the first three
                        // arguments. The rest are literals that are the same for every option.
                        s1.s0_2.c(
                            selected,
                            onClick as kotlin.jvm.functions.Function0,
                            lambda,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            composer,
                            384,
                            4088,
                        )
                    }

                    // The closes run in reverse order of the opens: p(false) ends the
                    // W(-2081997930) bracket, the first p(true) ends the inner node, and the
                    // second ends the outer column.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                }

                Unit
            }

            21 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // getSecondFlag(primary), negated, is used with ValueSetter(secondary, 5), the
                    // same pattern as kinds 18 and 19 but with SettingKeys.setValue5Label.
                    val enabled = !ComposeHelpers.getSecondFlag(primary)

                    composer.W(5004770)
                    val rememberedValue = composer.L()

                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            ValueSetter(
                                secondary,
                                5,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        SettingKeys.setValue5Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            22 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // No state is read into a boolean in this branch. s1.t3_2.h gets the literal
                    // false as its third argument and 510 as its last, where the other branches
                    // pass 506. The bracket opens with W(-1633490746) instead of 5004770.
                    composer.W(-1633490746)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    // The rebuild depends on g(primary) and on the identity match. CallState
                    // receives secondary first, then primary, then 27.
                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            CallState(
                                secondary,
                                primary,
                                27,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SettingKeys.callStateLabel,
                        composer,
                        805306368,
                        510,
                    )
                }

                Unit
            }

            23 -> {
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // readVisible(primary) negated, with ValueSetter(secondary, 6), matching kind
                    // 17's form.
                    val enabled = !ComposeHelpers.readVisible(primary)

                    composer.W(5004770)
                    val rememberedValue = composer.L()

                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            ValueSetter(
                                secondary,
                                6,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        SettingKeys.setValue6Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }

            24 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // As in kind 4, a null or non-Boolean value in secondary throws at this cast.
                    // ValueSetter(primary, 29) is rebuilt whenever g(primary) is true, and the
                    // constant comes from Presets.
                    val disabled = !(secondary.getValue() as Boolean)

                    composer.W(5004770)
                    val changed = composer.g(primary)
                    val rememberedValue = composer.L()

                    val callback =
                        if (changed || rememberedValue === v1.k_2.a) {
                            ValueSetter(
                                primary,
                                29,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        Presets.setValue29Label,
                        composer,
                        805306368,
                        506,
                    )
                }

                Unit
            }

            25 -> {
                // Kinds 25 to 28 hand p1 and p2 unchanged to private helpers. The helpers repeat
                // the casts and the bit test themselves and return Unit.
                renderPrimaryButton(p1, p2)
            }

            26 -> {
                renderToggle(p1, p2)
            }

            27 -> {
                renderCheckbox(p1, p2)
            }

            28 -> {
                renderStatusText(p1, p2)
            }

            else -> {
                // Reached for every kind not matched above. AuthFormScreen.readFlag(primary) is
                // negated, and StateSetter(secondary, 23) is built only on the identity match,
                // with PermissionLambdas.setState23Label.
                val composer = p1 as androidx.compose.runtime.Composer

                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val disabled = !AuthFormScreen.readFlag(primary)

                    composer.W(5004770)
                    val rememberedValue = composer.L()
                    val callback =
                        if (rememberedValue === v1.k_2.a) {
                            StateSetter(
                                secondary,
                                23,
                            ).also {
                                composer.g0(it)
                            }
                        } else {
                            rememberedValue
                        }

                    composer.p(false)

                    s1.t3_2.h(
                        callback as kotlin.jvm.functions.Function0,
                        null,
                        disabled,
                        null,
                        null,
                        null,
                        PermissionLambdas.setState23Label,
                        composer,
                        805306374,
                        506,
                    )
                }

                Unit
            }
        }
    }

    /**
     * Kind 25: readBooleanFlag(primary), negated, is passed third, and StateSetter(secondary, 0)
     * is built only when L() returns the v1.k_2.a object.
     */
    private fun renderPrimaryButton(p1: Any?, p2: Any?): Any {
        val composer = p1 as androidx.compose.runtime.Composer

        if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            val disabled = !readBooleanFlag(primary)

            composer.W(5004770)
            val rememberedValue = composer.L()

            val callback =
                if (rememberedValue === v1.k_2.a) {
                    StateSetter(
                        secondary,
                        0,
                    ).also {
                        composer.g0(it)
                    }
                } else {
                    rememberedValue
                }

            composer.p(false)

            s1.t3_2.h(
                callback as kotlin.jvm.functions.Function0,
                null,
                disabled,
                null,
                null,
                null,
                Presets.setState0Label,
                composer,
                805306374,
                506,
            )
        }

        // Each helper is declared to return Any and returns Unit, which is what the when in i()
        // yields for kinds 25 to 28.
        return Unit
    }

    /**
     * Kind 26 uses the same Boolean cast as kinds 4 and 24, so secondary must hold a non-null
     * Boolean. StateSetter(primary, 3) is rebuilt whenever g(primary) is true.
     */
    private fun renderToggle(p1: Any?, p2: Any?): Any {
        val composer = p1 as androidx.compose.runtime.Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            val disabled = !(secondary.getValue() as Boolean)

            composer.W(5004770)
            val changed = composer.g(primary)
            val rememberedValue = composer.L()
            val callback =
                if (changed || rememberedValue === v1.k_2.a) {
                    StateSetter(
                        primary,
                        3,
                    ).also {
                        composer.g0(it)
                    }
                } else {
                    rememberedValue
                }

            composer.p(false)

            s1.t3_2.h(
                callback as kotlin.jvm.functions.Function0,
                null,
                disabled,
                null,
                null,
                null,
                Presets.setState3Label,
                composer,
                805306368,
                506,
            )
        }

        return Unit
    }

    private fun renderCheckbox(p1: Any?, p2: Any?): Any {
        val composer = p1 as androidx.compose.runtime.Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            // Kind 27: readBooleanValue(secondary) is negated. StateSetter(primary, 4) follows
            // kind 26's g(primary) rule, with Presets.setState4Label.
            val disabled = !readBooleanValue(secondary)

            composer.W(5004770)
            val changed = composer.g(primary)
            val rememberedValue = composer.L()

            val callback =
                if (changed || rememberedValue === v1.k_2.a) {
                    StateSetter(
                        primary,
                        4,
                    ).also {
                        composer.g0(it)
                    }
                } else {
                    rememberedValue
                }

            composer.p(false)

            s1.t3_2.h(
                callback as kotlin.jvm.functions.Function0,
                null,
                disabled,
                null,
                null,
                null,
                Presets.setState4Label,
                composer,
                805306368,
                506,
            )
        }

        return Unit
    }

    /**
     * Kind 28 applies kind 0's null test to primary, so null gives true and any other value false.
     * The callback is StateSetter(secondary, 22), with a constant from PermissionLambdas.
     */
    private fun renderStatusText(p1: Any?, p2: Any?): Any {
        val composer = p1 as androidx.compose.runtime.Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            val disabled = primary.getValue() == null

            composer.W(5004770)
            val rememberedValue = composer.L()

            val callback =
                if (rememberedValue === v1.k_2.a) {
                    StateSetter(
                        secondary,
                        22,
                    ).also {
                        composer.g0(it)
                    }
                } else {
                    rememberedValue
                }

            composer.p(false)

            s1.t3_2.h(
                callback as kotlin.jvm.functions.Function0,
                null,
                disabled,
                null,
                null,
                null,
                PermissionLambdas.setState22Label,
                composer,
                805306374,
                506,
            )
        }

        return Unit
    }
}
