/*
 * Builds the list content by passing sections to e1.i.k and item ranges to listScope.l, in a fixed
 * order, each time invoke runs with a list scope. Every state is read during invoke, so which
 * parts appear follows the current values of the captured MutableStates. Each list is captured
 * into its key, content-type and content lambdas. Several builders receive the same
 * coroutineScope, api, callbacks and state objects, such as messageState and selectionState, so
 * those sections share them.
 */
package app.feed

import app.dispatch2.IndexedKeyLambda
import app.chat.IndexedItemLambda
import app.chat.ItemListContent
import app.chat.ItemListLambda
import app.dispatch2.ItemProvider
import app.chat.SectionContent
import app.comments.ItemLambda
import lorvenix.core.MainApi

/**
 * Lazy column content: header sections followed by the item lists held in the captured states.
 */
class ScanListContent(
    @JvmField val headerState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val firstListState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val firstDetailState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val secondListState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val coroutineScope: kotlinx.coroutines.CoroutineScope,
    @JvmField val api: MainApi,
    @JvmField val selectionState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val progressState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val messageState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val indexState: androidx.compose.runtime.MutableIntState,
    @JvmField val onItemClick: (Any?) -> Unit,
    @JvmField val thirdListState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val thirdSelectionState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val thirdProgressState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val thirdDetailState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val rowInputState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val rowOptionState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val rowResultState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val fourthListState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val onEntryClick: (Any?) -> Unit,
    @JvmField val fifthHeaderState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val fifthListState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val dialogVisibleState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val dialogTextState: androidx.compose.runtime.MutableState<Any?>,
) : (e1.i) -> Unit {
    // The message, the first and second lists and the dialog section are optional. The third,
    // fourth and fifth headers and ranges are always passed, even when a list has zero items.
    override fun invoke(listScope: e1.i) {
        e1.i.k(
            listScope,
            null,
            androidx.compose.runtime.internal.ComposableLambdaImpl(-1217698574, SectionContent(headerState, firstListState, 2), true),
            3,
        )
        e1.i.k(
            listScope,
            null,
            androidx.compose.runtime.internal.ComposableLambdaImpl(
                529922075,
                DeviceListItem(
                    coroutineScope,
                    firstDetailState,
                    secondListState,
                    selectionState,
                    progressState,
                    messageState,
                    api,
                ),
                true,
            ),
            3,
        )
        // messageState must hold a String or null. A non-null message adds one ItemLambda section
        // after the DeviceListItem section; null adds nothing.
        val message = messageState.value as String?
        if (message != null) {
            e1.i.k(
                listScope,
                null,
                androidx.compose.runtime.internal.ComposableLambdaImpl(760442386, ItemLambda(message, 1), true),
                3,
            )
        }
        // firstListState must hold a non-null List or the cast throws. The header and the range
        // are both skipped for an empty list, so no header is left without items.
        if ((firstListState.value as List<*>).isNotEmpty()) {
            e1.i.k(listScope, null, Presets.firstListHeader, 3)
            // This reference is the one captured by the keys, content types and content lambdas,
            // so the size and all three lambdas refer to the same list.
            val firstItems = firstListState.value as List<*>
            val firstKeyOf = ItemProvider(24)
            val firstSize = firstItems.size
            val firstKeys = ItemRenderer(1, firstKeyOf, firstItems)
            val firstContentTypes = IndexedItemLambda(25, firstItems)
            val firstContent = ItemListLambda(firstItems, coroutineScope, api, indexState, messageState, 3)
            // Every list range in this method uses the same ComposableLambdaImpl key, -632812321;
            // only the wrapped content differs.
            listScope.l(firstSize, firstKeys, firstContentTypes, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, firstContent, true))
        }

        // This follows the same rule as the first list. Unlike the first list's content, this
        // content also gets onItemClick and progressState.
        if ((secondListState.value as List<*>).isNotEmpty()) {
            e1.i.k(listScope, null, Presets.secondListHeader, 3)
            val secondItems = secondListState.value as List<*>
            val secondKeyOf = ItemProvider(25)
            val secondSize = secondItems.size
            val secondKeys = ItemRenderer(2, secondKeyOf, secondItems)
            val secondContentTypes = IndexedItemLambda(26, secondItems)
            val secondContent = ArticleItemSerializer(
                secondItems,
                onItemClick,
                coroutineScope,
                api,
                selectionState,
                messageState,
                progressState,
            )
            listScope.l(secondSize, secondKeys, secondContentTypes, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, secondContent, true))
        }

        // From here on, no part is conditional except the dialog. The third range is passed with
        // thirdSize, which may be 0.
        e1.i.k(
            listScope,
            null,
            androidx.compose.runtime.internal.ComposableLambdaImpl(1430990010, HeaderContent(thirdListState, 4), true),
            3,
        )
        val thirdItems = thirdListState.value as List<*>
        val thirdKeyOf = ItemProvider(26)
        val thirdSize = thirdItems.size
        // The third and fourth lists take keys from IndexedKeyLambda, while the first, second and
        // fifth lists use ItemRenderer.
        val thirdKeys = IndexedKeyLambda(28, thirdKeyOf, thirdItems)
        val thirdContentTypes = IndexedItemLambda(22, thirdItems)
        val thirdContent = ItemListLambda(
            thirdItems,
            onItemClick,
            thirdSelectionState,
            thirdProgressState,
            thirdDetailState,
        )
        listScope.l(thirdSize, thirdKeys, thirdContentTypes, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, thirdContent, true))

        // RowItemContent sits between the third and fourth lists. It shares coroutineScope, api
        // and messageState with earlier sections and has its own input, option and result states.
        e1.i.k(
            listScope,
            null,
            androidx.compose.runtime.internal.ComposableLambdaImpl(
                -1962909351,
                RowItemContent(coroutineScope, rowInputState, rowOptionState, api, rowResultState, messageState),
                true,
            ),
            3,
        )

        e1.i.k(
            listScope,
            null,
            androidx.compose.runtime.internal.ComposableLambdaImpl(-1061841416, HeaderContent(fourthListState, 1), true),
            3,
        )
        val fourthItems = fourthListState.value as List<*>
        val fourthKeyOf = ItemProvider(27)
        val fourthSize = fourthItems.size
        val fourthKeys = IndexedKeyLambda(29, fourthKeyOf, fourthItems)
        val fourthContentTypes = IndexedItemLambda(23, fourthItems)
        // The fourth and fifth lists share onEntryClick; only the last ItemListContent argument, 7
        // here and 8 below, differs.
        val fourthContent = ItemListContent(fourthItems, onEntryClick, 7)
        listScope.l(fourthSize, fourthKeys, fourthContentTypes, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, fourthContent, true))

        e1.i.k(
            listScope,
            null,
            androidx.compose.runtime.internal.ComposableLambdaImpl(-160773481, HeaderContent(fifthHeaderState, 2), true),
            3,
        )
        val fifthItems = fifthListState.value as List<*>
        val fifthKeyOf = ItemProvider(28)
        val fifthSize = fifthItems.size
        val fifthKeys = ItemRenderer(0, fifthKeyOf, fifthItems)
        val fifthContentTypes = IndexedItemLambda(24, fifthItems)
        val fifthContent = ItemListContent(fifthItems, onEntryClick, 8)
        listScope.l(fifthSize, fifthKeys, fifthContentTypes, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, fifthContent, true))

        // dialogVisibleState must hold a non-null Boolean. The trailing DeviceListItem is added
        // only when the flag is true and dialogTextState holds a non-null String; for example,
        // true with null text adds nothing. It reuses fifthHeaderState and fifthListState, so it
        // works on the same states as the fifth section.
        if ((dialogVisibleState.value as Boolean) && (dialogTextState.value as String?) != null) {
            e1.i.k(
                listScope,
                null,
                androidx.compose.runtime.internal.ComposableLambdaImpl(
                    -831230209,
                    DeviceListItem(
                        0,
                        coroutineScope,
                        fifthHeaderState,
                        dialogTextState,
                        fifthListState,
                        dialogVisibleState,
                        messageState,
                        api,
                    ),
                    true,
                ),
                3,
            )
        }
    }
}
