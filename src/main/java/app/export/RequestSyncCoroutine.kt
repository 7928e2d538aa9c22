package app.export

import lorvenix.core.FriendRequestHistoryItem
import lorvenix.core.MainApi
import lorvenix.core.SessionManager
import app.profile2.loadRecords
import v1.t0_2

internal suspend fun resetAndLoadRecords(
    sessionManager: SessionManager,
    api: MainApi,
    signOutIfNeeded: () -> Unit,
    loading: t0_2<Boolean>,
    loadingMore: t0_2<Boolean>,
    hasMore: t0_2<Boolean>,
    nextCursor: t0_2<Long?>,
    items: t0_2<List<FriendRequestHistoryItem>>,
    error: t0_2<String?>,
) {
    // The list and cursor are cleared first, so loadRecords starts with no items and no cursor.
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
    loading: t0_2<Boolean>,
    loadingMore: t0_2<Boolean>,
    hasMore: t0_2<Boolean>,
    nextCursor: t0_2<Long?>,
    items: t0_2<List<FriendRequestHistoryItem>>,
    error: t0_2<String?>,
) {
    // Keeps the current items and cursor.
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
    loading: t0_2<Boolean>,
    loadingMore: t0_2<Boolean>,
    hasMore: t0_2<Boolean>,
    nextCursor: t0_2<Long?>,
    items: t0_2<List<FriendRequestHistoryItem>>,
    error: t0_2<String?>,
) {
    // Differs from syncRecords only in passing false as the last argument.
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
