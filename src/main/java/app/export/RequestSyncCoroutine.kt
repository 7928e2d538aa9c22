/*
 * Offers three entry points that all delegate to loadRecords with the same shared state holders.
 * They differ only in what they do first and in the final flag. resetAndLoadRecords clears the
 * list and cursor before loading, syncRecords keeps both, and syncRecordsQuietly keeps both and
 * passes false instead of true.
 */
package app.export

import lorvenix.core.FriendRequestHistoryItem
import lorvenix.core.MainApi
import lorvenix.core.SessionManager
import app.profile2.loadRecords
import androidx.compose.runtime.MutableState

internal suspend fun resetAndLoadRecords(
    sessionManager: SessionManager,
    api: MainApi,
    signOutIfNeeded: () -> Unit,
    loading: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    nextCursor: MutableState<Long?>,
    items: MutableState<List<FriendRequestHistoryItem>>,
    error: MutableState<String?>,
) {
    // Both are cleared before the call, so loadRecords starts with no items and a null cursor.
    // Resetting only one would hand it a mismatched pair.
    items.value = emptyList()
    nextCursor.value = null
    loadRecords(
        sessionManager,
        api,
        signOutIfNeeded,
        loading,
        loadingMore,
        hasMore,
        nextCursor,
        items,
        error,
        true,
    )
}

internal suspend fun syncRecords(
    sessionManager: SessionManager,
    api: MainApi,
    signOutIfNeeded: () -> Unit,
    loading: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    nextCursor: MutableState<Long?>,
    items: MutableState<List<FriendRequestHistoryItem>>,
    error: MutableState<String?>,
) {
    loadRecords(
        sessionManager,
        api,
        signOutIfNeeded,
        loading,
        loadingMore,
        hasMore,
        nextCursor,
        items,
        error,
        true,
    )
}

internal suspend fun syncRecordsQuietly(
    sessionManager: SessionManager,
    api: MainApi,
    signOutIfNeeded: () -> Unit,
    loading: MutableState<Boolean>,
    loadingMore: MutableState<Boolean>,
    hasMore: MutableState<Boolean>,
    nextCursor: MutableState<Long?>,
    items: MutableState<List<FriendRequestHistoryItem>>,
    error: MutableState<String?>,
) {
    // This is the only call that passes false; everything else matches syncRecords.
    loadRecords(
        sessionManager,
        api,
        signOutIfNeeded,
        loading,
        loadingMore,
        hasMore,
        nextCursor,
        items,
        error,
        false,
    )
}
