/*
 * Two suspend loaders fill Compose state for a conversation's shared media and for a user's public
 * profile. loadSharedMedia walks backward through media messages with a cursor, merges the pages,
 * drops duplicate ids, and brackets the work with loading and error flags. loadUserProfile fetches
 * one profile page of 30 entries. On the first page it may also check the friends list for the
 * user, and it appends later pages onto the stored profile. Both let cancellation propagate and
 * turn any other failure into error text.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.PublicProfileResponse

internal suspend fun loadSharedMedia(
    sharedMediaHasMore: MutableState<Boolean>,
    sharedMediaLoading: MutableState<Any?>,
    sharedMediaError: MutableState<Any?>,
    api: MainApi,
    detail: Conversation,
    sharedMediaItems: MutableState<Any?>,
): Unit {
    // loadSharedMedia never writes sharedMediaHasMore itself, so the caller controls whether
    // loading runs; when it is false, neither flag is touched.
    if (!sharedMediaHasMore.value) return
    sharedMediaLoading.value = true
    sharedMediaError.value = null
    try {
        val allItems = mutableListOf<ChatMessage>()
        // The first request sends 0 as the cursor; later requests send the nextBeforeId from the
        // previous response.
        var beforeId = 0
        var page = 0
        // Fetches at most 10 pages of 200 media messages, following the server's cursor.
        while (page < 10) {
            page++
            val response = api.fetchOlderMessages(detail.id, "media", beforeId, 200)
            if (!response.ok) {
                throw IllegalStateException(response.message ?: "共享媒体加载失败")
            }
            // Both the data and items lists are collected, so the same message may appear twice
            // until distinctBy removes it.
            allItems += response.data
            allItems += response.items
            // A zero or negative cursor is normalised to 0, which the next check treats as the
            // end.
            val nextBeforeId = if (response.nextBeforeId > 0) response.nextBeforeId else 0
            // The unchanged-cursor test stops repeat fetches; for example, beforeId 500 and a
            // reply with nextBeforeId 500 ends the loop.
            if (response.hasMore != true || nextBeforeId <= 0 || nextBeforeId == beforeId) break
            beforeId = nextBeforeId
        }
        // The result replaces the previous list rather than extending it, and distinctBy keeps the
        // first message seen for each id.
        sharedMediaItems.value = allItems.distinctBy { it.id }
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        sharedMediaError.value = t.message ?: "共享媒体加载失败"
    } finally {
        sharedMediaLoading.value = false
    }
}

internal suspend fun loadUserProfile(
    loadingName: MutableState<Boolean>,
    loadError: MutableState<Boolean>,
    api: MainApi,
    friendLoadError: MutableState<Boolean?>,
    userProfile: MutableState<PublicProfileResponse?>,
    communityPanelError: MutableState<String?>,
    personalSpaceRefreshKey: Int?,
    page: Int,
    userId: Int,
) {
    var error: String? = null
    if (page == 1) loadingName.value = true else loadError.value = true
    // The friendship check runs only on page 1, and is skipped when personalSpaceRefreshKey equals
    // userId.
    if (page == 1 && (personalSpaceRefreshKey == null || personalSpaceRefreshKey != userId)) {
        // Ends as true or false by membership, or null when the response is not ok or the call
        // throws.
        friendLoadError.value = runCatching {
            val response = api.fetchFriendsList("friends")
            if (response.ok) {
                (response.items + response.data).any { it.id == userId }
            } else {
                null
            }
        }.getOrNull()
    }
    val loadedProfile = runCatching {
        api.fetchPublicProfile(userId, page, 30)
    }.onFailure {
        if (it is CancellationException) throw it
        error = it.message ?: "用户主页加载失败"
    }.getOrNull()
    if (loadedProfile != null) {
        if (loadedProfile.ok) {
            val existing = userProfile.value
            // Page 1, or a missing earlier profile, replaces the whole stored profile.
            userProfile.value = if (page == 1 || existing == null) {
                loadedProfile
            } else {
                // Later pages keep the earlier lists and append to them, take paging fields from
                // the new response, and keep user.
                existing.copy(
                    page = loadedProfile.page,
                    hasMore = loadedProfile.hasMore,
                    nextPage = loadedProfile.nextPage,
                    user = existing.user,
                    moments = existing.moments + loadedProfile.moments,
                    videos = existing.videos + loadedProfile.videos,
                    groupSpacePosts = existing.groupSpacePosts + loadedProfile.groupSpacePosts
                )
            }
            communityPanelError.value = null
        } else {
            error = loadedProfile.message ?: "用户主页加载失败"
        }
    }
    // error is still null after a successful page, so this clears the panel error; otherwise it
    // shows the failure message from either source.
    communityPanelError.value = error
    loadingName.value = false
    loadError.value = false
}
