/*
 * Turns the page's state holders into LazyColumn entries, one call per entry or run of entries,
 * each time the scope function is invoked. Entries appear in the order of the calls below. The
 * code reads each state's value once, during invoke, to choose which entries to add and with what
 * data. Rows and footers are handed the same state holders, the coroutine scope and mainApi
 * instead of copies of their values. sectionItemsState feeds both the top section entry and the
 * third list.
 */
package app.feed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.CacheKeyMapper
import app.chat.IndexedItemLambda
import app.chat.ItemListContent
import app.comments.AttachmentItemContent
import app.comments.ItemLambda
import lorvenix.core.MainApi
import app.group.SectionContentLambda
import kotlinx.coroutines.CoroutineScope

// Content of the page's LazyColumn: header, optional error text, the three item lists and their footers.
class PageListContent(
    val titleState: MutableState<String>,
    val sectionItemsState: MutableState<List<String>>,
    val headerAction: () -> Unit,
    val headerItems: MutableState<List<KMPCoreItem>>,
    val errorMessage: MutableState<String?>,
    val onErrorRetry: () -> Unit,
    val selectedState: (String) -> Unit,
    val sectionTitleState: MutableState<String>,
    val itemsState: MutableState<List<KMPCoreItem>>,
    val onItemAction: (KMPCoreItem) -> Unit,
    val selectedItemState: MutableState<String?>,
    val loadingState: MutableState<Boolean>,
    val hasMoreState: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val mainApi: MainApi,
    val itemsCursorState: MutableState<String?>,
    val pagesState: MutableState<List<KMPCorePage>>,
    val loadingMoreState: MutableState<Boolean>,
    val errorFlagState: MutableState<Boolean>,
    val pageIndexState: MutableIntState,
    val refreshErrorState: MutableState<Boolean>,
    val refreshingState: MutableState<Boolean>,
    val sectionPageIndexState: MutableIntState,
) : (LazyListScope) -> Unit {
    /**
     * Adds, in order: the section entry, the header, an optional error row, the retry and
     * selection entry, the items list, the pages list, the section list and an empty-pages row.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Always added first, whatever the lists hold, and gets the title, the section strings and
        // the header callback.
        lazyListScope.item(
            content = composableLambdaInstance(
                -965881378,
                true,
                SectionContentLambda(titleState, sectionItemsState, headerAction)
            )
        )
        // The header row is always added, even when headerItems is empty.
        lazyListScope.item(
            content = composableLambdaInstance(
                2140406677,
                true,
                HeaderContent(headerItems, 9)
            )
        )
        // Copying the value into a local lets the null check smart-cast it, so ItemLambda gets a
        // non-null String and the value it gets is the one that was checked.
        val errorText: String? = errorMessage.value
        if (errorText != null) {
            lazyListScope.item(
                content = composableLambdaInstance(
                    1586619582,
                    true,
                    ItemLambda(errorText, 2)
                )
            )
        }
        // Always added, right below the error row or the header when there is no error.
        lazyListScope.item(
            content = composableLambdaInstance(
                -2031656682,
                true,
                ListElementSerializer(onErrorRetry, selectedState, sectionTitleState, 1)
            )
        )
        // An empty items list adds neither its header nor its footer. With three items, there is
        // one header, three rows and, when needed, one footer.
        if (itemsState.value.isNotEmpty()) {
            lazyListScope.item(
                content = FriendListSections.itemsHeader
            )
            // The list is read once, so count, contentType, key and row content all use the same
            // snapshot. Reading state again for each one could give a count that does not match
            // the list the rows index into.
            itemsState.value.let { currentItems: List<KMPCoreItem> ->
                lazyListScope.items(
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        PageItemsContent(currentItems, selectedState, onItemAction, selectedItemState, 0)
                    ),
                    count = currentItems.size,
                    contentType = IndexedItemLambda(28, currentItems),
                    key = ItemRenderer(4, CacheKeyMapper(21), currentItems)
                )
            }
            // The footer shows while a load is running or while more items remain. When both flags
            // are false, the list simply ends.
            if (loadingState.value || hasMoreState.value) {
                lazyListScope.item(
                    content = composableLambdaInstance(
                        54820820,
                        true,
                        PageFooter(
                            2,
                            coroutineScope,
                            loadingState,
                            hasMoreState,
                            itemsCursorState,
                            itemsState,
                            errorMessage,
                            mainApi
                        )
                    )
                )
            }
        }
        // Unlike the other two lists, this one has no header and no emptiness check. An empty list
        // calls items with count 0, which adds no rows.
        pagesState.value.let { currentItems: List<KMPCorePage> ->
            lazyListScope.items(
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    AttachmentItemContent(2, currentItems, selectedItemState)
                ),
                count = currentItems.size,
                contentType = IndexedItemLambda(29, currentItems),
                key = ItemRenderer(5, CacheKeyMapper(22), currentItems)
            )
        }
        // The footer shows while more pages are loading or after a paging error. It gets the page
        // list and pageIndexState as well as the shared error message.
        if (loadingMoreState.value || errorFlagState.value) {
            lazyListScope.item(
                content = composableLambdaInstance(
                    548043440,
                    true,
                    ErrorContent(
                        0,
                        coroutineScope,
                        errorFlagState,
                        loadingMoreState,
                        pagesState,
                        errorMessage,
                        pageIndexState,
                        mainApi
                    )
                )
            )
        }
        // Like the items block, an empty section list adds no header, rows or footer.
        if (sectionItemsState.value.isNotEmpty()) {
            lazyListScope.item(
                content = FriendListSections.sectionHeader
            )
            sectionItemsState.value.let { currentItems: List<String> ->
                lazyListScope.items(
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        ItemListContent(currentItems, selectedState, 9)
                    ),
                    count = currentItems.size,
                    contentType = IndexedItemLambda(27, currentItems),
                    key = ItemRenderer(3, CacheKeyMapper(23), currentItems)
                )
            }
            // This footer uses the same ErrorContent as the pages footer, with first argument 1
            // and the section's own refresh flags, list and page index.
            if (refreshErrorState.value || refreshingState.value) {
                lazyListScope.item(
                    content = composableLambdaInstance(
                        -389387892,
                        true,
                        ErrorContent(
                            1,
                            coroutineScope,
                            refreshingState,
                            refreshErrorState,
                            sectionItemsState,
                            errorMessage,
                            sectionPageIndexState,
                            mainApi
                        )
                    )
                )
            }
        }
        // Only the pages list decides whether the empty row shows. With zero pages, it appears
        // even when the items and section lists have entries.
        if (pagesState.value.isEmpty()) {
            lazyListScope.item(
                content = FriendListSections.emptySection
            )
        }
    }
}
