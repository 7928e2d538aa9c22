package app.feed

import lorvenix.core.DiscoveryFeedResponse
import lorvenix.core.FriendUser
import lorvenix.core.GroupActivityResponse
import lorvenix.core.ListResponse
import lorvenix.core.MainApi

// The names under which LoadStateCoroutine calls MainApi's scripts.

/** friends_manage.php?action=<mode>&q=<keyword> */
internal suspend fun MainApi.searchFriends(mode: String, keyword: String): ListResponse<FriendUser> =
    fetchFriends(mode, keyword)

/** group_activity_feed.php; the cursor of the last page is the id to load before. */
internal suspend fun MainApi.fetchGroupActivityFeed(limit: Int, beforeId: String?): GroupActivityResponse =
    fetchGroupActivityFeed(limit, beforeId)

/** discovery_feed.php?channel=<tab> */
internal suspend fun MainApi.fetchDiscoveryFeed(tab: String, beforeAt: String?, limit: Int): DiscoveryFeedResponse =
    fetchDiscoveryFeed(tab, beforeAt, limit)
