/*
 * Runs one of four loads against MainApi and writes the outcome into the Compose MutableState
 * holders it was given, with caseId choosing the load. The holders change meaning by case: query
 * is a paging cursor, a search keyword or a busy flag, and hasMore and loading can receive data
 * rather than flags. Each call goes through runCatching, so a thrown error lands in errorMessage.
 * A non-ok response also lands there, using the server message or a fixed fallback text.
 */
package app.feed

import androidx.compose.runtime.MutableState
import lorvenix.core.DiscoveryFeedItem
import lorvenix.core.FriendUser
import lorvenix.core.GroupActivityItem
import lorvenix.core.MainApi

// caseId selects which of the loads below this instance runs.
class LoadStateCoroutine(
    val query: MutableState<Any?>,
    val items: MutableState<Any?>,
    val repository: MainApi,
    val caseId: Int,
    val hasMore: MutableState<Any?>,
    val errorMessage: MutableState<Any?>,
    val loading: MutableState<Any?>,
) {
    /**
     * Pins caseId to 3, which no branch names, so this constructor always runs the else branch
     * (devices plus blocked list).
     */
    constructor(
        query: MutableState<Any?>,
        repository: MainApi,
        items: MutableState<Any?>,
        hasMore: MutableState<Any?>,
        errorMessage: MutableState<Any?>,
        loading: MutableState<Any?>,
    ) : this(query, items, repository, 3, hasMore, errorMessage, loading)

    suspend fun run() {
        when (caseId) {
            0 -> {
                val group = runCatching {
                    // query carries the cursor from the previous page and is cast to String?, so a
                    // null cursor is passed through as is.
                    repository.fetchGroupActivityFeed(limit = 20, beforeId = query.value as String?)
                }
                group
                    .onSuccess { result ->
                        if (result.ok) {
                            // Old items come first, so distinctBy keeps the copy already in the
                            // list; for example [a,b] plus page [b,c] gives [a,b,c].
                            val merged = (items.value as List<GroupActivityItem>) + result.items
                            items.value = merged.distinctBy { it.feedId }
                            // The cursor moves only on an ok response, so after a failure a retry
                            // asks for the same page again.
                            query.value = result.nextCursor
                            hasMore.value = result.hasMore
                        } else {
                            errorMessage.value = result.message ?: "群动态加载失败"
                        }
                    }
                    .onFailure { error -> errorMessage.value = error.message ?: "群动态加载失败" }
                // Cleared after the success and failure paths alike, so a failed load still ends
                // the loading state.
                loading.value = false
            }
            2 -> {
                val discovery = runCatching {
                    repository.fetchDiscoveryFeed(
                        tab = "circle",
                        beforeAt = query.value as String?,
                        limit = 16,
                    )
                }
                discovery
                    .onSuccess { result ->
                        if (result.ok) {
                            val merged = (items.value as List<DiscoveryFeedItem>) + result.items
                            // The key joins type and id, so two items of different types sharing
                            // id 7 ("A-7" and "B-7") are both kept.
                            items.value = merged.distinctBy { "${it.normalizedItemType}-${it.id}" }
                            query.value = result.nextBeforeAt
                            // True only when a non-blank cursor came back and the page had items;
                            // a cursor with zero items gives false, which stops paging.
                            hasMore.value = result.nextBeforeAt.isNullOrBlank().not() && result.items.isNotEmpty()
                        } else {
                            errorMessage.value = result.message ?: "更多发现内容加载失败"
                        }
                    }
                    .onFailure { error -> errorMessage.value = error.message ?: "更多发现内容加载失败" }
                loading.value = false
            }
            1 -> {
                val result = runCatching {
                    // The non-null cast means a null query throws inside runCatching and is
                    // reported through onFailure.
                    val keyword = (query.value as String).trim()
                    repository.searchFriends(mode = "search", keyword = keyword)
                }
                result
                    .onSuccess { search ->
                        if (search.ok) {
                            // Rows from both response lists are merged, and for a repeated id the
                            // entry from data wins because it comes first.
                            val rows = search.data + search.items
                            val deduped = rows.distinctBy { it.id }
                            items.value = deduped
                            // Here hasMore holds a Set of ids: followed users from this search are
                            // added and none are ever removed.
                            hasMore.value = (hasMore.value as Set<Int>) + deduped.filter { it.isFollowingUser() }.map { it.id }
                            errorMessage.value = if (deduped.isEmpty()) "没有找到匹配用户" else null
                        } else {
                            // Only a non-ok response empties the list; a thrown error leaves the
                            // previous results in place.
                            items.value = emptyList<FriendUser>()
                            errorMessage.value = search.message ?: "搜索失败"
                        }
                    }
                    .onFailure { error -> errorMessage.value = error.message ?: "搜索失败" }
                loading.value = false
            }
            else -> {
                // In this case query acts as a busy flag, true while both requests run and reset
                // at the end.
                query.value = true
                val devices = runCatching { repository.fetchDevices() }
                devices
                    .onSuccess { result ->
                        if (result.ok) {
                            items.value = result.items
                            // hasMore receives the device summary here, not a paging flag.
                            hasMore.value = result.summary
                            // Cleared only when the devices call succeeds; the blocked-list call
                            // runs afterwards anyway and can overwrite it.
                            errorMessage.value = null
                        } else {
                            errorMessage.value = result.message ?: "设备列表加载失败"
                        }
                    }
                    .onFailure { error -> errorMessage.value = error.message ?: "设备列表加载失败" }
                val blocked = runCatching { repository.fetchFriendsList("blocked") }
                blocked
                    .onSuccess { result ->
                        if (result.ok) {
                            // In this case loading receives the deduplicated blocked-user list.
                            loading.value = (result.data + result.items).distinctBy { it.id }
                        } else {
                            errorMessage.value = result.message ?: "黑名单加载失败"
                        }
                    }
                    .onFailure { error -> errorMessage.value = error.message ?: "黑名单加载失败" }
                query.value = false
            }
        }
    }
}
