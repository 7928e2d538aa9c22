/*
 * Fills a lazy list with up to three optional sections, each a header followed by keyed rows, and
 * then always adds rows for the plain entries list. Each section is gated twice: panelVisible must
 * be true and its own MutableState list must be non-empty. FriendActionHandler handles one string
 * action for one friend. It records the selection, then either opens a local dialog by flipping a
 * Boolean state or starts a background call that gets the shared loading, message and refreshKey
 * states.
 */
package app.feed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.chat.CacheKeyMapper
import app.chat.IndexedItemLambda
import app.chat.ItemRowContent
import app.chat.performFriendAction
import app.core.FriendEntry
import lorvenix.core.MainApi
import app.dispatch2.ItemProvider
import app.profile2.setRefreshing
import app.runtime.ComposableLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FriendPanelLambda(
    private val entries: List<Any?>,
    private val panelVisible: MutableState<Boolean>,
    private val friendItems: MutableState<List<Any?>>,
    private val selectedId: MutableState<Int?>,
    private val onAction: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val api: MainApi,
    private val editName: MutableState<String?>,
    private val editVisible: MutableState<Boolean>,
    private val requestItems: MutableState<List<Any?>>,
    private val onRequestAction: (Any?) -> Unit,
    private val sentItems: MutableState<List<Any?>>,
) : Function1<LazyListScope, Unit> {
    /**
     * Sections appear in the list in the order of these calls. The final entries rows sit outside
     * every panelVisible check, so they are the only rows left when the panel is hidden.
     */
    override fun invoke(p1: LazyListScope) {
        val lazyListScope = p1
        if (panelVisible.value) {
            // The header is added only together with rows, so an empty friend list shows neither.
            if (friendItems.value.isNotEmpty()) {
                lazyListScope.item(
                    content = FriendListSections.primaryHeader
                )
                // The state is read once, so the count, the key provider and the row content all
                // use the same list.
                val itemsList = friendItems.value
                // Friend rows are the only ones built with FriendItemContent, which also gets
                // selection, scope, api and edit state.
                lazyListScope.items(
                    itemsList.size,
                    ItemProvider(25, CacheKeyMapper(29), itemsList),
                    IndexedItemLambda(19, itemsList),
                    ComposableLambda(
                        -632812321,
                        FriendItemContent(
                            itemsList,
                            selectedId,
                            onAction,
                            scope,
                            api,
                            editName,
                            editVisible
                        ),
                        true
                    )
                )
            }
        }
        if (panelVisible.value) {
            if (requestItems.value.isNotEmpty()) {
                lazyListScope.item(
                    content = FriendListSections.secondaryHeader
                )
                val itemsList = requestItems.value
                // Request rows report taps through onRequestAction rather than onAction.
                lazyListScope.items(
                    itemsList.size,
                    ItemProvider(26, ItemKeySelector(0), itemsList),
                    IndexedItemLambda(20, itemsList),
                    ComposableLambda(
                        -632812321,
                        ItemRowContent(itemsList, onRequestAction, 6),
                        true
                    )
                )
            }
        }
        if (panelVisible.value) {
            if (sentItems.value.isNotEmpty()) {
                lazyListScope.item(
                    content = FriendListSections.tertiaryHeader
                )
                val itemsList = sentItems.value
                // Sent rows share onAction with the friend and entries rows but pass a different
                // trailing argument to ItemRowContent.
                lazyListScope.items(
                    itemsList.size,
                    ItemProvider(23, ItemKeySelector(1), itemsList),
                    IndexedItemLambda(17, itemsList),
                    ComposableLambda(
                        -632812321,
                        ItemRowContent(itemsList, onAction, 4),
                        true
                    )
                )
            }
        }
        // When entries is empty, the count is 0 and this adds no rows.
        lazyListScope.items(
            entries.size,
            ItemProvider(24, ItemKeySelector(2), entries),
            IndexedItemLambda(18, entries),
            ComposableLambda(
                -632812321,
                ItemRowContent(entries, onAction, 5),
                true
            )
        )
    }
}

class FriendActionHandler(
    private val friend: FriendEntry,
    private val scope: CoroutineScope,
    private val selectedFriend: MutableState<FriendEntry?>,
    private val actionMessage: MutableState<String?>,
    private val editName: MutableState<String>,
    private val editRemark: MutableState<String>,
    private val editVisible: MutableState<Boolean>,
    private val deleteVisible: MutableState<Boolean>,
    private val scopeVisible: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val api: MainApi,
    private val refreshKey: MutableIntState,
) : Function1<String, Unit> {
    /**
     * Setting selectedFriend and clearing actionMessage before the when means that every action,
     * unknown ones included, records this friend and drops any earlier message.
     */
    override fun invoke(p1: String) {
        val action = p1
        selectedFriend.value = friend
        actionMessage.value = null
        when (action) {
            "scope" -> {
                scopeVisible.value = true
            }

            "edit" -> {
                editName.value = friend.name
                // A null remark becomes an empty string, so the edit field never holds null.
                editRemark.value = friend.remark ?: ""
                editVisible.value = true
            }

            "delete" -> {
                deleteVisible.value = true
            }

            else -> {
                // Any other action is sent to the server in the background.
                setRefreshing(loading, true)
                // The loading flag is set before the launch, and loading, refreshKey and
                // actionMessage all go to performFriendAction.
                scope.launch {
                    performFriendAction(api, action, friend, refreshKey, actionMessage, loading)
                }
            }
        }
    }
}
