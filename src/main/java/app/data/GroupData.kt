package app.data

import lorvenix.core.GroupSpacePost

/** A friend who can be invited into a group. */
data class GroupInviteCandidate(val id: Int, val name: String?)

/** A conversation a group can be shared to. */
data class GroupShareTarget(val id: Int, val name: String?)

/** One page of a group space's posts, and whether more follow. */
data class GroupSpaceFeed(val posts: List<GroupSpacePost>, val hasMore: Boolean)

/** An entry of a group space (its intro pages, topics, files) is a space post of that type. */
typealias GroupSpaceEntry = GroupSpacePost

/** The avatar of a group card: its file name and base64 image data. */
data class GroupCardAvatar(val name: String?, val data: String?)

/** A group as its join page sees it, and the join still open to the caller (none for a member or while a request waits). */
data class GroupInfo(val id: String, val name: String, val joinInfo: JoinInfo?)

/** The questions a join must answer. */
data class JoinInfo(val questions: List<app.join.JoinQuestion>)
