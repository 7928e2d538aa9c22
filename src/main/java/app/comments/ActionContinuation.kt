/*
 * Runs one of several network-backed UI actions as a suspend lambda, chosen by an integer case
 * code. Each secondary constructor fixes a case code and places its arguments into five untyped
 * slots in the order that case expects, so slot positions and the casts inside invoke must stay in
 * step. Every case calls a MainApi or UpdateManager method, then writes the outcome into Compose
 * state objects. Success updates toggles, counters, lists or a callback, while a failed response
 * or a thrown error sets a message state to the server text or a fixed fallback. Some cases also
 * clear a loading flag once the request is done, whatever its outcome.
 */
package app.comments

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.Article
import lorvenix.core.ArticleActionRequest
import lorvenix.core.ContentShareRequest
import lorvenix.core.Conversation
import lorvenix.core.FriendActionRequest
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentActionRequest
import lorvenix.core.NativeOAuthRequest
import lorvenix.core.NativeOAuthResponse
import lorvenix.core.SiteAnnouncement
import lorvenix.core.SiteAnnouncementActionRequest
import lorvenix.core.TempConversationRequest
import lorvenix.core.AppUpdateDownload
import lorvenix.core.UpdateManager
import lorvenix.core.VideoActionRequest
import lorvenix.core.VideoItem
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.chat.CallScreenUtils

/**
 * Suspend actions selected by [caseId]; each action reads the values it captured from the argument fields.
 */
class ActionContinuation(
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Update-check case 8: the context goes to the first slot, the download state to the second,
     * the status message to the fourth and the checking flag to the fifth; the third slot stays
     * null because case 8 never reads it.
     */
    constructor(
        context: Context,
        statusMessage: MutableState<String?>,
        download: MutableState<AppUpdateDownload?>,
        checking: MutableState<Boolean>,
    ) : this(context, download, null, statusMessage, checking, 8)

    /**
     * OAuth case 7: api and request fill the first two slots, then loading, error and result take
     * slots three to five; the completion parameter is accepted but dropped.
     */
    constructor(
        loading: MutableState<Boolean>,
        error: MutableState<String?>,
        api: MainApi,
        request: NativeOAuthRequest?,
        result: MutableState<NativeOAuthResponse?>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : this(api, request, loading, error, result, 7)

    /**
     * Shared form for cases whose fifth slot is an integer counter, such as the likes in cases 0
     * and 2 and the announcement in case 5; message goes to the fourth slot and counter to the
     * fifth, swapping their parameter order, and the caller supplies the case code.
     */
    constructor(
        api: MainApi,
        item: Any?,
        state: MutableState<*>,
        counter: MutableIntState,
        message: MutableState<*>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
        caseId: Int,
    ) : this(api, item, state, message, counter, caseId)

    /**
     * Share case 1: the message state lands in the third slot and the context in the fourth,
     * matching the casts in case 1 rather than the parameter order.
     */
    constructor(
        api: MainApi,
        article: Article,
        context: Context,
        shareCount: MutableIntState,
        message: MutableState<String?>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : this(api, article, message, context, shareCount, 1)

    /**
     * Temporary-conversation case 3: message goes to the third slot, loading to the fourth and the
     * callback to the fifth.
     */
    constructor(
        api: MainApi,
        user: FriendUser,
        onConversation: (Conversation) -> Unit,
        message: MutableState<String?>,
        loading: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : this(api, user, message, loading, onConversation, 3)

    /** The receiver, the launching coroutine's scope, is not read by these cases. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: CoroutineScope) {
        // A case code with no branch here matches nothing, so invoke returns without any call or
        // state change.
        when (caseId) {
            0 -> {
                // Cast before the request so both the onSuccess and onFailure handlers below write
                // to the same error state.
                val errorMessage = fourthArg as MutableState<String?>
                // runCatching turns a thrown network or parsing error into the onFailure path
                // instead of letting it escape the coroutine.
                runCatching {
                    (firstArg as MainApi).articleAction(
                        ArticleActionRequest(
                            action = "like",
                            articleId = (secondArg as Article).id,
                        ),
                    )
                }.onSuccess { response ->
                    val liked = thirdArg as MutableState<Boolean>
                    val likeCount = fifthArg as MutableIntState
                    if (response.ok) {
                        // The server's active flag wins; if it is null the current value is
                        // flipped, so a liked article whose reply has no flag becomes unliked.
                        liked.value = response.active ?: !liked.value
                        // A null count keeps the old number, for example 7 stays 7, rather than
                        // resetting it.
                        likeCount.intValue = response.likeCount ?: likeCount.intValue
                    } else {
                        // A reply with ok false leaves the like state and count untouched and only
                        // shows the server message or the fixed fallback.
                        errorMessage.value = response.message ?: "\u70b9\u8d5e\u5931\u8d25"
                    }
                }.onFailure { error ->
                    errorMessage.value = error.message ?: "\u70b9\u8d5e\u5931\u8d25"
                }
                Unit
            }

            1 -> {
                val errorMessage = thirdArg as MutableState<String?>
                val article = secondArg as Article
                val articleId = article.id
                runCatching {
                    (firstArg as MainApi).shareContent(
                        ContentShareRequest(
                            contentType = "article",
                            contentId = articleId,
                        ),
                    )
                }.onSuccess { response ->
                    val context = fourthArg as Context
                    val shareCount = fifthArg as MutableIntState
                    if (response.ok) {
                        // When the server omits the new total the count is bumped locally, for
                        // example 4 becomes 5.
                        shareCount.intValue = response.shareCount ?: (shareCount.intValue + 1)
                        // The share chooser opens only after the server accepted the share, so a
                        // rejected share never reaches it; the shared text is the article title, a
                        // newline and an article link built from the id.
                        context.startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_SEND).apply {
                                    // The plain text type lets any app that accepts text appear in
                                    // the chooser.
                                    type = "text/plain"
                                    putExtra(
                                        Intent.EXTRA_TEXT,
                                        "${article.title}\nhttps://forum.example/articles.php?article_id=$articleId",
                                    )
                                },
                                "\u5206\u4eab\u6587\u7ae0",
                            ),
                        )
                    } else {
                        errorMessage.value = response.message ?: "\u5206\u4eab\u5931\u8d25"
                    }
                }.onFailure { error ->
                    errorMessage.value = error.message ?: "\u5206\u4eab\u5931\u8d25"
                }
                Unit
            }

            // Same flow as case 0, but the like is sent through createMoment with a
            // MomentActionRequest carrying the moment id.
            2 -> {
                val errorMessage = fourthArg as MutableState<String?>
                runCatching {
                    (firstArg as MainApi).createMoment(
                        MomentActionRequest(action = "like", momentId = (secondArg as Moment).id),
                    )
                }.onSuccess { response ->
                    val liked = thirdArg as MutableState<Boolean>
                    val likeCount = fifthArg as MutableIntState
                    if (response.ok) {
                        liked.value = response.active ?: !liked.value
                        likeCount.intValue = response.likeCount ?: likeCount.intValue
                    } else {
                        errorMessage.value = response.message ?: "\u70b9\u8d5e\u5931\u8d25"
                    }
                }.onFailure { error ->
                    errorMessage.value = error.message ?: "\u70b9\u8d5e\u5931\u8d25"
                }
                Unit
            }

            // The loading flag in the fourth slot is cleared after runCatching has handled either
            // outcome.
            3 -> {
                val errorMessage = thirdArg as MutableState<String?>
                val user = secondArg as FriendUser
                runCatching {
                    (firstArg as MainApi).createTempConversation(
                        TempConversationRequest(
                            peerUserId = user.id,
                        ),
                    )
                }.onSuccess { response ->
                    val onConversation = fifthArg as (Conversation) -> Unit
                    val conversationId = response.conversationId
                    // A missing id is treated as 0, so the reply needs both ok and a positive id;
                    // id 12 passes while null or 0 falls to the error branch, which also keeps the
                    // non-null assertion below from failing.
                    if (response.ok && (conversationId ?: 0) > 0) {
                        // The callback receives a conversation built from the friend's own profile
                        // data plus the temporary session fields returned by the server.
                        onConversation(
                            Conversation(
                                id = conversationId!!, conversationType = "temp", peerUserId = user.id, peerNickname = user.displayName(),
                                peerAvatarUrl = user.avatarUrl, tempId = response.tempId, tempStatus = response.status,
                                tempExpiresAt = response.expiresAt, tempMaxMessageCount = response.maxMessageCount,
                            ),
                        )
                    } else {
                        errorMessage.value = response.message ?: "\u6682\u65f6\u65e0\u6cd5\u53d1\u8d77\u4f1a\u8bdd"
                    }
                }.onFailure { error ->
                    errorMessage.value = error.message ?: "\u6682\u65f6\u65e0\u6cd5\u53d1\u8d77\u4f1a\u8bdd"
                }
                (fourthArg as MutableState<Boolean>).value = false
                Unit
            }

            // Case 4 clears the busy flag in the fifth slot after either outcome, once the unblock
            // request has finished.
            4 -> {
                val message = fourthArg as MutableState<String?>
                val user = secondArg as FriendUser
                runCatching {
                    (firstArg as MainApi).manageFriends(
                        FriendActionRequest(
                            action = "unblock",
                            targetUserId = user.id,
                        ),
                    )
                }.onSuccess { response ->
                    val blockedUsers = thirdArg as MutableState<List<FriendUser>>
                    if (response.ok) {
                        // Every entry with the unblocked user's id is dropped, and the state
                        // receives a new list object rather than an edited one.
                        blockedUsers.value = blockedUsers.value.filter { it.id != user.id }
                        // The success text is set only here; the failure paths overwrite the same
                        // message state.
                        message.value = "\u5df2\u89e3\u9664\u62c9\u9ed1"
                    } else {
                        message.value = response.message ?: "\u89e3\u9664\u62c9\u9ed1\u5931\u8d25"
                    }
                }.onFailure { error ->
                    message.value = error.message ?: "\u89e3\u9664\u62c9\u9ed1\u5931\u8d25"
                }
                (fifthArg as MutableState<Boolean>).value = false
                Unit
            }

            5 -> {
                val errorMessage = fourthArg as MutableState<String?>
                val announcement = secondArg as SiteAnnouncement
                runCatching {
                    (firstArg as MainApi).submitSiteAnnouncement(
                        SiteAnnouncementActionRequest(announcementId = announcement.id),
                    )
                }.onSuccess { response ->
                    val announcementState = thirdArg as MutableState<SiteAnnouncement>
                    val refreshKey = fifthArg as MutableIntState
                    if (response.ok) {
                        // The copy is made from the announcement captured in the second slot, not
                        // from whatever the state currently holds, with isRead set to true.
                        announcementState.value = announcement.copy(isRead = true)
                        // Bumping the key, for example 3 to 4, gives readers of this counter a new
                        // value to react to.
                        refreshKey.intValue++
                    } else {
                        errorMessage.value = response.message ?: "\u516c\u544a\u6807\u8bb0\u5931\u8d25"
                    }
                }.onFailure { error ->
                    errorMessage.value = error.message ?: "\u516c\u544a\u6807\u8bb0\u5931\u8d25"
                }
                Unit
            }

            7 -> {
                val loading = thirdArg as MutableState<Boolean>
                val error = fourthArg as MutableState<String?>
                // Loading is raised and the old error cleared before the request, so a retry does
                // not show a stale message.
                loading.value = true
                error.value = null
                runCatching {
                    (firstArg as MainApi).nativeAuthorize(secondArg as NativeOAuthRequest)
                }.onSuccess { response ->
                    if (response.ok) {
                        (fifthArg as MutableState<NativeOAuthResponse?>).value = response
                    } else {
                        // The server's message is preferred, then its error field, then a fixed
                        // text.
                        error.value = response.message ?: response.error ?: "\u6388\u6743\u8bf7\u6c42\u65e0\u6548"
                    }
                }.onFailure { failure ->
                    error.value = failure.message ?: "\u65e0\u6cd5\u8bfb\u53d6\u6388\u6743\u8bf7\u6c42"
                }
                // Runs after both paths, ending the loading state whether authorization succeeded
                // or failed.
                loading.value = false
                Unit
            }

            8 -> {
                val context = firstArg as Context
                val statusMessage = fourthArg as MutableState<String?>
                // The finally block clears the checking flag on success, failure and cancellation
                // alike.
                try {
                    val check = UpdateManager.checkForUpdate(context)
                    // The check's own message is shown first; the branches below may replace it.
                    statusMessage.value = check.message
                    val manifest = check.manifest
                    // A download starts only when an update is reported and a manifest is present;
                    // otherwise a null message gets a fixed text, while a non-null message from
                    // the check is kept.
                    if (!check.updateAvailable || manifest == null) {
                        if (check.message == null) {
                            statusMessage.value = "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c"
                        }
                    } else {
                        // The id from startDownload is fed straight into queryDownloadStatus, so
                        // the download state reflects the newly started job.
                        val downloadId = UpdateManager.startDownload(context, manifest)
                        (secondArg as MutableState<AppUpdateDownload?>).value =
                            UpdateManager.queryDownloadStatus(context, downloadId)
                        // The status text joins a fixed prefix, the manifest's versionName and a
                        // fixed suffix.
                        statusMessage.value = "\u53d1\u73b0 " + manifest.versionName + "\uff0c\u6b63\u5728\u4e0b\u8f7d"
                    }
                } catch (e: CancellationException) {
                    // Rethrowing keeps cancellation working; without it the generic catch below
                    // would swallow it and show it as a status message.
                    throw e
                } catch (e: Exception) {
                    // Any other exception ends up as its message or a fixed fallback.
                    statusMessage.value = e.message ?: "\u6682\u65f6\u65e0\u6cd5\u4e0b\u8f7d\uff0c\u8bf7\u91cd\u8bd5"
                } finally {
                    (fifthArg as MutableState<Boolean>).value = false
                }
                Unit
            }

            9 -> {
                // Case 9 toggles a video favorite, using the fourth slot for both failure text and
                // clearing it on success.
                val message = fourthArg as MutableState<String?>
                runCatching {
                    (firstArg as MainApi).postVideoReaction(
                        VideoActionRequest(
                            action = "favorite",
                            videoId = (secondArg as VideoItem).id,
                        ),
                    )
                }.onSuccess { response ->
                    val favorited = thirdArg as MutableState<Boolean>
                    if (response.ok) {
                        favorited.value = response.active ?: !favorited.value
                        // A successful favorite clears any earlier message to null.
                        message.value = null
                    } else {
                        message.value = response.message ?: "\u6536\u85cf\u5931\u8d25"
                    }
                }.onFailure { error ->
                    message.value = error.message ?: "\u6536\u85cf\u5931\u8d25"
                }
                // Runs after either outcome, handing the fifth slot's flag and false to
                // CallScreenUtils.setFlag.
                CallScreenUtils.setFlag(fifthArg as MutableState<Boolean>, false)
                Unit
            }

        }
    }
}
