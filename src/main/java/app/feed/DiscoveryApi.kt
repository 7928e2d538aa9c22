package app.feed

import lorvenix.core.AccountCenterActionRequest
import lorvenix.core.ActionResponse
import lorvenix.core.DiscoveryFeedResponse
import lorvenix.core.LorveNixApi

// The names under which DiscoverLoadCoroutine calls MainApi's scripts.

/** discovery_feed.php?channel=<channel>&before_at=<cursor>&limit=<limit> */
internal suspend fun LorveNixApi.fetchDiscovery(channel: String, beforeAt: String?, limit: Int): DiscoveryFeedResponse =
    fetchDiscoveryFeed(channel, beforeAt, limit)

/** oauth/consents_revoke_all.php */
internal suspend fun LorveNixApi.revokeAllOAuthConsents(): ActionResponse = revokeAllConsents()

/** account_center.php POST */
internal suspend fun LorveNixApi.accountCenterAction(request: AccountCenterActionRequest): ActionResponse =
    updateAccountCenter(request)
