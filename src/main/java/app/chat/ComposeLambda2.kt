/*
 * Holds three captured values and a kind, and when invoked with a Composer and an integer change
 * mask it runs one of six Compose bodies chosen by kind: a location column, a message button, a
 * submit button, an action button, a row of three menu buttons, or a device status column. Every
 * branch casts the Composer and mask first, then either calls composer.R() in place of its body or
 * builds content from the captured values. Click handlers are reused across runs: a stored value
 * is read with composer.L() and replaced through composer.g0 only when the captured input reports
 * a change or the stored value is the v1.k_2.a sentinel.
 */
package app.chat

import app.group.ItemButtonContents
import app.feed.MenuButtonContents
import app.feed.StateCaptureAction
import app.profile2.CompositionHelpers
import app.profile2.FlagStates
import app.profile2.ToggleStates
import lorvenix.core.ActionItem
import lorvenix.core.ChatMessage
import lorvenix.core.DeviceRecord

/**
 * Composable bodies that share one class; [kind] selects which one runs.
 */
class ComposeLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The casts to MutableState, Map and function types do not check type arguments, so the
     * creator must pass the captured values that the chosen kind expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 4 have their own bodies, and any other kind, negatives included, runs the
        // device branch.
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // The body is skipped only when the low two bits of the mask equal 2 and
                // composer.B() also returns true: a mask of 6 with B() true skips, while a mask of
                // 1 always runs the body.
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.j(h2.o_2.b, 12f)
                    val locationInfo = first as Map<*, *>
                    val locationLabel = second as String?
                    val address = third as String?
                    val columnPolicy = c1.t_2.a(c1.i.c, h2.c_2.b0, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = h2.a_2.c(modifier, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, columnPolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setCompositeKeyHash = g3.j_2.g
                    // The hash goes to CompositionHelpers only when composer.O is true or the
                    // value from composer.L() differs from the hash read above, so an unchanged
                    // hash is not written again.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        CompositionHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materializedModifier, composer)
                    val typographyLocal = s1.l5_2.a
                    // The fixed heading uses the i style of the typography object read through
                    // composer.k.
                    s1.h5_2.b("\u4f4d\u7f6e", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        (composer.k(typographyLocal) as s1.k5_2).i, composer, 6, 0, 65534)
                    // A missing label key gives an empty string, but a non-String value under that
                    // key makes the cast throw.
                    val label = locationInfo["label"] as String? ?: ""
                    // A blank label, such as one made only of spaces, is replaced by a fixed
                    // fallback string.
                    s1.h5_2.b(if (label.isBlank()) "\u5f53\u524d\u4f4d\u7f6e" else label, null, 0L, 0L, null, 0L, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 131070)
                    composer.W(-1761948689)
                    // The combined line appears only when both strings are non-null and non-blank:
                    // label A with address B gives A, B, while a blank address drops the line.
                    if (locationLabel != null && !locationLabel.isBlank() && address != null && !address.isBlank()) {
                        s1.h5_2.b("$locationLabel, $address", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.k(typographyLocal) as s1.k5_2).l, composer, 0, 0, 65534)
                    }
                    // composer.p(false) runs whether or not the combined line was emitted, so
                    // every path through the composer.W section makes the same calls.
                    composer.p(false)
                    composer.p(true)
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val message = first as ChatMessage
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    composer.W(-1746271574)
                    // Only a change to the message, reported by composer.i, or the sentinel forces
                    // a new handler; the two states are captured but not checked.
                    val messageChanged = composer.i(message)
                    val firstState = second as androidx.compose.runtime.MutableState
                    val secondState = third as androidx.compose.runtime.MutableState
                    var onClick = composer.L()
                    if (messageChanged || onClick === v1.k_2.a) {
                        // The new handler captures the message and both states and is stored with
                        // composer.g0, so later runs reuse it.
                        onClick = TripleCaptureLambda(message, firstState, secondState, 5)
                        composer.g0(onClick)
                    }
                    composer.p(false)
                    s1.t3_2.h(onClick as () -> Unit, null, false, null, null, null,
                        ChatButtonContents.messageButtonContent, composer, 805306368, 510)
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val clickState = first as androidx.compose.runtime.MutableState
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The button is enabled only while the second state reads false and the int
                    // state's f() returns 0, so f() returning 3 disables it; this is worked out on
                    // every run, unlike the cached handler.
                    val enabled = !StateReads.isTrue(second as androidx.compose.runtime.MutableState) && (third as androidx.compose.runtime.MutableIntState).f() == 0
                    composer.W(5004770)
                    val stateChanged = composer.g(clickState)
                    var onClick = composer.L()
                    // The handler depends on clickState alone, so it is rebuilt only when
                    // composer.g reports that state changed or the stored value is the sentinel.
                    if (stateChanged || onClick === v1.k_2.a) {
                        onClick = StateCaptureLambda(clickState, 11)
                        composer.g0(onClick)
                    }
                    composer.p(false)
                    s1.t3_2.h(onClick as () -> Unit, null, enabled, null, null, null,
                        ChatButtonContents.submitButtonContent, composer, 805306368, 506)
                }
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                val item = first as ActionItem
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Enabled is the negation of FlagStates.isTrue on the second captured state.
                    val enabled = !FlagStates.isTrue(second as androidx.compose.runtime.MutableState)
                    composer.W(-1633490746)
                    val itemChanged = composer.g(item)
                    val state = third as androidx.compose.runtime.MutableState
                    var onClick = composer.L()
                    // The handler is keyed on the item only, and the third state is captured into
                    // PairCaptureLambda kind 7 when the handler is rebuilt.
                    if (itemChanged || onClick === v1.k_2.a) {
                        onClick = PairCaptureLambda(7, item, state)
                        composer.g0(onClick)
                    }
                    composer.p(false)
                    s1.t3_2.h(onClick as () -> Unit, null, enabled, null, null, null,
                        ItemButtonContents.actionButtonContent, composer, 805306368, 506)
                }
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val firstState = first as androidx.compose.runtime.MutableState
                    val secondState = second as androidx.compose.runtime.MutableState
                    val onThird = third as () -> Unit
                    val rowPolicy = c1.j1_2.a(c1.i.a, h2.c_2.Y, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = h2.a_2.c(h2.o_2.b, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, rowPolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setCompositeKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        CompositionHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materializedModifier, composer)
                    composer.W(5004770)
                    val firstChanged = composer.g(firstState)
                    var onFirst = composer.L()
                    // The sentinel is read once and compared by identity for both cached handlers.
                    val empty = v1.k_2.a
                    if (firstChanged || onFirst === empty) {
                        // The first two buttons get separate cached handlers, StateCaptureAction
                        // kinds 5 and 6, and each is rebuilt only when its own state changes.
                        onFirst = StateCaptureAction(firstState, 5)
                        composer.g0(onFirst)
                    }
                    composer.p(false)
                    s1.t3_2.f(onFirst as () -> Unit, null, false, null, MenuButtonContents.firstButtonContent,
                        composer, 196608, 30)
                    composer.W(5004770)
                    val secondChanged = composer.g(secondState)
                    var onSecond = composer.L()
                    if (secondChanged || onSecond === empty) {
                        onSecond = StateCaptureAction(secondState, 6)
                        composer.g0(onSecond)
                    }
                    composer.p(false)
                    s1.t3_2.f(onSecond as () -> Unit, null, false, null, MenuButtonContents.secondButtonContent,
                        composer, 196608, 30)
                    // The third handler comes straight from the captured function, with no caching
                    // or change check.
                    s1.t3_2.f(onThird, null, false, null, MenuButtonContents.thirdButtonContent, composer, 196608, 30)
                    composer.p(true)
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val horizontalAlignment = h2.c_2.d0
                    val device = first as DeviceRecord
                    val toggleState = second as androidx.compose.runtime.MutableState
                    val confirmState = third as androidx.compose.runtime.MutableState
                    val columnPolicy = c1.t_2.a(c1.i.c, horizontalAlignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = h2.a_2.c(h2.o_2.b, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, columnPolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setCompositeKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        CompositionHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materializedModifier, composer)
                    // Blocked takes precedence: a device with blocked 1 and current 1 gets the
                    // blocked text, only blocked 0 with current 1 gets the current text, and any
                    // other pair gets the third text.
                    val status = if (device.blocked == 1) {
                        "\u5df2\u963b\u6b62"
                    } else if (device.current == 1) {
                        "\u5f53\u524d\u6d3b\u8dc3"
                    } else {
                        "\u672a\u6d3b\u8dc3"
                    }
                    val style: r3.l0_2 = (composer.k(s1.l5_2.a) as s1.k5_2).n
                    val color: Long
                    // Colour follows the same blocked test, using field w of the colour object for
                    // blocked devices and field a otherwise; each path calls composer.W with its
                    // own number before the shared composer.p(false).
                    if (device.blocked == 1) {
                        composer.W(-80328818)
                        color = (composer.k(s1.v0_2.a) as s1.t0_2).w
                    } else {
                        composer.W(-80327632)
                        color = (composer.k(s1.v0_2.a) as s1.t0_2).a
                    }
                    composer.p(false)
                    s1.h5_2.b(status, null, color, 0L, null, 0L, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
                    // The button is disabled while toggleState reads true.
                    val enabled = !ToggleStates.isTrue(toggleState)
                    composer.W(-1633490746)
                    val deviceChanged = composer.g(device)
                    var onClick = composer.L()
                    // The handler, PairCaptureLambda kind 18 holding the device and confirmState,
                    // is rebuilt only when composer.g reports that the device changed or the
                    // sentinel is stored.
                    if (deviceChanged || onClick === v1.k_2.a) {
                        onClick = PairCaptureLambda(18, device, confirmState)
                        composer.g0(onClick)
                    }
                    composer.p(false)
                    s1.t3_2.h(onClick as () -> Unit, null, enabled, null, null, null,
                        d2.m_2.d(-417407642, SingleCaptureLambda(14, device), composer), composer, 805306368, 506)
                    composer.p(true)
                }
            }
        }
        // invoke always returns Unit, whichever branch ran or was skipped.
        return Unit
    }
}
