/*
 * Renders one row of a lazy list of pending messages. The item at the given position is wrapped in
 * a full-width row holding a surface whose content is a PendingMessageRowContent. invoke takes the
 * item scope, index, composer and change flags, and those flags decide whether the row is rebuilt
 * or skipped. All the constructor values are forwarded unchanged to PendingMessageRowContent,
 * which gets the chosen item instead of the whole list.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager
import app.ui.ComposeNodes
import kotlin.jvm.internal.Lambda

class ReminderItemContent(
    val items: List<PendingMessage>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val settings: SessionManager,
    val index: Int,
    val store: MessageStore,
    val conversation: Conversation,
    val enabled: Boolean,
    val actions: androidx.compose.runtime.MutableIntState,
    val api: MainApi,
    val context: Context,
    val titleState: androidx.compose.runtime.MutableState,
    val subtitleState: androidx.compose.runtime.MutableState,
    val selectedState: androidx.compose.runtime.MutableState,
    val expandedState: androidx.compose.runtime.MutableState,
    val checkedState: androidx.compose.runtime.MutableState,
    val errorState: androidx.compose.runtime.MutableState,
    val scrollState: androidx.compose.runtime.MutableLongState,
    val valueState: androidx.compose.runtime.MutableState,
    val labelState: androidx.compose.runtime.MutableState,
    val hintState: androidx.compose.runtime.MutableState,
    val enabledState: androidx.compose.runtime.MutableState
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
        val position = (p2 as Number).toInt()
        val composer = p3 as androidx.compose.runtime.Composer
        val changed = (p4 as Number).toInt()
        // When the caller's flags leave the bits under mask 6 unset, 4 is added if
        // composer.g(itemScope) is true, else 2; position is handled the same way below, with 32
        // or 16 under mask 0x30.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.g(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(position)) 32 else 16)
        }
        // Example: changed 0 with both checks false gives dirty 2 or 16 = 18, and 18 and 0x93 =
        // 18, not 146, so the second argument is true. changed 128 with both checks false gives
        // 146, so it is false.
        if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
            // Throws IndexOutOfBoundsException if position is outside items.
            val reminder = items[position]
            composer.W(-867787379)
            // Full-width row node, emitted inline
            val fill: FillElement = androidx.compose.foundation.layout.c_2.a
            val measurePolicy = c1.j1_2.a(c1.i.b, h2.c_2.Y, composer, 6)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val modifier = h2.a_2.c(fill, composer)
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
            // The shape comes from field c of the s1.g4_2.a local and the container color from
            // field y of the color-scheme local; both are read on each call.
            val shape = (composer.k(s1.g4_2.a) as s1.f4_2).c
            val containerColor = (composer.k(s1.v0_2.a) as s1.t0_2).y
            s1.k4_2.a(
                null, shape, containerColor, 0L, 0.0f, 0.0f,
                d2.m_2.d(
                    2093525424,
                    PendingMessageRowContent(
                        reminder, scope, settings, index, store, conversation, enabled, actions, api, context,
                        titleState, subtitleState, selectedState, expandedState, checkedState, errorState,
                        scrollState, valueState, labelState, hintState, enabledState
                    ),
                    composer
                ),
                composer, 12582912, 121
            )
            composer.p(true)
            // The closing calls run in reverse of the opening order: p(true) for the row node
            // begun by composer.Z(), then p(false) for composer.W(-867787379).
            composer.p(false)
        } else {
            composer.R()
        }
        return Unit
    }
}
