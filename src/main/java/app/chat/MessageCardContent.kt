/*
 * Draws one message card as a row: a weighted column with the message preview text and its
 * creation time, then a forward button and a send button. Each layout node is opened the same way:
 * its measure policy, hash, locals and materialized modifier are read first and then applied
 * through v1.b_2.A. Both click handlers are built by helper functions and kept in the composer
 * between calls, and they are rebuilt only when their checked inputs report a change. Most state
 * fields are only passed on to those helpers; listState, sending and message are also read here
 * directly.
 */
package app.chat

import androidx.compose.foundation.layout.LayoutWeightElement
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi

class MessageCardContent(
    val message: ChatMessage,
    val onCopy: androidx.compose.runtime.MutableState<Any?>,
    val onReply: androidx.compose.runtime.MutableState<Any?>,
    val onDelete: androidx.compose.runtime.MutableState<Any?>,
    val viewModel: kotlinx.coroutines.CoroutineScope,
    val scope: MainApi,
    val itemState: Conversation,
    val listState: androidx.compose.runtime.MutableIntState,
    val sending: androidx.compose.runtime.MutableState<Any?>,
    val searchState: androidx.compose.runtime.MutableState<Any?>,
    val errorState: androidx.compose.runtime.MutableState<Any?>,
    val mediaState: androidx.compose.runtime.MutableState<Any?>,
    val pendingState: androidx.compose.runtime.MutableState<Any?>,
    val retryState: androidx.compose.runtime.MutableState<Any?>,
) : Function3<c1.w, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        cardScope: c1.w,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // When the 0x11 bits of changed equal 16 (for example changed = 16) and composer.B() is
        // true, only composer.R() runs and nothing is drawn. With changed = 17 the masked value is
        // 17, so the full card is drawn.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.R()
        } else {
            val rowModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.a, 10)
            val centerVertically = h2.c_2.Z
            val rowPolicy = c1.j1_2.a(c1.i.a, centerVertically, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = h2.a_2.c(rowModifier, composer)
            val constructor = g3.j_2.b
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = g3.j_2.f
            v1.b_2.A(setMeasurePolicy, rowPolicy, composer)
            val setLocals = g3.j_2.e
            v1.b_2.A(setLocals, rowLocals, composer)
            val setHash = g3.j_2.g
            // The hash is written only when composer.O is set or the stored value differs from
            // rowHash, so an unchanged node skips that write.
            if (composer.O || composer.L() != rowHash) {
                mb.s0_2.r(rowHash, composer, rowHash, setHash)
            }
            val setModifier = g3.j_2.d
            v1.b_2.A(setModifier, rowMaterialized, composer)
            if (!(1.0f > 0.0)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(1.0f, true)
            val columnPolicy = c1.t_2.a(c1.i.g(3), h2.c_2.b0, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = h2.a_2.c(element, composer)
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            v1.b_2.A(setMeasurePolicy, columnPolicy, composer)
            v1.b_2.A(setLocals, columnLocals, composer)
            if (composer.O || composer.L() != columnHash) {
                mb.s0_2.r(columnHash, composer, columnHash, setHash)
            }
            v1.b_2.A(setModifier, columnMaterialized, composer)
            val title = message.previewText()
            // A message without text is shown with the attachment label
            s1.h5_2.b(
                if (ne.j_2.C(title)) "\u9644\u4ef6\u6d88\u606f" else title, null, 0L, 0L, null, 0L, 0L, 0, false, 3, 0, null,
                composer, 0, 3072, 122878,
            )
            val createdAt = message.createdAt
            // ISO timestamp shown as "yyyy-MM-dd HH:mm:ss"
            val time = ne.j_2.T(19, ne.r_2.k(createdAt ?: "", 'T', ' '))
            val timeStyle = (composer.k(s1.l5_2.a) as s1.k5_2).o
            s1.h5_2.b(time, null, (composer.k(s1.v0_2.a) as s1.t0_2).a, 0L, null, 0L, 0L, 0, false, 0, 0, timeStyle, composer, 0, 0, 65530)
            composer.p(true)
            // Forwarding is enabled only while listState.f() returns 0 and sending reads false.
            // The send button below checks only the first condition, so it stays enabled while
            // sending is true.
            val forwardEnabled = listState.f() == 0 && !readBooleanState(sending)
            composer.W(-1224400529)
            val forwardChanged = composer.i(message) or composer.g(onCopy) or composer.g(onReply) or composer.g(onDelete)
            var forwardAction = composer.L()
            val empty = v1.k_2.a
            // The forward handler is rebuilt when any of the four checks on message, onCopy,
            // onReply and onDelete reports true, or when the value read back equals the v1.k_2.a
            // sentinel. Otherwise the lambda read back from composer.L() is reused.
            if (forwardChanged || forwardAction === empty) {
                forwardAction = buildForwardText(message, searchState, errorState, onCopy, onReply, onDelete)
                composer.g0(forwardAction)
            }
            @Suppress("UNCHECKED_CAST")
            val forwardClick = forwardAction as () -> Unit
            composer.p(false)
            s1.t3_2.h(forwardClick, null, forwardEnabled, null, null, null, ChatComposables.forwardButtonContent, composer, 805306368, 506)
            val sendEnabled = listState.f() == 0
            composer.W(-1224400529)
            // The send handler is keyed on viewModel, scope, itemState and message. A change to
            // mediaState, pendingState or retryState alone does not rebuild it, even though those
            // states are passed to createOnStatusChange.
            val sendChanged = composer.i(viewModel) or composer.i(scope) or composer.g(itemState) or composer.i(message)
            var sendAction = composer.L()
            if (sendChanged || sendAction === empty) {
                sendAction = createOnStatusChange(viewModel, message, listState, scope, itemState, mediaState, pendingState, retryState)
                composer.g0(sendAction)
            }
            @Suppress("UNCHECKED_CAST")
            val sendClick = sendAction as () -> Unit
            composer.p(false)
            s1.t3_2.h(
                sendClick, null, sendEnabled, null, null, null,
                d2.m_2.d(217645265, ComposeLambda(1, message, listState), composer), composer, 805306368, 506,
            )
            composer.p(true)
        }
    }
}
