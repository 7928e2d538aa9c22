/*
 * Wraps MainApi's group and group-space requests as suspend extensions and turns their loosely
 * typed JSON into values the detail screen can use. Most actions go through groupAction or
 * spaceAction, which return the ActionResponse or throw through orFail. Loaders check ok the same
 * way, then merge the items and data lists the server may fill and drop duplicates by id.
 * Extension properties read fields out of media_json, settings and the hub's raw poll, event and
 * topic arrays, and each read decodes again. The two ApiClient functions at the end build and
 * submit a visitor's join page.
 */
package app.profile2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.chat.JoinGroupCoroutine
import app.data.GroupCardAvatar
import app.data.GroupInfo
import app.data.GroupInviteCandidate
import app.data.GroupShareTarget
import app.data.GroupSpaceFeed
import app.data.JoinInfo
import app.join.JoinQuestion
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import lorvenix.core.ActionResponse
import lorvenix.core.ApiClient
import lorvenix.core.GroupActionRequest
import lorvenix.core.GroupResourcesResponse
import lorvenix.core.GroupHubEvent
import lorvenix.core.GroupHubPoll
import lorvenix.core.GroupHubResponse
import lorvenix.core.GroupHubTopic
import lorvenix.core.GroupInviteLink
import lorvenix.core.GroupJoinRequest
import lorvenix.core.GroupMember
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.GroupSpaceComment
import lorvenix.core.GroupSpaceCommentsResponse
import lorvenix.core.GroupSpacePost
import lorvenix.core.GroupSpaceResponse
import lorvenix.core.GroupSummaryData
import lorvenix.core.MainApi

/*
 * The group calls of GroupDetailContent, under the names it uses, on the group_control.php and
 * groupspace.php scripts of MainApi. A refused call throws with the server's message, which the
 * screen shows. Pages are 20 items; page n asks for the first n pages and keeps the last one.
 */

private const val PAGE = 20

/**
 * Returns the receiver unchanged when ok is true, otherwise throws IllegalStateException through
 * error() with the server's message, or the fixed fallback text when that message is null.
 */
private fun <T> T.orFail(ok: Boolean, message: String?): T = if (ok) this else error(message ?: "操作失败")

/**
 * The response's own ok and message decide the outcome, so a caller gets a value only for an
 * accepted action; compare the two request overloads further down, which hand back ok = false
 * instead.
 */
private suspend fun MainApi.groupAction(request: GroupActionRequest): ActionResponse =
    updateGroupSettings(request).let { it.orFail(it.ok, it.message) }

/**
 * The same check as groupAction, applied to groupspace.php's create, update, delete, comment and
 * pin requests.
 */
private suspend fun MainApi.spaceAction(request: GroupSpaceActionRequest): ActionResponse =
    postGroupspace(request).let { it.orFail(it.ok, it.message) }

/**
 * Every value becomes a JSON string primitive, so fields sent this way are strings on the wire
 * even when they hold a number or a URL.
 */
private fun spaceMedia(vararg fields: Pair<String, String>): JsonObject =
    JsonObject(fields.associate { (key, value) -> key to JsonPrimitive(value) })

/** The caller's membership as the hub tells it: the group, the role and the permissions its settings grant; none for a visitor. */
val GroupHubResponse.membership: GroupSummaryData?
    get() = if (role == null || role == "visitor") null else GroupSummaryData(
        group,
        role = role,
        permissions = ((settings as? JsonObject)?.get("permissions") as? JsonObject)
            ?.mapValues { it.value.jsonPrimitive.booleanOrNull == true }.orEmpty(),
    )

/** A space post's title, kept in its media_json. */
val GroupSpacePost.title: String?
    get() = ((mediaJson as? JsonObject)?.get("title") as? JsonPrimitive)?.contentOrNull

/**
 * Filters distinctItems by postType and keeps the server's order; each getter below calls it
 * again, so every read filters the whole list anew.
 */
private fun GroupSpaceResponse.ofType(type: String) = distinctItems.filter { it.postType == type }

/**
 * Only an isPinned of exactly 1 counts here, and the first such post wins when several are marked.
 */
val GroupSpaceResponse.pinned: GroupSpacePost? get() = distinctItems.firstOrNull { it.isPinned == 1 }
val GroupSpaceResponse.entries: List<GroupSpacePost> get() = ofType("entry")
val GroupSpaceResponse.topics: List<GroupSpacePost> get() = ofType("topic")
val GroupSpaceResponse.announcements: List<GroupSpacePost> get() = ofType("announcement")
val GroupSpaceResponse.files: List<GroupSpacePost> get() = ofType("file")

/** A space post's likes, which the server counts into its media_json. */
val GroupSpacePost.likeCount: Int
    get() = ((mediaJson as? JsonObject)?.get("like_count") as? JsonPrimitive)?.contentOrNull?.toIntOrNull() ?: 0

/**
 * Unknown keys are skipped, so fields the server adds beyond the declared hub classes do not make
 * decoding fail.
 */
private val hubJson = Json { ignoreUnknownKeys = true }

/**
 * An element that does not decode is dropped rather than failing the list: three raw polls with
 * one malformed yield two GroupHubPoll values.
 */
private fun <T> List<JsonElement>.decodeAll(serializer: KSerializer<T>): List<T> =
    mapNotNull { runCatching { hubJson.decodeFromJsonElement(serializer, it) }.getOrNull() }

/**
 * Polls, events and topics are decoded on every access, so a caller that reads one of them several
 * times pays for each decode.
 */
val GroupHubResponse.hubPolls: List<GroupHubPoll> get() = polls.decodeAll(GroupHubPoll.serializer())
val GroupHubResponse.hubEvents: List<GroupHubEvent> get() = events.decodeAll(GroupHubEvent.serializer())
val GroupHubResponse.hubTopics: List<GroupHubTopic> get() = topics.decodeAll(GroupHubTopic.serializer())

/** The caller's notification preferences in the group: receive mode (all, important, none) and the four switches. */
val GroupHubResponse.notificationSettings: Map<String, String>
    get() = (notificationPreference as? JsonObject)?.mapValues { (it.value as? JsonPrimitive)?.contentOrNull.orEmpty() }.orEmpty()

/**
 * Joins the two lists, removes nulls and keeps the first comment for each id: items with ids 1 and
 * 2 and data with ids 2 and 3 give 1, 2, 3.
 */
val GroupSpaceCommentsResponse.comments: List<GroupSpaceComment> get() = (items + data).filterNotNull().distinctBy { it.id }

/**
 * The hub is the "hub" view of fetchGroupInfo; a refused request throws before any property of the
 * response is read.
 */
suspend fun MainApi.groupHub(groupId: Int): GroupHubResponse =
    fetchGroupInfo("hub", groupId).let { it.orFail(it.ok, it.message) }

/**
 * One request from before_id 0 with a limit of 100, so the space sections show only what that
 * single batch holds.
 */
suspend fun MainApi.groupSpace(groupId: Int): GroupSpaceResponse =
    fetchGroupspace(groupId, 0, 100).let { it.orFail(it.ok, it.message) }

/**
 * Collects posts across as many 100-item batches as the requested page needs, because a batch also
 * contains entries, topics, announcements and files.
 */
suspend fun MainApi.groupSpaceFeed(groupId: Int, page: Int): GroupSpaceFeed {
    val posts = mutableListOf<GroupSpacePost>()
    // groupspace.php pages newest first, by the oldest id seen so far (before_id).
    var beforeId = 0
    // Stops once it holds more posts than the requested pages need, which is what answers hasMore,
    // or when a batch comes back short, meaning nothing older is left.
    while (true) {
        val chunk = fetchGroupspace(groupId, beforeId, 100).let { it.orFail(it.ok, it.message) }
        posts += chunk.ofType("post")
        if (posts.size > page * PAGE || chunk.distinctItems.size < 100) break
        // The cursor is the smallest id of any type in the batch, so it keeps moving through
        // batches that hold no posts; an empty batch already broke out above, so minOf never sees
        // an empty list.
        beforeId = chunk.distinctItems.minOf { it.id }
    }
    // For page 2 with 45 posts collected, take(40) then drop(20) keeps posts 21 to 40 and hasMore
    // is true; with exactly 40 collected hasMore would be false.
    return GroupSpaceFeed(posts.take(page * PAGE).drop((page - 1) * PAGE), posts.size > page * PAGE)
}

/**
 * The post is fetched by id alone, and only an item of the given group is accepted, so an id from
 * another group is reported as missing.
 */
suspend fun MainApi.groupSpacePost(groupId: Int, postId: Int): GroupSpacePost =
    fetchGroupPost("post", postId).let { it.orFail(it.ok, it.message) }.distinctItems.firstOrNull { it.groupId == groupId }
        ?: error("动态不存在")

/**
 * Asks from offset 0 for page × 20 comments and drops the earlier pages: page 3 fetches up to 60
 * and keeps 41 to 60. hasMore is whatever the server put in the response.
 */
suspend fun MainApi.groupSpaceComments(groupId: Int, postId: Int, page: Int): GroupSpaceCommentsResponse {
    val all = fetchGroupspacePost("comments", groupId, postId, 0, page * PAGE).let { it.orFail(it.ok, it.message) }
    // data is emptied because comments has already merged it into the kept items; leaving it would
    // make a second read of comments count those entries again.
    return all.copy(items = all.comments.drop((page - 1) * PAGE), data = emptyList())
}

/**
 * An empty query asks the members filter for everyone.
 */
suspend fun MainApi.groupMembers(groupId: Int): List<GroupMember> = searchGroupMembers(groupId, "")

/**
 * Members may come back in either list, and one user appearing in both is kept once, by userId.
 */
suspend fun MainApi.searchGroupMembers(groupId: Int, query: String): List<GroupMember> =
    fetchGroupFilter("members", groupId, query).let { it.orFail(it.ok, it.message) }.let { (it.items + it.data).distinctBy { m -> m.userId } }

/**
 * Only pending requests are asked for, and only the items list of the response is used.
 */
suspend fun MainApi.groupJoinRequests(groupId: Int): List<GroupJoinRequest> =
    fetchGroupJoinRequests("join_requests", groupId, "pending").let { it.orFail(it.ok, it.message) }.items

/** My friends, each under the remark I gave them, else their name. */
suspend fun MainApi.friendCandidates(): List<GroupInviteCandidate> {
    // Friends may arrive in either list; a friend in both is kept once by id before the names are
    // chosen.
    val friends = fetchFriendsList("friends").let { it.orFail(it.ok, it.message) }
    return (friends.items + friends.data).distinctBy { it.id }
        .map { GroupInviteCandidate(it.id, it.remarkName?.takeIf { name -> name.isNotBlank() } ?: it.displayName()) }
}

/** Friends who are not yet in the group. */
suspend fun MainApi.groupInviteCandidates(groupId: Int): List<GroupInviteCandidate> {
    // Member ids go into a set first, so each friend is tested against it without rescanning the
    // member list.
    val members = groupMembers(groupId).map { it.userId }.toSet()
    return friendCandidates().filter { it.id !in members }
}

/** The caller's conversations, other than the group's own. */
suspend fun MainApi.groupShareTargets(groupId: Int): List<GroupShareTarget> {
    // The hub is fetched here only for its conversationId, which is left out of the targets below.
    val own = fetchGroupInfo("hub", groupId).conversationId
    val list = fetchConversations().let { it.orFail(it.ok, it.message) }
    // The group's own conversation is removed before duplicates, and each target keeps the
    // conversation's display title.
    return (list.items + list.data).filter { it.id != own }.distinctBy { it.id }.map { GroupShareTarget(it.id, it.displayTitle) }
}

/**
 * The conversation ids travel in the userIds field of the share request.
 */
suspend fun MainApi.shareGroup(groupId: Int, conversationIds: List<Int>) =
    groupAction(GroupActionRequest("share", groupId, userIds = conversationIds))

suspend fun MainApi.inviteToGroup(groupId: Int, userId: Int) =
    groupAction(GroupActionRequest("invite", groupId, userIds = listOf(userId)))

/**
 * The boolean becomes the decision text the server expects: true sends approve, false sends
 * reject.
 */
suspend fun MainApi.reviewJoinRequest(groupId: Int, requestId: Int, approve: Boolean) =
    groupAction(GroupActionRequest("review_join", groupId, requestId = requestId, decision = if (approve) "approve" else "reject"))

/**
 * One request carries both directions; enabled true mutes everyone and false lifts it.
 */
suspend fun MainApi.setGroupMuted(groupId: Int, muted: Boolean) =
    groupAction(GroupActionRequest("mute_all", groupId, enabled = muted))

suspend fun MainApi.leaveGroup(groupId: Int) = groupAction(GroupActionRequest("leave", groupId))

suspend fun MainApi.dissolveGroup(groupId: Int) = groupAction(GroupActionRequest("dissolve", groupId))

suspend fun MainApi.publishAnnouncement(groupId: Int, title: String, content: String) =
    groupAction(GroupActionRequest("publish_announcement", groupId, title = title, body = content))

/** app/group GroupActionCoroutine's names for its requests; a refusal comes back as ok = false. */
suspend fun MainApi.publishAnnouncement(request: GroupActionRequest): ActionResponse = updateGroupSettings(request)

/**
 * Like the publishAnnouncement overload above, this returns the raw response, so ok = false
 * reaches the caller instead of being thrown.
 */
suspend fun MainApi.revokeInviteLink(request: GroupActionRequest): ActionResponse = updateGroupSettings(request)

/**
 * The group name is sent in the title field and the rules in rulesText.
 */
suspend fun MainApi.updateGroupInfo(groupId: Int, name: String, intro: String, rules: String) =
    groupAction(GroupActionRequest("update_info", groupId, title = name, intro = intro, rulesText = rules))

/** Join mode, the join question and its expected answer, the member limit and comma-separated tags. */
suspend fun MainApi.updateGroupSettings(groupId: Int, joinMode: String, question: String, answer: String, memberLimit: String, tags: String) =
    groupAction(
        GroupActionRequest(
            "update_settings", groupId, mode = joinMode, question = question,
            answers = mapOf("answer" to JsonPrimitive(answer)), capacity = memberLimit.trim().toIntOrNull(),
            interests = tags.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() },
        )
    )

/**
 * The nickname goes in groupNickname and the signature in note, beside the card title.
 */
suspend fun MainApi.updateGroupCard(groupId: Int, nickname: String, title: String, signature: String) =
    groupAction(GroupActionRequest("save_member_card", groupId, groupNickname = nickname, title = title, note = signature))

/** The avatar of the caller's group card, as base64 image data. */
suspend fun MainApi.groupCardAvatar(groupId: Int): GroupCardAvatar {
    // The card arrives as raw JSON; anything other than an object leaves card null, and both
    // avatar fields then read null.
    val card = modifyGroup(GroupActionRequest("card_avatar", groupId)).let { it.orFail(it.ok, it.message) }.groupCard as? JsonObject
    // A missing key, a nested value or a JSON null all give null here.
    fun text(key: String) = (card?.get(key) as? JsonPrimitive)?.contentOrNull
    return GroupCardAvatar(text("avatar_name"), text("avatar_data"))
}

/**
 * One call covers both removals; ban only switches the action name from kick to ban_member.
 */
suspend fun MainApi.removeGroupMember(groupId: Int, userId: Int, ban: Boolean) =
    groupAction(GroupActionRequest(if (ban) "ban_member" else "kick", groupId, targetUserId = userId))

suspend fun MainApi.transferGroupOwner(groupId: Int, userId: Int) =
    groupAction(GroupActionRequest("transfer_owner", groupId, targetUserId = userId))

/**
 * A topic is a space post of type topic whose title and tag are stored in media_json, with the
 * body as content.
 */
suspend fun MainApi.createSpaceTopic(groupId: Int, title: String, content: String, tag: String) =
    spaceAction(GroupSpaceActionRequest("create", groupId, content = content, postType = "topic", mediaJson = spaceMedia("title" to title, "tag" to tag)))

/**
 * Entries are edited with the same update request as posts, so the entry's own type is not sent
 * again.
 */
suspend fun MainApi.updateSpaceEntry(groupId: Int, entryId: Int, title: String, content: String) =
    updateSpacePost(groupId, entryId, title, content)

/**
 * The capacity text is trimmed and parsed: " 12 " sends 12, while "" or "abc" sends no capacity at
 * all.
 */
suspend fun MainApi.createSpaceEvent(groupId: Int, title: String, time: String, location: String, description: String, capacity: String) =
    groupAction(
        GroupActionRequest(
            "create_event", groupId, title = title, startsAt = time, locationName = location,
            description = description, capacity = capacity.trim().toIntOrNull(),
        )
    )

/**
 * A file is a space post of type file: its name and URL sit in media_json and the note becomes the
 * content.
 */
suspend fun MainApi.createSpaceFile(groupId: Int, name: String, url: String, note: String) =
    spaceAction(GroupSpaceActionRequest("create", groupId, content = note, postType = "file", mediaJson = spaceMedia("title" to name, "url" to url)))

/** Uploads the picked images, then posts; posts are reviewed before others see them. */
suspend fun MainApi.createSpacePost(groupId: Int, title: String, content: String, images: List<Uri>, resolver: ContentResolver): ActionResponse {
    // Uploads run one after another in the order the images were picked, before the post is
    // created; a blank display name becomes image-0, image-1 and so on by position.
    val fileIds = images.mapIndexed { index, uri -> uploadArticleAttachment(resolver, uri, queryDisplayName(resolver, uri).ifBlank { "image-$index" }) }
    // The upload results are listed in file_ids in the same order, beside the title.
    val media = JsonObject(mapOf("title" to JsonPrimitive(title), "file_ids" to JsonArray(fileIds.map { JsonPrimitive(it) })))
    return spaceAction(GroupSpaceActionRequest("create", groupId, content = content, postType = "post", mediaJson = media))
}

/**
 * Only the title is placed in media_json, next to the new content.
 */
suspend fun MainApi.updateSpacePost(groupId: Int, postId: Int, title: String, content: String) =
    spaceAction(GroupSpaceActionRequest("update", groupId, postId = postId, content = content, mediaJson = spaceMedia("title" to title)))

/**
 * Deletion is by post id, and the screen also uses it to remove shared resources by their id.
 */
suspend fun MainApi.deleteSpacePost(groupId: Int, postId: Int) =
    spaceAction(GroupSpaceActionRequest("delete", groupId, postId = postId))

/**
 * The comment text is sent as it stands, with no trimming here.
 */
suspend fun MainApi.commentSpacePost(groupId: Int, postId: Int, text: String) =
    spaceAction(GroupSpaceActionRequest("comment", groupId, postId = postId, content = text))

/** A poll with its options split at line breaks and commas; blank ones are dropped. */
suspend fun MainApi.createPoll(groupId: Int, question: String, options: String) =
    groupAction(GroupActionRequest("create_poll", groupId, question = question.trim(), pollKind = "single",
        options = options.split('\n', ',', '，').map { it.trim() }.filter { it.isNotEmpty() }))

/**
 * A vote always carries a single option id, and only the poll's id is taken from the poll.
 */
suspend fun MainApi.votePoll(groupId: Int, poll: GroupHubPoll, optionId: Int) =
    groupAction(GroupActionRequest("vote_poll", groupId, pollId = poll.id, optionIds = listOf(optionId)))

/** Registers for an event, or cancels a registration. */
suspend fun MainApi.rsvpEvent(groupId: Int, event: GroupHubEvent) =
    groupAction(GroupActionRequest("event_rsvp", groupId, eventId = event.id,
        attendeeStatus = if (event.myStatus == "registered") "cancelled" else "registered"))

/**
 * The server flips the follow state; only the topic id is sent.
 */
suspend fun MainApi.toggleTopicFollow(groupId: Int, topic: GroupHubTopic) =
    groupAction(GroupActionRequest("toggle_topic_follow", groupId, topicId = topic.id))

/**
 * The mode and the four switches are sent together, so saving always overwrites all five.
 */
suspend fun MainApi.saveNotificationPreferences(groupId: Int, mode: String, mentions: Boolean, replies: Boolean, announcements: Boolean, admin: Boolean) =
    groupAction(GroupActionRequest("save_notification_preferences", groupId, notificationMode = mode, notifyMentions = mentions,
        notifyReplies = replies, notifyAnnouncements = announcements, notifyAdmin = admin))

/**
 * Links are merged from both lists of the response and kept once per id.
 */
suspend fun MainApi.groupInviteLinks(groupId: Int): List<GroupInviteLink> =
    fetchGroupInviteLinks("invite_links", groupId).let { it.orFail(it.ok, it.message) }.let { (it.items + it.data).distinctBy { link -> link.id } }

/** The group's shared resources, every type (ApiCalls.fetchConversationResources; SuspendAction case 1 loads them). */
suspend fun fetchConversationResources(api: MainApi, conversationId: Int): GroupResourcesResponse =
    api.fetchGroupType("conversation_resources", conversationId, "all")

/** The same load under the name GroupActionLambda (mode 1) calls. */
suspend fun invokeGroupResources(api: MainApi, groupId: Int): GroupResourcesResponse = fetchConversationResources(api, groupId)

/**
 * Revoking goes through groupAction, unlike the request overload above, so a refused revoke
 * throws.
 */
suspend fun MainApi.revokeInviteLink(groupId: Int, linkId: Int) =
    groupAction(GroupActionRequest("revoke_invite_link", groupId, linkId = linkId))

/** The pin toggles: a pinned post is unpinned. */
suspend fun MainApi.togglePinSpacePost(groupId: Int, post: GroupSpacePost) =
    spaceAction(GroupSpaceActionRequest("pin", groupId, postId = post.id))

/** A base64 image, or null when it does not decode. */
fun decodeBitmap(data: String): Bitmap? =
    runCatching { Base64.decode(data.substringAfter("base64,"), Base64.DEFAULT) }.getOrNull()
        ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

/** The group's join page: a visitor without a waiting request may join, answering the group's question when it asks one. */
suspend fun ApiClient.loadGroup(groupId: String?): GroupInfo {
    // A null or non-numeric id fails here, before any request is made.
    val hub = lorvenixService.groupHub(groupId?.toIntOrNull() ?: error("群聊不存在"))
    val group = hub.group ?: error("群聊不存在")
    // The caller's own join request is read from the hub settings; only the exact status pending
    // counts.
    val pending = ((hub.settings as? JsonObject)?.get("join_request_status") as? JsonPrimitive)?.contentOrNull == "pending"
    // Exactly one question is offered, keyed "answer", and only when the join type is questions
    // and the question text is not blank.
    val questions = group.joinQuestion.takeIf { group.joinType == "questions" && !it.isNullOrBlank() }
        ?.let { listOf(JoinQuestion("answer", it, true)) }.orEmpty()
    // JoinInfo is present only for a visitor with no pending request; in every other case the join
    // page offers no join.
    return GroupInfo(group.id.toString(), group.displayName, JoinInfo(questions).takeIf { hub.role == "visitor" && !pending })
}

/** Joins through JoinGroupCoroutine; afterwards no join is open, and a refusal throws with its message. */
suspend fun ApiClient.joinGroup(group: GroupInfo, answers: Map<String, String>): JoinInfo? {
    // The refusal message is collected through the callback instead of an exception, then thrown
    // below once the join has run.
    var failure: String? = null
    // coroutineScope does not return until every coroutine launched in its scope has finished, so
    // failure is settled before it is checked.
    coroutineScope { JoinGroupCoroutine({}, lorvenixService, group.id.toInt(), answers, null, { failure = it }, { _, _ -> }).invoke(this) }
    failure?.let { error(it) }
    // A successful join always returns null, meaning no further join step is open.
    return null
}
