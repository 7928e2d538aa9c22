/*
 * Renders one row of a lazy list in one of five forms: chat messages, moments, two layouts of
 * friend users, and notifications. Each constructor packs its arguments into the same five generic
 * fields in its own order, and invoke casts them back according to kind. On each call, invoke
 * first checks the change flags to decide whether the row can be skipped. It then reads the
 * element at the given position and remembers a click or dismiss action keyed on the inputs that
 * action captures. Finally it passes that action, with nested content lambdas, to a card, frame or
 * row component, and hands the caller's MutableState objects on to them.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.comments.IntStateSetter
import app.comments.IntegerCallbackAction
import app.comments.ContentRenderer
import app.comments.SectionCardContent
import app.feed.FieldsContentLambda
import app.util.AvatarImage
import app.widgets.CardBlocks
import app.chat.ContentBlocks
import notice.ui.ItemIconContent
import lorvenix.core.ChatMessage
import lorvenix.core.FriendUser
import app.model.NotificationItem
import lorvenix.core.MainApi
import app.model.Moment
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

/**
 * Item content for the lazy lists; [kind] selects which list the items belong to.
 */
class ItemListLambda private constructor(
    private val kind: Int,
    private val bridge: Any?,
    private val payload: Any?,
    private val actionCallback: Any?,
    private val itemProvider: Any?,
    private val failureMessage: Any?
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Friend-user list with a click handler (kind 2): onSelect goes to itemProvider, firstState to
     * failureMessage, secondState to payload and thirdState to actionCallback, which is the order
     * invoke reads them back in.
     */
    constructor(
        list: List<*>,
        onSelect: (Any?) -> Unit,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>
    ) : this(2, list, secondState, thirdState, onSelect, firstState)

    /**
     * The caller picks the kind here. In invoke, kind 3 reads extra as a MutableIntState and any
     * kind above 3 reads it as a callback, so extra must match the kind passed.
     */
    constructor(
        list: List<*>,
        scope: CoroutineScope,
        api: MainApi,
        extra: Any?,
        state: MutableState<*>,
        kind: Int
    ) : this(kind, list, api, extra, scope, state)

    /**
     * Moment list (kind 1): the nullable index lands in itemProvider and label in actionCallback,
     * and both are later cast back to Int? and String? for the section content.
     */
    constructor(
        list: List<*>,
        state: MutableState<*>,
        onChange: (Any?) -> Unit,
        index: Int?,
        label: String?
    ) : this(1, list, onChange, label, index, state)

    /**
     * Chat list (kind 0): the two states are stored crosswise, with otherState in payload and
     * state in failureMessage, and invoke relies on that order when building the dismiss action.
     */
    constructor(
        list: List<*>,
        state: MutableState<*>,
        scope: CoroutineScope,
        listState: LazyListState,
        otherState: MutableState<*>
    ) : this(0, list, otherState, listState, scope, state)

    /**
     * Arity 4 matches the lazy item content signature of scope, index, composer and change flags;
     * the element is always list[position], so an index past the list end throws and an element of
     * another type fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, position: Int, composer: Composer, modifiedHashCode: Int) {
        // Skips the item when neither the scope nor the index changed.
        var dirty = modifiedHashCode
        // Bits 2 and 4 of the flags describe the item scope; when the caller left both clear, the
        // composer is asked whether the scope changed, giving 4 if it did and 2 if not.
        if ((modifiedHashCode and 6) == 0) {
            dirty = (if (composer.changed(item)) 4 else 2) or modifiedHashCode
        }
        // Bits 16 and 32 describe the position the same way; e.g. flags 0 with a changed scope and
        // the same position give 4 then 4 or 16 = 20.
        if ((modifiedHashCode and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(position)) 32 else 16)
        }
        // The row is skipped only when the masked flags equal 146, meaning unchanged scope,
        // unchanged position and the 128 bit set, with bit 1 clear; 20 masks to 16 and 18 masks to
        // 18, so both run.
        if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // Each branch opens an outer replace group and closes it at its end. Branches that
        // remember an action nest an inner group around the remember step, and those groups must
        // open and close in this order so the composer's slots line up on every recomposition.
        when (kind) {
            0 -> {
                val list = bridge as List<*>
                val chatMessage = list[position] as ChatMessage
                composer.startReplaceGroup(949831790)
                val modifier = Modifier.fillMaxWidth()
                composer.startReplaceGroup(-1224400529)
                val scope = itemProvider as CoroutineScope
                val listState = actionCallback as LazyListState
                // The dismiss action is rebuilt whenever the message, either state, the scope or
                // the list state changes; otherwise the instance stored on the last composition is
                // reused, so the card keeps a stable callback.
                val invalid = composer.changedInstance(chatMessage) or composer.changed(failureMessage) or
                    composer.changedInstance(scope) or composer.changed(listState)
                var onDismiss = composer.rememberedValue()
                if (invalid || onDismiss === Composer.Empty) {
                    onDismiss = RefreshAction(
                        chatMessage,
                        scope,
                        payload as MutableState<Boolean>,
                        failureMessage as MutableState<Boolean>,
                        listState
                    )
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceGroup()
                CardBlocks.card(
                    onDismiss as () -> Unit,
                    modifier,
                    false,
                    null,
                    null,
                    null,
                    composableLambda(composer, 1035403039, true, ChatItemContent(0, chatMessage)),
                    composer,
                    805306416,
                    508
                )
                composer.endReplaceGroup()
            }
            1 -> {
                val list = bridge as List<*>
                val moment = list[position] as Moment
                composer.startReplaceGroup(173139752)
                val modifier = Modifier.fillMaxWidth()
                composer.startReplaceGroup(-1633490746)
                // The moment branch keys its click action on the Int state and the moment, so
                // tapping a different moment in a reused slot gets a fresh setter.
                val state = failureMessage as MutableState<Int>
                val invalid = composer.changed(state) or composer.changedInstance(moment)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = IntStateSetter(moment, state, 0)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                val clickable = modifier.clickable(onClick = onClick as () -> Unit)
                AvatarImage.frame(
                    clickable,
                    composableLambda(
                        composer,
                        -156690452,
                        true,
                        SectionCardContent(
                            moment,
                            payload as (Any?) -> Unit,
                            itemProvider as Int?,
                            actionCallback as String?,
                            0
                        )
                    ),
                    composer,
                    48,
                    0
                )
                composer.endReplaceGroup()
            }
            2 -> {
                // This branch applies no fillMaxWidth; the click modifier is the only modifier
                // given to the row.
                val onSelect = itemProvider as (Any?) -> Unit
                val list = bridge as List<*>
                val user = list[position] as FriendUser
                composer.startReplaceGroup(-1572517675)
                composer.startReplaceGroup(-1633490746)
                val invalid = composer.changed(onSelect) or composer.changedInstance(user)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = IntegerCallbackAction(onSelect, user, 1)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                val clickable = Modifier.clickable(onClick = onClick as () -> Unit)
                // The three ContentRenderer instances differ only in their selector, 9, 10 and 11,
                // and fill the headline, overline and supporting slots of the row.
                val headline = composableLambda(composer, -2016979755, true, ContentRenderer(user, 9))
                val overline = composableLambda(composer, -835039720, true, ContentRenderer(user, 10))
                val supporting = composableLambda(composer, 990596057, true, ContentRenderer(user, 11))
                ContentBlocks.row(
                    headline,
                    clickable,
                    overline,
                    supporting,
                    composableLambda(
                        composer,
                        -1478735462,
                        true,
                        FieldsContentLambda(
                            user,
                            failureMessage as MutableState<Boolean>,
                            payload as MutableState<Boolean>,
                            actionCallback as MutableState<Boolean>,
                            1
                        )
                    ),
                    null,
                    0f,
                    0f,
                    composer,
                    224262,
                    452
                )
                composer.endReplaceGroup()
            }
            // Kind 3 remembers nothing and passes null as the modifier, so the row has no click
            // handling and needs only the outer replace group.
            3 -> {
                val list = bridge as List<*>
                val user = list[position] as FriendUser
                composer.startReplaceGroup(-1796314664)
                // These rows use selectors 12 to 14 rather than the 9 to 11 of the clickable
                // friend list.
                val headline = composableLambda(composer, -2073942886, true, ContentRenderer(user, 12))
                val overline = composableLambda(composer, 1309451805, true, ContentRenderer(user, 13))
                val supporting = composableLambda(composer, 1005594270, true, ContentRenderer(user, 14))
                ContentBlocks.row(
                    headline,
                    null,
                    overline,
                    supporting,
                    composableLambda(
                        composer,
                        701736735,
                        true,
                        PageFooter(
                            itemProvider as CoroutineScope,
                            payload as MainApi,
                            user,
                            actionCallback as MutableIntState,
                            failureMessage as MutableState<Boolean>,
                            3
                        )
                    ),
                    null,
                    0f,
                    0f,
                    composer,
                    224262,
                    454
                )
                composer.endReplaceGroup()
            }
            else -> {
                val list = bridge as List<*>
                val notification = list[position] as NotificationItem
                composer.startReplaceGroup(377785137)
                val modifier = Modifier.fillMaxWidth()
                composer.startReplaceGroup(-1224400529)
                // The notification action captures the scope, the api, the notification and the
                // callback, so a change to any one of them replaces the remembered action.
                val invalid = composer.changedInstance(itemProvider as CoroutineScope) or
                    composer.changedInstance(payload as MainApi) or
                    composer.changedInstance(notification) or
                    composer.changed(actionCallback as (Any?) -> Unit)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = RefreshAction(
                        itemProvider as CoroutineScope,
                        actionCallback as (Any?) -> Unit,
                        notification,
                        payload as MainApi,
                        failureMessage as MutableState<Boolean>,
                        3
                    )
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                val clickable = modifier.clickable(onClick = onClick as () -> Unit)
                // Only the first, third and fifth slots get ItemIconContent with selectors 0, 1
                // and 2; the fourth and sixth are left null.
                ContentBlocks.row(
                    composableLambda(composer, 1604462714, true, ItemIconContent(notification, 0)),
                    clickable,
                    composableLambda(composer, -657610153, true, ItemIconContent(notification, 1)),
                    null,
                    composableLambda(composer, 2129308565, true, ItemIconContent(notification, 2)),
                    null,
                    0f,
                    0f,
                    composer,
                    199686,
                    468
                )
                composer.endReplaceGroup()
            }
        }
    }
}
