package app.comments

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleOwner
import lorvenix.core.Article
import lorvenix.core.ArticleActionRequest
import lorvenix.core.ContentShareRequest
import lorvenix.core.Conversation
import lorvenix.core.FriendActionRequest
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import api.Moment
import lorvenix.core.MomentActionRequest
import api.NativeOAuthRequest
import lorvenix.core.NativeOAuthResponse
import lorvenix.core.SiteAnnouncement
import lorvenix.core.SiteAnnouncementActionRequest
import lorvenix.core.TempConversationRequest
import api.UpdateDownload
import lorvenix.core.UpdateManager
import lorvenix.core.VideoActionRequest
import lorvenix.core.VideoItem
import h3.i3
import h3.k3
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import util.StateHelpers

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
) {
    /**
     * This constructor selects the default branch, id 13, which builds the gesture from the
     * pointer scope and the four callbacks.
     */
    constructor(
        pointerScope: a3.b0_2,
        onPress: Function3<*, *, *, *>,
        onDoubleTap: Function1<*, *>,
        onLongPress: Function1<*, *>,
        onTap: Function1<*, *>,
    ) : this(pointerScope, onPress, onDoubleTap, onLongPress, onTap, 13)

    /**
     * The arguments are stored out of their parameter order, with context first, download second,
     * status fourth and checking fifth, to match how case 8 reads them.
     */
    constructor(
        context: Context,
        statusMessage: MutableState<String?>,
        download: MutableState<UpdateDownload?>,
        checking: MutableState<Boolean>,
    ) : this(context, download, null, statusMessage, checking, 8)

    /**
     * Selects case 10. The first slot stays null because that case reads only the other four.
     */
    constructor(
        snapshotRef: Ref.ObjectRef<Any?>,
        fetcher: t9.o_2,
        cacheResponseRef: Ref.ObjectRef<Any?>,
        request: t9.q_2,
    ) : this(null, snapshotRef, fetcher, cacheResponseRef, request, 10)

    /**
     * Selects case 11. The target is stored last because that case reads it from the fifth slot.
     */
    constructor(
        channel: Channel<Any?>,
        target: v0.b_2,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(null, channel, firstState, secondState, target, 11)

    /**
     * Selects case 12, which reads only the fourth and fifth slots.
     */
    constructor(
        mutatorMutex: v0.j0_2,
        block: suspend () -> Any?,
    ) : this(null, null, null, mutatorMutex, block, 12)

    /**
     * Stored as api, request, loading, error and result, the order in which case 7 reads them.
     */
    constructor(
        loading: MutableState<Boolean>,
        error: MutableState<String?>,
        api: MainApi,
        request: NativeOAuthRequest,
        result: MutableState<NativeOAuthResponse?>,
    ) : this(api, request, loading, error, result, 7)

    /**
     * Stores the message fourth and the counter fifth. The caller picks the case, and each case
     * casts these slots itself.
     */
    constructor(
        api: MainApi,
        item: Any?,
        state: MutableState<*>,
        counter: MutableIntState,
        message: MutableState<*>,
        caseId: Int,
    ) : this(api, item, state, message, counter, caseId)

    /**
     * Selects case 1, where the message is third, the context fourth and the share count fifth.
     */
    constructor(
        api: MainApi,
        article: Article,
        context: Context,
        shareCount: MutableIntState,
        message: MutableState<String?>,
    ) : this(api, article, message, context, shareCount, 1)

    /**
     * Selects case 3, where the message is third, the loading flag fourth and the callback fifth.
     */
    constructor(
        api: MainApi,
        user: FriendUser,
        onConversation: (Conversation) -> Unit,
        message: MutableState<String?>,
        loading: MutableState<Boolean>,
    ) : this(api, user, message, loading, onConversation, 3)

    /**
     * The receiver is only read by cases 6, 10, 11, 12 and the default branch, where it is the
     * coroutine scope or the network response. Case 10 can return null, case 12 returns whatever
     * its block returns, and every other case returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            0 -> {
                val errorMessage = fourthArg as MutableState<String?>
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
                    if (response.success) {
                        // When the server omits `liked`, the local value is toggled. When it omits
                        // the count, the count stays as it was.
                        liked.value = response.liked ?: !liked.value
                        likeCount.intValue = response.likeCount ?: likeCount.intValue
                    } else {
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
                    if (response.success) {
                        // When the server omits the count, the local count goes up by one, for
                        // example from 4 to 5.
                        shareCount.intValue = response.shareCount ?: (shareCount.intValue + 1)
                        // The chooser opens only after a successful share response, so a failed
                        // request never opens it.
                        context.startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_SEND).apply {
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

            2 -> {
                val errorMessage = fourthArg as MutableState<String?>
                runCatching {
                    (firstArg as MainApi).momentAction(
                        MomentActionRequest((secondArg as Moment).id, 252, "like", null),
                    )
                }.onSuccess { response ->
                    val liked = thirdArg as MutableState<Boolean>
                    val likeCount = fifthArg as MutableIntState
                    if (response.success) {
                        liked.value = response.liked ?: !liked.value
                        likeCount.intValue = response.likeCount ?: likeCount.intValue
                    } else {
                        errorMessage.value = response.message ?: "\u70b9\u8d5e\u5931\u8d25"
                    }
                }.onFailure { error ->
                    errorMessage.value = error.message ?: "\u70b9\u8d5e\u5931\u8d25"
                }
                Unit
            }

            3 -> {
                val errorMessage = thirdArg as MutableState<String?>
                val user = secondArg as FriendUser
                runCatching {
                    (firstArg as MainApi).startTempConversation(
                        TempConversationRequest(
                            userId = user.id,
                        ),
                    )
                }.onSuccess { response ->
                    val onConversation = fifthArg as (Conversation) -> Unit
                    val conversationId = response.conversationId
                    // A conversation is created only for a positive id. A missing id counts as 0
                    // and takes the error path.
                    if (response.success && (conversationId ?: 0) > 0) {
                        onConversation(
                            Conversation(
                                conversationId!!, null, "temp", user.id, user.displayName(), null, user.avatarUrl,
                                null, response.ownerId, response.createdAt, response.expiresAt, response.unreadCount,
                                null, null, 200518,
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

            4 -> {
                val message = fourthArg as MutableState<String?>
                val user = secondArg as FriendUser
                runCatching {
                    (firstArg as MainApi).friendAction(
                        FriendActionRequest(
                            action = "unblock",
                            targetUserId = user.id,
                        ),
                    )
                }.onSuccess { response ->
                    val blockedUsers = thirdArg as MutableState<List<FriendUser>>
                    if (response.success) {
                        // Only the unblocked user is removed, and the order of the remaining users
                        // is kept.
                        blockedUsers.value = blockedUsers.value.filter { it.id != user.id }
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
                    (firstArg as MainApi).announcementAction(
                        SiteAnnouncementActionRequest(announcement.id, 1),
                    )
                }.onSuccess { response ->
                    val announcementState = thirdArg as MutableState<SiteAnnouncement>
                    val refreshKey = fifthArg as MutableIntState
                    if (response.success) {
                        announcementState.value = announcement.copy(read = true)
                        // The key is bumped so that anything keyed on it reloads after the
                        // announcement is marked read.
                        refreshKey.intValue++
                    } else {
                        errorMessage.value = response.message ?: "\u516c\u544a\u6807\u8bb0\u5931\u8d25"
                    }
                }.onFailure { error ->
                    errorMessage.value = error.message ?: "\u516c\u544a\u6807\u8bb0\u5931\u8d25"
                }
                Unit
            }

            6 -> {
                val scope = receiver as CoroutineScope
                val observer = fourthArg as i3
                val lifecycleOwner = thirdArg as LifecycleOwner
                var durationScaleJob: Job? = null
                try {
                    val durationScale = (firstArg as Ref.ObjectRef<*>).element as h3.d2_2?
                    if (durationScale != null) {
                        // Follow the system animation scale while the recomposer runs
                        val scaleFlow = k3.a((fifthArg as View).context.applicationContext)
                        // The current scale is applied before collection starts, so the first
                        // frames already use it.
                        durationScale.P.h((scaleFlow.value as Number).toFloat())
                        durationScaleJob = scope.launch {
                            scaleFlow.collect { scale -> durationScale.P.h((scale as Number).toFloat()) }
                        }
                    }
                    (secondArg as Recomposer).runRecomposeAndApplyChanges()
                } finally {
                    durationScaleJob?.cancel()
                    // The observer is removed even if recomposition throws, so the lifecycle does
                    // not keep a stopped recomposer reachable.
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
                Unit
            }

            7 -> {
                val loading = thirdArg as MutableState<Boolean>
                val error = fourthArg as MutableState<String?>
                // Loading is set and any earlier error is cleared before the request, so a retry
                // never shows a stale error.
                loading.value = true
                error.value = null
                runCatching {
                    (firstArg as MainApi).readOAuthRequest(secondArg as NativeOAuthRequest)
                }.onSuccess { response ->
                    if (response.success) {
                        (fifthArg as MutableState<NativeOAuthResponse?>).value = response
                    } else {
                        // The response's `message` is preferred, then its `error`, then the fixed
                        // text.
                        error.value = response.message ?: response.error ?: "\u6388\u6743\u8bf7\u6c42\u65e0\u6548"
                    }
                }.onFailure { failure ->
                    error.value = failure.message ?: "\u65e0\u6cd5\u8bfb\u53d6\u6388\u6743\u8bf7\u6c42"
                }
                // Runs after both success and failure, because `runCatching` does not rethrow.
                loading.value = false
                Unit
            }

            8 -> {
                val context = firstArg as Context
                val statusMessage = fourthArg as MutableState<String?>
                try {
                    val check = UpdateManager.checkForUpdate(context)
                    statusMessage.value = check.message
                    val manifest = check.manifest
                    if (!check.hasUpdate || manifest == null) {
                        // A message from the check takes priority. The default text is set only
                        // when the check gave none.
                        if (check.message == null) {
                            statusMessage.value = "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c"
                        }
                    } else {
                        // The download is tracked and stored only when there is both an update and
                        // a manifest.
                        val downloadId = UpdateManager.startDownload(context, manifest)
                        (secondArg as MutableState<UpdateDownload?>).value =
                            UpdateManager.trackDownload(context, downloadId)
                        statusMessage.value = "\u53d1\u73b0 " + manifest.versionName + "\uff0c\u6b63\u5728\u4e0b\u8f7d"
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    statusMessage.value = e.message ?: "\u6682\u65f6\u65e0\u6cd5\u4e0b\u8f7d\uff0c\u8bf7\u91cd\u8bd5"
                } finally {
                    (fifthArg as MutableState<Boolean>).value = false
                }
                Unit
            }

            9 -> {
                val message = fourthArg as MutableState<String?>
                runCatching {
                    (firstArg as MainApi).videoAction(
                        VideoActionRequest(
                            action = "favorite",
                            videoId = (secondArg as VideoItem).id,
                        ),
                    )
                }.onSuccess { response ->
                    val favorited = thirdArg as MutableState<Boolean>
                    if (response.success) {
                        // As with likes, a missing `favorited` toggles the local value, and
                        // success clears any earlier message.
                        favorited.value = response.favorited ?: !favorited.value
                        message.value = null
                    } else {
                        message.value = response.message ?: "\u6536\u85cf\u5931\u8d25"
                    }
                }.onFailure { error ->
                    message.value = error.message ?: "\u6536\u85cf\u5931\u8d25"
                }
                StateHelpers.setFlag(fifthArg as MutableState<Boolean>, false)
                Unit
            }

            10 -> {
                val response = receiver as t9.r_2
                val cacheResponseRef = fourthArg as Ref.ObjectRef<Any?>
                val snapshotRef = secondArg as Ref.ObjectRef<Any?>
                val fetcher = thirdArg as t9.o_2
                val networkSource = m9.g_2.NETWORK
                // The snapshot returned here replaces the previous one in `snapshotRef`, so the
                // caller sees whichever snapshot is current.
                snapshotRef.element = t9.o_2.c(
                    fetcher,
                    snapshotRef.element as n9.h_2?,
                    cacheResponseRef.element as t9.r_2?,
                    response,
                )
                val snapshot = snapshotRef.element
                if (snapshot != null) {
                    // The response was written to the disk cache; serve it from there
                    cacheResponseRef.element = fetcher.i(snapshot as n9.h_2)
                    val source = fetcher.h(snapshotRef.element as n9.h_2)
                    val contentType = (cacheResponseRef.element as t9.r_2?)?.d?.a()
                    // Returns early, so the network body below is only read when no snapshot was
                    // produced.
                    return o9.i(source, t9.o_2.f(fetcher.a, contentType), networkSource)
                }
                // A response without a body fails here instead of producing an empty result.
                val body = response.e ?: throw IllegalStateException("body == null")
                val buffer = y2.c_2.c(body) as yf.i
                // When the buffer's `Q` is zero, the result is null instead of a source.
                if (buffer.Q > 0L) {
                    val source = m9.r_2(buffer, fetcher.e(), null)
                    o9.i(source, t9.o_2.f(fetcher.a, response.d.a()), networkSource)
                } else {
                    null
                }
            }

            11 -> {
                val scope = receiver as CoroutineScope
                val channel = secondArg as Channel<Any?>
                // The loop ends only when the channel is closed. `tryReceive` takes at most one
                // extra value per pass: with values 1, 2 and 3 queued, the first pass launches
                // with 2 and the next pass starts at 3.
                for (item in channel) {
                    // Skip ahead to the newest queued value, if any
                    val latest = channel.tryReceive().getOrNull() ?: item
                    // Each value starts its own coroutine, and it is not awaited. A slow handler
                    // therefore does not hold up draining the channel.
                    scope.launch(
                        block = bd.f1_2(
                            latest,
                            fifthArg as v0.b_2,
                            thirdArg as MutableState<*>,
                            fourthArg as MutableState<*>,
                            null,
                        ),
                    )
                }
                Unit
            }

            12 -> {
                val scope = receiver as CoroutineScope
                val mutatorMutex = fourthArg as v0.j0_2
                // The new mutator is tied to the caller's Job, so cancelling that mutator cancels
                // this coroutine. The `!!` throws if the scope has no Job.
                val mutator = v0.i0_2(scope.coroutineContext[Job]!!)
                val currentMutator = mutatorMutex.a
                // Install the new mutator, interrupting the one that was running
                while (true) {
                    val previous = currentMutator.get() as v0.i0_2?
                    if (previous != null) {
                        val priority = v0.h0_2.Default
                        if (priority.compareTo(priority) < 0) {
                            throw CancellationException("Current mutation had a higher priority")
                        }
                    }
                    var swapped = false
                    // The inner loop retries the swap only while the slot still holds `previous`.
                    // If another caller installs its own mutator first, the outer loop rereads the
                    // slot and compares against that one instead.
                    do {
                        if (currentMutator.compareAndSet(previous, mutator)) {
                            swapped = true
                            break
                        }
                    } while (currentMutator.get() === previous)
                    if (swapped) {
                        // The displaced mutator's job is cancelled only after this one is
                        // installed. The slot therefore never sits empty between the two.
                        previous?.a?.cancel(a3.a0_2("Mutation interrupted", 2))
                        break
                    }
                }
                val block = fifthArg as suspend () -> Any?
                mutatorMutex.b.withLock {
                    try {
                        block()
                    } finally {
                        // The slot is cleared only while it still holds this mutator. A newer
                        // mutator that has already replaced it is left in place.
                        while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                        }
                    }
                }
            }

            else -> {
                val scope = receiver as CoroutineScope
                val pointerScope = firstArg as a3.b0_2
                val pressScope = y0.t0_2(pointerScope)
                val gesture = y0.u1_2(
                    scope,
                    secondArg as Function3<*, *, *, *>,
                    thirdArg as Function1<*, *>,
                    fourthArg as Function1<*, *>,
                    fifthArg as Function1<*, *>,
                    pressScope,
                    null,
                )
                y0.g1_2.b(pointerScope, gesture)
                Unit
            }
        }
    }
}
