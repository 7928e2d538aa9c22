package lorvenix.core

/** One NearbyUser of a list response: a FriendUser row with its age, gender and distance, as SocialActionCoroutine reads them. */
typealias NearbyUser = FriendUser
