/*
 * Composes one entry of a lazy list of FriendUser, taking the friend from items at the given
 * index. Both variants first build a dirty mask from changed and the composer, then either call
 * composer.R() or wrap four content lambdas with d2.m_2.d and hand them to s1.v1_2.a. Variant 0
 * pairs the friend with the first Conversation in selectedState whose peerUserId equals the
 * friend's id and passes it, possibly null, to MediaFormContent; variant 1 instead builds a
 * clickable modifier from onSelect and the friend and puts a ToolbarContent in variant 1 as its
 * fifth argument.
 */
package app.feed

import app.chat.MediaFormContent
import app.comments.ContentRenderer
import app.comments.IntegerCallbackAction
import kotlin.jvm.functions.Function4
import lorvenix.core.Conversation
import lorvenix.core.FriendUser
import lorvenix.core.MainApi

/**
 * Two layouts in one class, chosen by variant: 0 from the first constructor, 1 from the second.
 * Both constructors take the same seven values in a different order, with three androidx.compose.runtime.MutableState
 * parameters, so a positional call must match the intended constructor.
 */
class RoomListContent : kotlin.jvm.internal.Lambda<Unit>, Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Passes arity 4 to the Lambda base, matching the four invoke parameters.
     */
    constructor(
        items: List<FriendUser>,
        selectedState: androidx.compose.runtime.MutableState,
        onSelect: (FriendUser) -> Unit,
        scope: kotlinx.coroutines.CoroutineScope,
        api: MainApi,
        focusedState: androidx.compose.runtime.MutableState,
        expandedState: androidx.compose.runtime.MutableState,
    ) : super(4) {
        this.variant = 0
        this.items = items
        this.selectedState = selectedState
        this.onSelect = onSelect
        this.scope = scope
        this.api = api
        this.focusedState = focusedState
        this.expandedState = expandedState
    }

    constructor(
        items: List<FriendUser>,
        onSelect: (FriendUser) -> Unit,
        scope: kotlinx.coroutines.CoroutineScope,
        api: MainApi,
        selectedState: androidx.compose.runtime.MutableState,
        focusedState: androidx.compose.runtime.MutableState,
        expandedState: androidx.compose.runtime.MutableState,
    ) : super(4) {
        this.variant = 1
        this.items = items
        this.onSelect = onSelect
        this.scope = scope
        this.api = api
        this.selectedState = selectedState
        this.focusedState = focusedState
        this.expandedState = expandedState
    }

    @JvmField
    val variant: Int
    @JvmField
    val items: List<FriendUser>
    @JvmField
    val onSelect: (FriendUser) -> Unit
    @JvmField
    val scope: kotlinx.coroutines.CoroutineScope
    @JvmField
    val api: MainApi
    /**
     * selectedState must hold different types per variant: variant 0 casts its value to a List of
     * Conversation, while variant 1 hands it to ToolbarContent as visibleState, which casts its
     * value to Boolean.
     */
    @JvmField
    val selectedState: androidx.compose.runtime.MutableState
    @JvmField
    val focusedState: androidx.compose.runtime.MutableState
    @JvmField
    val expandedState: androidx.compose.runtime.MutableState

    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                var dirty: Int
                // When changed has neither bit of 6 set, composer.g(itemScope) decides whether 4
                // or 2 is added; when it has neither bit of 0x30 set, composer.e(index) decides
                // between 32 and 16; otherwise the bits from changed are kept as they are.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                // Worked case: changed = 128 with both composer calls false gives dirty 130, then
                // 146, and 146 and 0x93 is 146, so the second argument is false; changed = 0 gives
                // dirty 18, which masks to 18 and makes it true.
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    // List.get throws IndexOutOfBoundsException when index is not below
                    // items.size.
                    val friend = items.get(index)
                    composer.W(1863416007)
                    // Looks up the conversation whose peer is this friend
                    var match: Any? = null
                    // The state value is cast to List and each element to Conversation, so a
                    // non-list value or an element of another type throws.
                    val iterator = (selectedState.getValue() as List<*>).iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val peerUserId = (next as Conversation).peerUserId
                        // Null peer ids are skipped and the loop stops at the first match, so with
                        // several conversations for the same friend only the earliest in the list
                        // is used; no match leaves conversation null.
                        if (peerUserId != null && peerUserId == friend.id) {
                            match = next
                            break
                        }
                    }
                    val conversation = match as Conversation?
                    val topBarContent =
                        d2.m_2.d(
                            -543215768,
                            ContentRenderer(friend, 3),
                            composer,
                        )
                    val bodyContent =
                        d2.m_2.d(
                            490474309,
                            ContentRenderer(friend, 4),
                            composer,
                        )
                    val footerFab =
                        d2.m_2.d(
                            835037668,
                            ContentRenderer(friend, 5),
                            composer,
                        )
                    val item = d2.m_2.d(
                        1179601027,
                        MediaFormContent(onSelect, scope, focusedState, expandedState, conversation, friend, api),
                        composer
                    )
                    // The second argument is null here, where variant 1 passes its clickable
                    // modifier.
                    s1.v1_2.a(
                        topBarContent,
                        null, bodyContent,
                        footerFab,
                        item,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        224262,
                        454,
                    )
                    composer.p(false)
                } else {
                    composer.R()
                }
            }

            else -> {
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val friend = items.get(index)
                    composer.W(1183996953)
                    composer.W(-1633490746)
                    // Boolean or runs both composer calls on every pass; a new
                    // IntegerCallbackAction in mode 2 is passed to composer.g0 when either is true
                    // or composer.L() returned v1.k_2.a.
                    val callbackChanged = composer.g(onSelect) or composer.i(friend)
                    var onClick = composer.L()
                    if (callbackChanged || onClick == v1.k_2.a) {
                        onClick = IntegerCallbackAction(
                            onSelect,
                            friend,
                            2,
                        )
                        composer.g0(onClick)
                    }
                    composer.p(false)
                    // The callback value is cast to Function0<Unit> and given to
                    // androidx.compose.foundation.a_2.e on top of h2.o_2.b; the resulting modifier
                    // becomes the second argument of s1.v1_2.a.
                    val clickableModifier =
                        androidx.compose.foundation.a_2.e(
                            h2.o_2.b,
                            false,
                            null,
                            null,
                            onClick as Function0<Unit>,
                            7,
                        )
                    val topBarContent =
                        d2.m_2.d(
                            -1982108221,
                            ContentRenderer(friend, 15),
                            composer,
                        )
                    val bodyContent =
                        d2.m_2.d(
                            -1830053242,
                            ContentRenderer(friend, 16),
                            composer,
                        )
                    val item =
                        d2.m_2.d(
                            -1779368249,
                            ContentRenderer(friend, 17),
                            composer,
                        )
                    // ToolbarContent receives selectedState, focusedState and expandedState as its
                    // visibleState, valueState and otherState, and variant 1 there selects its
                    // else branch with two s1.t3_2.h calls.
                    val toolbar =
                        d2.m_2.d(
                            -1728683256,
                            ToolbarContent(scope, api, friend, selectedState, focusedState, expandedState, 1),
                            composer,
                        )
                    s1.v1_2.a(
                        topBarContent,
                        clickableModifier, bodyContent,
                        item,
                        toolbar,
                        null,
                        0.0f,
                        0.0f,
                        composer,
                        224262,
                        452,
                    )
                    composer.p(false)
                } else {
                    composer.R()
                }
            }
        }
    }
}
