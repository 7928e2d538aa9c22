/*
 * Holds one of four Compose content lambdas, chosen by the variant its constructor sets. Variant 0
 * lays out a column with a loading indicator, a fixed text for an empty list, or a list whose item
 * content is a remembered ScheduledMessageList. Variants 1 to 3 each draw a button whose enabled
 * flag comes from the shared states and whose click handler is a remembered ConfirmAction. The
 * same untyped fields hold different kinds of value per variant, and invoke casts them back to
 * what the matching constructor stored.
 */
package app.chat

import account.PasswordButtonContent
import actions.ConfirmAction
import android.content.ContentResolver
import common.FileDialogs
import common.MessageDialogs
import common.PasswordDialogs
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import widgets.ActionButtonContent

class ScheduledMessageContent1 : (Any?, Any?) -> Any? {
    /**
     * Each constructor sets this once: 1 for the onDone form, 2 for the resolver-and-scope form, 3
     * for the form with subject and callback states, and 0 for the selection-and-conversation
     * form. invoke treats any other value as 3.
     */
    @JvmField val variant: Int
    @JvmField val scope: kotlinx.coroutines.CoroutineScope
    /**
     * This holds a Map of fields in variant 1 and a MutableState otherwise, and only variant 2
     * reads its value, as a List. source likewise holds the ContentResolver in variant 1 and a
     * MutableState otherwise, which variant 2 uses as its sending state.
     */
    @JvmField val payload: Any?
    @JvmField val source: Any?
    @JvmField val api: MainApi
    /**
     * Each button variant reads this as a String: variants 1 and 2 need it to be non-blank (or the
     * list non-empty), while variant 3 needs it to be non-empty.
     */
    @JvmField val inputState: androidx.compose.runtime.MutableState
    /**
     * This is a plain String in variant 1 and a MutableState in every other variant.
     */
    @JvmField val target: Any?
    @JvmField val valueState: androidx.compose.runtime.MutableState
    /**
     * Variant 3 compares its String with valueState's String, and the two must be equal.
     */
    @JvmField val confirmState: androidx.compose.runtime.MutableState
    /**
     * This holds a String in variant 1, the ContentResolver in variant 2, a MutableState in
     * variant 3 and the Conversation in variant 0. callback holds onDone in variant 1, a
     * MutableState in variants 2 and 3, and the MutableIntState selection in variant 0.
     */
    @JvmField val subject: Any?
    @JvmField val callback: Any?
    @JvmField val busyState: androidx.compose.runtime.MutableState
    /**
     * This holds a List: in variant 0 an empty list selects the fixed text, and in variant 1 a
     * non-empty list can enable the button.
     */
    @JvmField val itemsState: androidx.compose.runtime.MutableState
    @JvmField val statusState: androidx.compose.runtime.MutableState

    constructor(
        resolver: ContentResolver,
        onDone: Function0<*>,
        target: String,
        subject: String,
        fields: Map<*, *>,
        scope: kotlinx.coroutines.CoroutineScope,
        inputState: androidx.compose.runtime.MutableState,
        valueState: androidx.compose.runtime.MutableState,
        confirmState: androidx.compose.runtime.MutableState,
        busyState: androidx.compose.runtime.MutableState,
        itemsState: androidx.compose.runtime.MutableState,
        statusState: androidx.compose.runtime.MutableState,
        api: MainApi,
    ) {
        variant = 1
        this.scope = scope
        payload = fields
        source = resolver
        this.api = api
        this.inputState = inputState
        this.target = target
        this.valueState = valueState
        this.confirmState = confirmState
        this.subject = subject
        callback = onDone
        this.busyState = busyState
        this.itemsState = itemsState
        this.statusState = statusState
    }

    /**
     * The arguments must be a Composer and a Number. In every variant, when the Number's low two
     * bits equal 2 and composer.B() returns true, only composer.R() runs. For example, flags 6
     * gives 6 and 3 = 2, while 7 gives 3 and takes the full path.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Column: loading indicator, empty hint or the message list
                    val spacing = c1.i.g(8f)
                    val conversation = subject as Conversation
                    val selection = callback as androidx.compose.runtime.MutableIntState
                    val payloadState = payload as androidx.compose.runtime.MutableState
                    val sourceState = source as androidx.compose.runtime.MutableState
                    val targetState = target as androidx.compose.runtime.MutableState
                    val measurePolicy = c1.t_2.a(spacing, h2.c_2.b0, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = h2.a_2.c(h2.o_2.b, composer)
                    val factory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, locals, composer)
                    val setKeyHash = g3.j_2.g
                    // The key hash read at entry is handed to mb.s0_2.r only when composer.O is
                    // true or composer.L() returns a different value.
                    if (composer.O || composer.L() != keyHash) {
                        mb.s0_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, modifier, composer)
                    // Loading takes priority: while ScheduledMessageScreen.isLoading(busyState) is
                    // true, the item list is never read, even when it already holds entries.
                    if (ScheduledMessageScreen.isLoading(busyState)) {
                        // On every path, each composer.W call with a fixed key is followed by a
                        // composer.p(false) before the branch ends, and composer.p(true) follows
                        // after the branch; keep this pairing when adding a branch.
                        composer.W(1986597061)
                        s1.p3_2.c(androidx.compose.foundation.layout.c_2.a, 0L, 0L, 0, 0.0f, composer, 6)
                        composer.p(false)
                    } else {
                        // itemsState.value must be a List, and when it is empty the fixed string
                        // literal below is shown in place of the list.
                        if ((itemsState.value as List<*>).isEmpty()) {
                            composer.W(1986731725)
                            s1.h5_2.b(
                                "\u5f53\u524d\u6ca1\u6709\u5f85\u53d1\u9001\u7684\u5b9a\u65f6\u6d88\u606f",
                                null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 6, 0, 131066,
                            )
                            composer.p(false)
                        } else {
                            composer.W(1986914532)
                            val listModifier = androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.a, 0.0f, 320f, 1,
                            )
                            val listSpacing = c1.i.g(6f)
                            composer.W(-1224400529)
                            // Only these six inputs feed the check, and the other arguments of
                            // ScheduledMessageList are not compared, so a new value in one of
                            // those alone leaves changed false.
                            val changed = composer.g(inputState) or composer.g(valueState) or
                                composer.g(confirmState) or composer.i(scope) or composer.i(api) or
                                composer.g(conversation)
                            var remembered = composer.L()
                            // When the check passes, the new ScheduledMessageList goes to
                            // composer.g0 and is used at once; otherwise the value from
                            // composer.L() is cast and used as the item content.
                            if (changed || remembered == v1.k_2.a) {
                                val list = ScheduledMessageList(
                                    scope, itemsState, inputState, valueState, confirmState, busyState,
                                    statusState, payloadState, sourceState, targetState, selection, conversation, api,
                                )
                                composer.g0(list)
                                remembered = list
                            }
                            @Suppress("UNCHECKED_CAST")
                            val itemContent = remembered as (Any?) -> Unit
                            // This call matches composer.W(-1224400529), and the one after
                            // mb.ib_2.a matches the branch's composer.W(1986914532).
                            composer.p(false)
                            mb.ib_2.a(
                                24582, 494, listSpacing, null, null, itemContent, null, listModifier, composer,
                                null, null, false,
                            )
                            composer.p(false)
                        }
                    }
                    composer.p(true)
                }
            }
            // Variant 1 compares ten inputs before reusing its action: scope, the Map, the
            // resolver, api and onDone through composer.i, and the states and Strings through
            // composer.g.
            1 -> {
                val subjectText = subject as String
                val targetText = target as String
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The button is enabled only when MessageDialogs.isSending(busyState) is false
                    // and either the text is not blank or itemsState holds an item. For example,
                    // two spaces with an empty list stay disabled, while the same text with one
                    // item is enabled.
                    val sending = MessageDialogs.isSending(busyState)
                    val enabled = !sending &&
                        (!(inputState.value as String).isBlank() || !(itemsState.value as List<*>).isEmpty())
                    composer.W(-1224400529)
                    val changed = composer.i(scope) or composer.i(payload as Map<*, *>) or
                        composer.i(source as ContentResolver) or composer.i(api) or composer.g(inputState) or
                        composer.g(targetText) or composer.g(valueState) or composer.g(confirmState) or
                        composer.g(subjectText) or composer.g(callback as Function0<*>)
                    val fields = payload as Map<*, *>
                    val resolver = source as ContentResolver
                    val onDone = callback as Function0<*>
                    var remembered = composer.L()
                    if (changed || remembered == v1.k_2.a) {
                        val action = ConfirmAction(
                            resolver, onDone, targetText, subjectText, fields, scope, busyState, statusState,
                            itemsState, inputState, valueState, confirmState, api,
                        )
                        composer.g0(action)
                        remembered = action
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // The button content is SendButtonContent over busyState, and the remembered
                    // action is passed as the click handler whatever the enabled flag is.
                    s1.t3_2.h(
                        onClick, null, enabled, null, null, null,
                        d2.m_2.d(1617135446, SendButtonContent(busyState, 11), composer), composer,
                        805306368, 506,
                    )
                }
            }
            // Variant 2 takes its sending state from source and its list from payload, so
            // busyState only passes through to ConfirmAction and plays no part in the enabled
            // check.
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val flags = (p2 as Number).toInt()
                val sendingState = source as androidx.compose.runtime.MutableState
                if ((flags and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The button is enabled when the text is not blank or the payload list has an
                    // entry, and FileDialogs.isSending(sendingState) is false. Blank text with one
                    // entry enables it, while a true sending result disables it whatever the
                    // content.
                    val enabled = (!(inputState.value as String).isBlank() ||
                        !((payload as androidx.compose.runtime.MutableState).value as List<*>).isEmpty()) && !FileDialogs.isSending(sendingState)
                    composer.W(-1224400529)
                    val servicesChanged = composer.i(scope) or composer.i(subject as ContentResolver) or
                        composer.i(api)
                    val statesChanged = composer.g(inputState) or servicesChanged or composer.g(valueState) or
                        composer.g(confirmState) or composer.g(busyState) or composer.g(itemsState)
                    // Nine inputs are compared, ending with statusState; payload, source, target
                    // and callback are not compared, so a change in those alone keeps the stored
                    // action.
                    val changed = statesChanged or composer.g(statusState)
                    val payloadState = payload as androidx.compose.runtime.MutableState
                    val resolver = subject as ContentResolver
                    val targetState = target as androidx.compose.runtime.MutableState
                    val callbackState = callback as androidx.compose.runtime.MutableState
                    var remembered = composer.L()
                    if (changed || remembered == v1.k_2.a) {
                        val action = ConfirmAction(
                            resolver, scope, sendingState, payloadState, inputState, valueState, confirmState,
                            busyState, itemsState, targetState, statusState, callbackState, api,
                        )
                        composer.g0(action)
                        remembered = action
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    s1.t3_2.h(
                        onClick, null, enabled, null, null, null,
                        d2.m_2.d(-1801937737, ActionButtonContent(sendingState, 6), composer), composer,
                        805306368, 506,
                    )
                }
            }
            else -> {
                // Only variant 3 reaches this branch, since the constructors set nothing other
                // than 0 to 3.
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val saving = PasswordDialogs.isSaving(busyState)
                    // a password of 8 to 128 characters that matches its confirmation
                    val enabled: Boolean
                    // The text in inputState only needs length above zero, so, unlike variants 1
                    // and 2, whitespace alone counts. A 128-character value equal to its
                    // confirmation enables the button, while 129 or 7 characters, or any mismatch,
                    // keep it disabled.
                    if (!saving && (inputState.value as String).length > 0) {
                        val length = (valueState.value as String).length
                        enabled = 8 <= length && length < 129 &&
                            (valueState.value as String) == (confirmState.value as String)
                    } else {
                        enabled = false
                    }
                    composer.W(-1224400529)
                    // Only scope, api, inputState, valueState and confirmState are compared, so
                    // changes to busyState, itemsState, statusState or the five extra states alone
                    // do not rebuild ConfirmAction.
                    val servicesChanged = composer.i(scope) or composer.i(api)
                    val inputChanged = composer.g(inputState) or servicesChanged or composer.g(valueState)
                    val changed = composer.g(confirmState) or inputChanged
                    val payloadState = payload as androidx.compose.runtime.MutableState
                    val sourceState = source as androidx.compose.runtime.MutableState
                    val targetState = target as androidx.compose.runtime.MutableState
                    val subjectState = subject as androidx.compose.runtime.MutableState
                    val callbackState = callback as androidx.compose.runtime.MutableState
                    var remembered = composer.L()
                    if (changed || remembered == v1.k_2.a) {
                        val action = ConfirmAction(
                            scope, busyState, inputState, valueState, confirmState, itemsState, statusState,
                            payloadState, sourceState, targetState, subjectState, callbackState, api,
                        )
                        composer.g0(action)
                        remembered = action
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    s1.t3_2.h(
                        onClick, null, enabled, null, null, null,
                        d2.m_2.d(1659539954, PasswordButtonContent(busyState, 2), composer), composer,
                        805306368, 506,
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Here the resolver goes into subject, not source as in variant 1, and invoke's variant 2
     * branch reads it back from subject.
     */
    constructor(
        resolver: ContentResolver,
        scope: kotlinx.coroutines.CoroutineScope,
        inputState: androidx.compose.runtime.MutableState,
        valueState: androidx.compose.runtime.MutableState,
        confirmState: androidx.compose.runtime.MutableState,
        busyState: androidx.compose.runtime.MutableState,
        itemsState: androidx.compose.runtime.MutableState,
        statusState: androidx.compose.runtime.MutableState,
        payload: androidx.compose.runtime.MutableState,
        source: androidx.compose.runtime.MutableState,
        target: androidx.compose.runtime.MutableState,
        callback: androidx.compose.runtime.MutableState,
        api: MainApi,
    ) {
        variant = 2
        this.scope = scope
        subject = resolver
        this.api = api
        this.inputState = inputState
        this.valueState = valueState
        this.confirmState = confirmState
        this.busyState = busyState
        this.itemsState = itemsState
        this.statusState = statusState
        this.payload = payload
        this.source = source
        this.target = target
        this.callback = callback
    }

    /**
     * Variant 3 stores every slot as a MutableState except scope and api, and invoke casts
     * payload, source, target, subject and callback back to MutableState.
     */
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        inputState: androidx.compose.runtime.MutableState,
        valueState: androidx.compose.runtime.MutableState,
        confirmState: androidx.compose.runtime.MutableState,
        busyState: androidx.compose.runtime.MutableState,
        itemsState: androidx.compose.runtime.MutableState,
        statusState: androidx.compose.runtime.MutableState,
        payload: androidx.compose.runtime.MutableState,
        source: androidx.compose.runtime.MutableState,
        target: androidx.compose.runtime.MutableState,
        subject: androidx.compose.runtime.MutableState,
        callback: androidx.compose.runtime.MutableState,
        api: MainApi,
    ) {
        variant = 3
        this.scope = scope
        this.api = api
        this.inputState = inputState
        this.valueState = valueState
        this.confirmState = confirmState
        this.busyState = busyState
        this.itemsState = itemsState
        this.statusState = statusState
        this.payload = payload
        this.source = source
        this.target = target
        this.subject = subject
        this.callback = callback
    }

    /**
     * Variant 0 keeps the Conversation in subject and the selection in callback, and invoke casts
     * both back and passes them with the payload, source and target states to
     * ScheduledMessageList.
     */
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        inputState: androidx.compose.runtime.MutableState,
        valueState: androidx.compose.runtime.MutableState,
        confirmState: androidx.compose.runtime.MutableState,
        busyState: androidx.compose.runtime.MutableState,
        itemsState: androidx.compose.runtime.MutableState,
        statusState: androidx.compose.runtime.MutableState,
        payload: androidx.compose.runtime.MutableState,
        source: androidx.compose.runtime.MutableState,
        target: androidx.compose.runtime.MutableState,
        selection: androidx.compose.runtime.MutableIntState,
        conversation: Conversation,
        api: MainApi,
    ) {
        variant = 0
        this.inputState = inputState
        this.valueState = valueState
        this.confirmState = confirmState
        this.scope = scope
        this.api = api
        subject = conversation
        this.busyState = busyState
        this.itemsState = itemsState
        callback = selection
        this.statusState = statusState
        this.payload = payload
        this.source = source
        this.target = target
    }
}
