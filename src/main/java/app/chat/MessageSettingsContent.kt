/*
 * Renders one of four Compose content blocks, chosen by the variant fixed at construction: a
 * confirm button, a column with an info text, message field, time field and hint, a column of
 * three label fields, or a submit button. Each branch reads its three MutableState fields and
 * works out an enabled flag from them. It caches its callbacks in the composer and passes them to
 * the shared button or text-field calls. A cached callback is rebuilt only when the stored value
 * is the v1.k_2.a marker or, for keyed callbacks, when composer.g reports a change for its state.
 */
package app.chat

import androidx.compose.foundation.layout.FillElement
import app.common.ClickActionLambda
import app.common.TextChangeLambda
import app.labels.LabelComposables
import app.ui.ComposeNodes
import app.ui.StateAccess

/**
 * The meaning of the three states depends on variant. In 0, primaryState keys the click callback
 * and secondaryState feeds the sending check. In 1, primaryState is the time text, secondaryState
 * the message text and tertiaryState the sending flag. In 2, each state is one field's text.
 * Otherwise, the first two feed the enabled check and tertiaryState goes into the click callback.
 */
class MessageSettingsContent(
    val primaryState: androidx.compose.runtime.MutableState,
    val secondaryState: androidx.compose.runtime.MutableState,
    val tertiaryState: androidx.compose.runtime.MutableState,
    val variant: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be the androidx.compose.runtime.Composer composer and p2 a Number, or the casts throw ClassCastException. When
     * the low two bits of p2 equal 2 and composer.B() is true, only composer.R() runs and nothing
     * else is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // variant never changes after construction, so an instance always renders the same branch;
        // any value other than 0, 1 or 2 falls to the else branch.
        when (variant) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                // Example: a p2 of 2 gives 2 and 3 = 2, so composer.B() decides whether to skip; a
                // p2 of 0 or 3 never equals 2, so the content always renders.
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The button is enabled only while ScheduleStates.isSending(secondaryState) is
                    // false.
                    val enabled = !ScheduleStates.isSending(secondaryState)
                    composer.W(-1633490746)
                    val cached = primaryState
                    val key = composer.g(cached)
                    var cachedValue = composer.L()
                    // The callback is rebuilt when composer.g(primaryState) returns true or the
                    // stored value is the v1.k_2.a marker; otherwise the earlier ButtonAction,
                    // holding tertiaryState and primaryState, is reused.
                    if (key || cachedValue === v1.k_2.a) {
                        cachedValue = ButtonAction(tertiaryState, cached, 7)
                        composer.g0(cachedValue)
                    }
                    val onClick = cachedValue as () -> Unit
                    // Pairs with composer.W(-1633490746); every W call in this class is followed
                    // by one p(false) before the component that uses the cached value.
                    composer.p(false)
                    s1.t3_2.h(onClick, null, enabled, null, null, null, ScheduledMessageComposables.confirmButtonText,
                        composer, 805306368, 506)
                }
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Column node with 8dp spacing, emitted inline
                    val measurePolicy = c1.t_2.a(c1.i.g(8), h2.c_2.b0, composer, 6)
                    // The key hash, local map and the modifier from h2.a_2.c are read before the
                    // node is started, so the setters below can write them into it.
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val modifier = h2.a_2.c(h2.o_2.b, composer)
                    val factory = g3.j_2.b
                    composer.Z()
                    // composer.O picks between composer.l(factory) and composer.j0(); the setters
                    // below run in both cases.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setHash = g3.j_2.g
                    // The hash is written when composer.O is true or composer.L() differs from
                    // compositeKeyHash, so an unchanged hash on a later pass is left as it is.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        ComposeNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    v1.b_2.A(g3.j_2.d, modifier, composer)
                    val typographyLocal = s1.l5_2.a
                    val infoStyle = (composer.k(typographyLocal) as s1.k5_2).l
                    val colorSchemeLocal = s1.v0_2.a
                    // First child: a fixed informational text using typography field l and
                    // color-scheme field s.
                    s1.h5_2.b("\u6d88\u606f\u4f1a\u7531\u670d\u52a1\u5668\u5728\u6307\u5b9a\u65f6\u95f4\u6295\u9012\uff1b\u5373\u4f7f\u5e94\u7528\u5173\u95ed\u4e5f\u4e0d\u4f1a\u4e22\u5931\u3002",
                        null, (composer.k(colorSchemeLocal) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, infoStyle,
                        composer, 6, 0, 65530)
                    val textState = secondaryState
                    // A non-String value in secondaryState throws ClassCastException here.
                    val label = textState.getValue() as String
                    val sendingState = tertiaryState
                    val enabled = !ScheduleStates.isSending(sendingState)
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    composer.W(5004770)
                    var cachedValue = composer.L()
                    val empty = v1.k_2.a
                    // Unlike the time setter below, this StateSetterLambda (tag 5) is rebuilt only
                    // when the stored value is the v1.k_2.a marker, not when composer.g would
                    // report a change for secondaryState.
                    if (cachedValue === empty) {
                        cachedValue = StateSetterLambda(textState, 5)
                        composer.g0(cachedValue)
                    }
                    val onTextChange = cachedValue as (String) -> Unit
                    composer.p(false)
                    s1.d3_2.a(label, onTextChange, fill, enabled, null, ScheduledMessageComposables.messageLabel, null,
                        null, null, null, null, false, 4, 2, null, null, composer, 1573296, 905969664, 7602096)
                    val timeState = primaryState
                    val value = timeState.getValue() as String
                    // This flag is read directly as a Boolean rather than through
                    // ScheduleStates.isSending, so a non-Boolean value throws ClassCastException.
                    val visible = !(sendingState.getValue() as Boolean)
                    composer.W(5004770)
                    val key = composer.g(timeState)
                    var timeCachedValue = composer.L()
                    // Keyed on timeState: a different MutableState instance yields a new
                    // StateSetterLambda (tag 6) bound to it.
                    if (key || timeCachedValue === empty) {
                        timeCachedValue = StateSetterLambda(timeState, 6)
                        composer.g0(timeCachedValue)
                    }
                    val onTimeChange = timeCachedValue as (String) -> Unit
                    composer.p(false)
                    s1.d3_2.a(value, onTimeChange, fill, visible, null, ScheduledMessageComposables.timeLabel,
                        ScheduledMessageComposables.timePlaceholder, null, null, null, null, true, 0, 0, null, null,
                        composer, 14156160, 12582912, 8257328)
                    val hintStyle = (composer.k(typographyLocal) as s1.k5_2).o
                    // Last child: a fixed hint text in typography field o, emitted after both
                    // fields.
                    s1.h5_2.b("\u6309\u672c\u673a\u65f6\u533a\u586b\u5199\uff0c\u6700\u591a\u63d0\u524d 30 \u5929\u3002",
                        null, (composer.k(colorSchemeLocal) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, hintStyle,
                        composer, 6, 0, 65530)
                    // Pairs with the node started by composer.Z() above; the two texts and two
                    // fields emitted in between are its content.
                    composer.p(true)
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Column node with 10dp spacing holding three text fields
                    val measurePolicy = c1.t_2.a(c1.i.g(10), h2.c_2.b0, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val modifier = h2.a_2.c(h2.o_2.b, composer)
                    val factory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setHash = g3.j_2.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        ComposeNodes.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    v1.b_2.A(g3.j_2.d, modifier, composer)
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val empty = v1.k_2.a

                    val label = primaryState.getValue() as String
                    val labelTransformation = w3.p_2()
                    // A fresh w3.p_2() and k1.p0_2(7, 123) are built on every call for each field;
                    // unlike the callbacks, they are not cached through the composer.
                    val labelOptions = k1.p0_2(7, 123)
                    composer.W(5004770)
                    val labelKey = composer.g(primaryState)
                    var labelCached = composer.L()
                    // Keyed on primaryState, so a new state instance rebuilds TextChangeLambda
                    // with tag 8; the second and third fields repeat this with tags 9 and 10.
                    if (labelKey || labelCached === empty) {
                        labelCached = TextChangeLambda(primaryState, 8)
                        composer.g0(labelCached)
                    }
                    val onLabelChange = labelCached as (String) -> Unit
                    composer.p(false)
                    // The fourth argument, which variant 1 fills with its enabled flag, is false
                    // here and for both fields below.
                    s1.d3_2.a(label, onLabelChange, fill, false, null, LabelComposables.firstFieldLabel, null, null,
                        labelTransformation, labelOptions, null, true, 0, 0, null, null, composer, 1573248, 12779520,
                        8208312)

                    val secondary = secondaryState.getValue() as String
                    val secondaryTransformation = w3.p_2()
                    val secondaryOptions = k1.p0_2(7, 123)
                    composer.W(5004770)
                    val secondaryKey = composer.g(secondaryState)
                    var secondaryCached = composer.L()
                    if (secondaryKey || secondaryCached === empty) {
                        secondaryCached = TextChangeLambda(secondaryState, 9)
                        composer.g0(secondaryCached)
                    }
                    val onSecondaryChange = secondaryCached as (String) -> Unit
                    composer.p(false)
                    s1.d3_2.a(secondary, onSecondaryChange, fill, false, null, LabelComposables.secondFieldLabel, null,
                        null, secondaryTransformation, secondaryOptions, null, true, 0, 0, null, null, composer, 1573248,
                        12779520, 8208312)

                    val tertiary = tertiaryState.getValue() as String
                    val tertiaryTransformation = w3.p_2()
                    val tertiaryOptions = k1.p0_2(7, 123)
                    composer.W(5004770)
                    val tertiaryKey = composer.g(tertiaryState)
                    var tertiaryCached = composer.L()
                    if (tertiaryKey || tertiaryCached === empty) {
                        tertiaryCached = TextChangeLambda(tertiaryState, 10)
                        composer.g0(tertiaryCached)
                    }
                    val onTertiaryChange = tertiaryCached as (String) -> Unit
                    composer.p(false)
                    s1.d3_2.a(tertiary, onTertiaryChange, fill, false, null, LabelComposables.thirdFieldLabel, null,
                        null, tertiaryTransformation, tertiaryOptions, null, true, 0, 0, null, null, composer, 1573248,
                        12779520, 8208312)
                    composer.p(true)
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Enabled only when StateAccess.readBooleanState(primaryState) and
                    // StateAccess.readBoolean(secondaryState) are both false.
                    val enabled = !StateAccess.readBooleanState(primaryState) && !StateAccess.readBoolean(secondaryState)
                    composer.W(5004770)
                    var cachedValue = composer.L()
                    // Not keyed on tertiaryState: the ClickActionLambda (tag 12) is built only
                    // when the stored value is the v1.k_2.a marker and is reused afterwards.
                    if (cachedValue === v1.k_2.a) {
                        cachedValue = ClickActionLambda(tertiaryState, 12)
                        composer.g0(cachedValue)
                    }
                    val onClick = cachedValue as () -> Unit
                    composer.p(false)
                    s1.t3_2.h(onClick, null, enabled, null, null, null, LabelComposables.submitButtonContent, composer,
                        805306374, 506)
                }
            }
        }
        return Unit
    }
}
