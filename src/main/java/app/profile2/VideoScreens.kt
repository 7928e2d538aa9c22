/*
 * The video tab is built from Compose screens that share state held by VideoListScreen: the loaded
 * feed, a play order derived from it, the open video and a PlayerState for each video id.
 * LoadVideoCoroutine fills the feed, an effect turns it into the play order, and the pager pages
 * through that order; its current page decides the open video, which the comments and the action
 * sheet act on. A like or a new comment count comes back through updateVideoList, which rewrites
 * the feed and keeps the open video pointing at its new copy. Publishing, managing and refreshing
 * increase refreshToken, which reloads the feed.
 */
package app.profile2

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.view.SurfaceView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.video.LoadVideoCoroutine
import com.galnenia.lorvenix.LorveNixApplication
import app.video.PlaybackEventReporter
import app.video.PlayerState
import app.video.ShuffledPicks
import app.video.VideoFetchJob
import app.video.commentOnVideo
import app.video.likeVideo
import app.video.loadVideoComments
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lorvenix.core.MainApi
import lorvenix.core.ReportRequest
import lorvenix.core.VideoComment
import lorvenix.core.VideoItem
import lorvenix.core.VideoManageRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/*
 * The video tab (home tab 2) and its parts: the feed with its play order, a video's page with the
 * player, likes and comments, publishing, and the manage / report sheet. Their calls resume on
 * the main thread, which writes the screen's state.
 */

/** The visibility choices of a video, its visible_scope and label. */
private val videoScopes = listOf("public" to "公开", "friends" to "好友可见", "group" to "共同群组可见", "private" to "仅自己可见")

/**
 * Takes a fresh feed [items]: the open video ([detailsState]) follows its new copy, and the play
 * order ([pendingList]) starts again in feed order (shuffled again by the screen when it shuffles).
 */
fun updateVideoList(
    videoList: MutableState<List<VideoItem>>,
    detailsState: MutableState<VideoItem?>,
    pendingList: MutableState<List<VideoItem>>,
    items: List<VideoItem>,
) {
    videoList.value = items
    // The open video is swapped for the item with the same id in the new list. If that id is gone,
    // the old copy stays open instead of being cleared.
    detailsState.value = detailsState.value?.let { open -> items.firstOrNull { it.id == open.id } ?: open }
    // A new list also gives the pager a new page count and new page keys, since both are read from
    // pendingList.
    pendingList.value = items
}

/** Sets the page index held by [state] (the pager's current video). */
fun scrollTo(state: MutableIntState, value: Int) {
    state.intValue = value
}

/** Sets a page's busy flag held by [state]. */
fun setRefreshing(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Sets [player]'s playWhenReady with [suppressFlags] (slot 0) raised, so the player's own listener
 * skips the change that the app made itself.
 */
fun setPlayWhenReadySafe(suppressFlags: BooleanArray, player: ExoPlayer, playWhenReady: Boolean) {
    suppressFlags[0] = true
    try {
        player.playWhenReady = playWhenReady
    } finally {
        // The flag is lowered in finally, so an exception from the setter cannot leave the
        // listener skipping later changes.
        suppressFlags[0] = false
    }
}

/** Reports one play event of [video] ([eventType] at [position] s of [duration] s) for the viewing [sessionId]. */
fun launchVideoTask(scope: CoroutineScope, api: MainApi, video: VideoItem, sessionId: String, eventType: String, position: Double, duration: Double?) {
    // The job runs in scope and is cancelled with it; nothing here waits on it or uses its result.
    scope.launch { VideoFetchJob(api, video, eventType, position, duration, sessionId).run() }
}

/**
 * Home tab 2: the feed ([initialVideoId], from a video link, is opened once it is loaded), with
 * the source chips, the play order switch, 刷新 and 发布视频; the current video's page above,
 * the play list (or the comments or the sheet of the current video) below.
 */
@Composable
fun VideoListScreen(
    api: MainApi,
    initialVideoId: Int?,
    currentUserId: Int?,
    onInitialVideoShown: () -> Unit,
    onOpenProfile: (Int) -> Unit,
    active: Boolean,
) {
    val videoList = remember { mutableStateOf<List<VideoItem>>(emptyList()) }
    val detailsState = remember { mutableStateOf<VideoItem?>(null) }
    val pendingList = remember { mutableStateOf<List<VideoItem>>(emptyList()) }
    // The page count is read from pendingList each time it is needed, so it follows every
    // reordering.
    val pagerState = rememberPagerState { pendingList.value.size }
    val versionCounter = remember { mutableIntStateOf(0) }
    val sourceKey = remember { mutableStateOf("feed") }
    val loadingState = remember { mutableStateOf(false) }
    // Starts true so the empty area shows a spinner, not the no-videos text, before the first load
    // ends.
    val isLoading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val pageCounter = remember { mutableIntStateOf(0) }
    val hasMore = remember { mutableStateOf(false) }
    var shuffled by remember { mutableStateOf(false) }
    // Every increment restarts the loader effect, which reloads the current source.
    var refreshToken by remember { mutableIntStateOf(0) }
    var publishing by remember { mutableStateOf(false) }
    // Chooses what fills the area below the pager: "list", "comments" or "sheet". Any other value
    // shows the list.
    var panel by remember { mutableStateOf("list") }
    // One PlayerState per video id, kept while the screen lives. A page that leaves the pager and
    // comes back resumes from the position and full-screen setting saved here.
    val pageStates = remember { mutableStateMapOf<Int, PlayerState>() }
    val scope = rememberCoroutineScope { Dispatchers.Main }

    // The loader scrolls the pager, which lays it out: it runs on the main thread.
    LaunchedEffect(sourceKey.value, refreshToken) {
        withContext(Dispatchers.Main) {
            // The loader receives the pager and all the list states. Because sourceKey and
            // refreshToken are the effect's keys, changing either cancels a running load and
            // starts a new one.
            LoadVideoCoroutine(
                pagerState, versionCounter, sourceKey, loadingState, isLoading, errorMessage, api,
                videoList, detailsState, pendingList, pageCounter, hasMore,
            ).invoke(this)
        }
    }
    // Shuffled, the current video stays first and every other one follows once, in random order;
    // the pager keeps the current video by its key.
    LaunchedEffect(shuffled, videoList.value) {
        val current = detailsState.value?.id
        val byId = videoList.value.associateBy { it.id }
        pendingList.value = if (shuffled) {
            // mapNotNull drops any id missing from byId, so the reordered list only ever holds
            // videos of the current feed. Turning shuffle off restores the feed order exactly.
            // Because videoList.value is a key, every new feed is reordered again.
            ShuffledPicks.shuffleRetained(ArrayList(videoList.value.map { it.id }), true, emptyList(), current, true).mapNotNull { byId[it] }
        } else {
            videoList.value
        }
    }
    // The open video is the pager's current page; a link's video is opened once the feed holds it.
    val order = pendingList.value
    // Keyed on the order as well as the page, so after a reorder the open video is taken from
    // whatever now sits at the current index.
    LaunchedEffect(pagerState.currentPage, order) {
        // getOrNull yields null for an empty order, which closes the open video.
        detailsState.value = order.getOrNull(pagerState.currentPage)
    }
    LaunchedEffect(initialVideoId, order, isLoading.value) {
        val index = order.indexOfFirst { it.id == initialVideoId }
        // The effect waits until loading has ended and the linked video is in the order; until
        // then it does nothing. onInitialVideoShown runs only after the scroll has finished.
        if (initialVideoId != null && index >= 0 && !isLoading.value) {
            pagerState.scrollToPage(index)
            onInitialVideoShown()
        }
    }

    // The effects above are declared before this early return, so loading and order tracking keep
    // running while the dialog covers the tab.
    if (publishing) {
        BackHandler { publishing = false }
        // A successful publish closes the dialog and also increases refreshToken, so the new video
        // is loaded.
        VideoPublishDialog(api, onDismiss = { publishing = false }, onPublished = { publishing = false; refreshToken++ })
        return
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Picking a source writes sourceKey, which restarts the load, and returns the lower
            // area to the list.
            listOf("feed" to "推荐", "mine" to "我的视频").forEach { (key, label) ->
                FilterChip(
                    selected = sourceKey.value == key,
                    onClick = { sourceKey.value = key; panel = "list" },
                    label = { Text(label) },
                    modifier = Modifier.padding(end = 4.dp),
                )
            }
            TextButton(onClick = { refreshToken++ }) { Text("刷新") }
            TextButton(onClick = { publishing = true }) { Text("发布视频") }
        }
        TextButton(onClick = { shuffled = !shuffled }) { Text(if (shuffled) "随机播放，点击切换顺序" else "顺序播放，点击切换随机") }
        errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp)) }
        // The pager stays laid out while the feed is empty, so the loader's scroll back to the first page never waits on it.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth(), key = { pendingList.value.getOrNull(it)?.id ?: -it }) { page ->
            val item = pendingList.value.getOrNull(page) ?: return@HorizontalPager
            // selected is true only for the pager's current page while the tab is active, and
            // VideoPage builds a player only when selected, so pages off to the side hold no
            // ExoPlayer. onChanged swaps the changed video into the feed by id.
            VideoPage(
                api = api,
                item = item,
                isOwn = currentUserId != null && item.userId == currentUserId,
                selected = active && pagerState.currentPage == page,
                state = pageStates.getOrPut(item.id) { PlayerState() },
                onChanged = { changed -> updateVideoList(videoList, detailsState, pendingList, videoList.value.map { if (it.id == changed.id) changed else it }) },
                onOpenProfile = onOpenProfile,
                // The comments and the sheet act on this page's video, the one shown, even while a
                // reordered list has not yet moved the pager's current page to it.
                onPanel = { panel = it; detailsState.value = item },
            )
        }
        val current = detailsState.value
        // The empty order takes precedence over any panel. Comments and the sheet need an open
        // video; without one the list shows.
        when {
            order.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (isLoading.value) CircularProgressIndicator() else Text("还没有视频")
            }
            // The new comment count is written into the feed's copy, and updateVideoList then
            // carries that copy to the open video and the order.
            current != null && panel == "comments" -> VideoComments(api, current, onClose = { panel = "list" }) { count ->
                updateVideoList(videoList, detailsState, pendingList, videoList.value.map { if (it.id == current.id) it.copy(commentCount = count) else it })
            }
            // A successful change closes the sheet and increases refreshToken, so the feed reloads
            // with the edit, scope change or deletion.
            current != null && panel == "sheet" -> VideoActionSheet(
                api, current,
                onDismiss = { panel = "list" },
                onChanged = { panel = "list"; refreshToken++ },
            )
            else -> LazyColumn(Modifier.fillMaxWidth()) {
                // Rows are keyed by video id. A tap scrolls the pager, and the currentPage effect
                // then makes that video the open one.
                itemsIndexed(order, key = { _, item -> item.id }) { index, item ->
                    val playing = index == pagerState.currentPage
                    Column(
                        Modifier.fillMaxWidth().clickable { scope.launch { pagerState.scrollToPage(index) } }.padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        // The row at the pager's current page is marked with a play sign.
                        Text((if (playing) "▶ " else "") + item.title, style = MaterialTheme.typography.titleSmall)
                        Text("${item.displayName} · 点赞 ${item.likeCount} · 评论 ${item.commentCount}", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

/** One video: the player, title, author and text, then 点赞, 评论 and the manage or report sheet. */
@Composable
private fun VideoPage(
    api: MainApi,
    item: VideoItem,
    isOwn: Boolean,
    selected: Boolean,
    state: PlayerState,
    onChanged: (VideoItem) -> Unit,
    onOpenProfile: (Int) -> Unit,
    onPanel: (String) -> Unit,
) {
    val scope = rememberCoroutineScope { Dispatchers.Main }
    var message by remember { mutableStateOf<String?>(null) }
    // Remembered per video id, so every play event reported while this page shows the video shares
    // one session, and a page composed again later gets a fresh id.
    val sessionId = remember(item.id) { UUID.randomUUID().toString() }
    // The viewer's last reported position, unless that viewing had ended, resumes the video.
    LaunchedEffect(item.id) {
        runCatching { api.fetchVideoPlayEvent("latest", item.id) }.getOrNull()?.progress?.let { latest ->
            val total = latest.durationSeconds ?: 0.0
            // A save resumes only if the last event was not a completion, the position is past 1
            // s, and, when a duration is known, the position is more than 2 s before the end. With
            // a 60 s video, 30 s resumes at 30000 ms and 59 s does not (59 ≥ 58). With a missing
            // or zero duration, only the 1 s rule applies. A failed fetch is ignored.
            if (latest.eventType != "complete" && latest.positionSeconds > 1.0 && (total <= 0.0 || latest.positionSeconds < total - 2.0)) {
                state.setPosition((latest.positionSeconds * 1000.0).toLong())
            }
        }
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        val url = item.playableUrl
        // Playback needs both a URL and canPlay. Without them, a transcode status other than
        // "failed" shows progress clamped to 0..100, so 130 shows as 100%.
        if (url != null && item.canPlay) {
            if (selected) {
                // The start position comes from the saved state, and autoPlay is false, so the
                // viewer presses play first. The reporter carries this page's session id.
                VideoPlayerView(url, Modifier.fillMaxWidth().height(180.dp), state.position.longValue, false, state, PlaybackEventReporter(scope, api, item.id, sessionId, 0))
            }
        } else if (item.transcodeStatus != null && item.transcodeStatus != "failed") {
            Text("视频处理中 ${item.transcodeProgress.coerceIn(0, 100)}%")
        } else {
            Text("暂不可播放")
        }
        Text(item.title, style = MaterialTheme.typography.titleMedium)
        Text(item.displayName, style = MaterialTheme.typography.bodySmall, modifier = Modifier.clickable { onOpenProfile(item.userId) })
        (item.content ?: item.summary)?.takeIf { it.isNotBlank() }?.let { Text(it) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = {
                scope.launch {
                    // Coming from a button press on the main-thread scope, the result updates the
                    // page directly.
                    runCatching { api.likeVideo(item.id) }
                        .onSuccess { response ->
                            if (response.ok) {
                                message = null
                                // The server's active flag, when present, is the new like state;
                                // otherwise the old state is flipped. The count falls back to the
                                // old count.
                                onChanged(item.copy(isLiked = response.active ?: !item.isLiked, likeCount = response.likeCount ?: item.likeCount))
                            } else {
                                message = response.message ?: "点赞失败"
                            }
                        }
                        .onFailure { message = it.message ?: "点赞失败" }
                }
            }) { Text((if (item.isLiked) "已赞 " else "点赞 ") + item.likeCount) }
            // Both buttons hand the panel name up to VideoListScreen, which also makes this page's
            // video the open one.
            TextButton(onClick = { onPanel("comments") }) { Text("评论 ${item.commentCount}") }
            TextButton(onClick = { onPanel("sheet") }) { Text(if (isOwn) "管理视频" else "举报") }
        }
        message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

/** The comments of [video], newest first, each with its replies; 回复 answers one. */
@Composable
private fun VideoComments(api: MainApi, video: VideoItem, onClose: () -> Unit, onCount: (Int) -> Unit) {
    val scope = rememberCoroutineScope { Dispatchers.Main }
    // Drafts, errors and the list are keyed on the video id, so switching videos starts them
    // fresh.
    var comments by remember(video.id) { mutableStateOf<List<VideoComment>>(emptyList()) }
    var error by remember(video.id) { mutableStateOf<String?>(null) }
    var loading by remember(video.id) { mutableStateOf(true) }
    var text by remember(video.id) { mutableStateOf("") }
    var replyTo by remember(video.id) { mutableStateOf<VideoComment?>(null) }
    // Not keyed on the video, so a send still in flight keeps the button disabled even if the
    // panel switches to another video.
    var sending by remember { mutableStateOf(false) }
    BackHandler { onClose() }
    LaunchedEffect(video.id) {
        runCatching { api.loadVideoComments(video.id) }
            .onSuccess { comments = it }
            .onFailure { error = it.message ?: "评论加载失败" }
        // Runs after success or failure, so the empty-state text can only appear once loading has
        // ended.
        loading = false
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("评论 ${video.commentCount}", style = MaterialTheme.typography.titleSmall)
            TextButton(onClick = onClose) { Text("返回") }
        }
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            label = { Text(replyTo?.let { "回复 " + it.displayNameOrDefault } ?: "写评论") },
            modifier = Modifier.fillMaxWidth(),
        )
        Row {
            // An empty comment is not sent.
            Button(enabled = !sending && text.isNotBlank(), onClick = {
                sending = true
                val parent = replyTo
                scope.launch {
                    // replyTo is copied before launching, so clearing or changing the reply target
                    // during the request does not redirect it.
                    runCatching { api.commentOnVideo(video.id, text.trim(), parent) }
                        .onSuccess { response ->
                            if (response.ok) {
                                text = ""
                                replyTo = null
                                error = null
                                // Uses the server's count when it sends one, otherwise the old
                                // count plus one; with 5 comments that gives 6.
                                onCount(response.commentCount ?: (video.commentCount + 1))
                                response.comment?.let { comment ->
                                    val parentId = comment.parentId
                                    // A reply is appended to its parent's replies, and a reply
                                    // whose parent is not in the list is not added anywhere. A
                                    // top-level comment goes first, matching the newest-first
                                    // order.
                                    comments = if (parentId != null) {
                                        comments.map { if (it.id == parentId) it.copy(replies = it.replies + comment) else it }
                                    } else {
                                        listOf(comment) + comments
                                    }
                                }
                            } else {
                                error = response.message ?: "评论失败"
                            }
                        }
                        .onFailure { error = it.message ?: "评论失败" }
                    // Cleared after either outcome, so the button becomes usable again.
                    sending = false
                }
            }) { Text("发送") }
            if (replyTo != null) TextButton(onClick = { replyTo = null }) { Text("取消回复") }
        }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (!loading && comments.isEmpty()) Text("还没有评论，来留下第一条评论吧")
        LazyColumn {
            itemsIndexed(comments, key = { _, c -> c.id }) { _, comment ->
                Column(Modifier.padding(vertical = 4.dp)) {
                    Text(comment.displayNameOrDefault + "：" + comment.content)
                    TextButton(onClick = { replyTo = comment }) { Text("回复") }
                    // Replies are indented, and name their target when replyToNickname is present.
                    comment.replies.forEach { reply ->
                        val to = reply.replyToNickname?.let { " 回复 $it" } ?: ""
                        Text(reply.displayNameOrDefault + to + "：" + reply.content, modifier = Modifier.padding(start = 24.dp))
                    }
                }
            }
        }
    }
}

/**
 * The player of one video ([url]), from [startPositionMs]: 播放视频 starts it (at once with
 * [autoPlay]); its state shows below, 全屏播放 / 关闭全屏 toggle [state]'s full screen, and
 * [onPlaybackEvent] hears start, pause and complete with the position and duration in seconds.
 */
@Composable
fun VideoPlayerView(
    url: String,
    modifier: Modifier = Modifier,
    startPositionMs: Long = 0L,
    autoPlay: Boolean = false,
    state: PlayerState = remember { PlayerState() },
    onPlaybackEvent: (String, Double, Double?) -> Unit = { _, _, _ -> },
) {
    val context = LocalContext.current
    // Keyed on the URL, so a new URL resets started to autoPlay and clears the status text.
    var started by remember(url) { mutableStateOf(autoPlay) }
    var status by remember(url) { mutableStateOf("") }
    // The full-screen flag lives in the caller's PlayerState, so the toggle outlives this player
    // and its disposal.
    val fullscreen = state.isFullscreen as MutableState<Boolean>
    Column(modifier) {
        // Before start, only the play button is drawn. Stopping later switches back to this
        // branch, which removes the player below from composition and disposes it.
        if (!started) {
            Button(onClick = { started = true }) { Text("播放视频") }
            return@Column
        }
        // One ExoPlayer per URL. The seek comes before prepare, so loading begins at the saved
        // position.
        val player = remember(url) {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(url))
                seekTo(startPositionMs)
                playWhenReady = true
                prepare()
            }
        }
        DisposableEffect(player) {
            // Milliseconds to seconds, with negatives clamped to 0; 1500 ms gives 1.5.
            fun seconds(ms: Long) = ms.coerceAtLeast(0L) / 1000.0
            // Null unless the player reports a positive duration, so an unknown duration is sent
            // as null.
            fun duration() = player.duration.takeIf { it > 0 }?.let(::seconds)
            // Start is reported only once per player, on the first READY state.
            var reportedStart = false
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    status = when (playbackState) {
                        Player.STATE_BUFFERING -> "缓冲中"
                        // READY shows playing or paused depending on playWhenReady.
                        Player.STATE_READY -> if (player.playWhenReady) "播放中" else "已暂停"
                        Player.STATE_ENDED -> "播放结束"
                        else -> status
                    }
                    if (playbackState == Player.STATE_READY && !reportedStart) {
                        reportedStart = true
                        onPlaybackEvent("start", seconds(player.currentPosition), duration())
                    }
                    // Completion is reported every time the player reaches ENDED.
                    if (playbackState == Player.STATE_ENDED) onPlaybackEvent("complete", seconds(player.currentPosition), duration())
                }

                override fun onPlayerError(error: PlaybackException) {
                    status = "网络或视频源暂时不可用"
                }
            }
            player.addListener(listener)
            onDispose {
                // The position is saved before release, so the next player for this video starts
                // there.
                state.setPosition(player.currentPosition)
                // Pause is reported only after a start and only if playback has not ended, so a
                // finished video reports completion without a pause.
                if (player.playbackState != Player.STATE_ENDED && reportedStart) onPlaybackEvent("pause", seconds(player.currentPosition), duration())
                player.removeListener(listener)
                // The listener is removed before release, so the release itself reports no state
                // change.
                player.release()
            }
        }
        AndroidView(
            factory = { SurfaceView(it) },
            update = { player.setVideoSurfaceView(it) },
            modifier = Modifier.fillMaxWidth().weight(1f, fill = false).height(if (fullscreen.value) 360.dp else 140.dp),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(status)
            TextButton(onClick = { fullscreen.value = !fullscreen.value }) { Text(if (fullscreen.value) "关闭全屏" else "全屏播放") }
            TextButton(onClick = { started = false }) { Text("停止播放") }
        }
    }
}

/** The picked file's display name, else the last part of its path. */
private fun videoFileName(resolver: ContentResolver, uri: Uri): String =
    runCatching { resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null } }
        .getOrNull()?.takeIf { it.isNotBlank() } ?: uri.lastPathSegment ?: "video.mp4"

/**
 * 发布视频: a video file, 标题 (required), 简介（可选） and who may see it, sent to
 * video_publish.php; [onPublished] after the server took it.
 */
@Composable
fun VideoPublishDialog(api: MainApi, onDismiss: () -> Unit, onPublished: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope { Dispatchers.Main }
    var uri by remember { mutableStateOf<Uri?>(null) }
    var title by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var visibleScope by remember { mutableStateOf("public") }
    var error by remember { mutableStateOf<String?>(null) }
    var uploading by remember { mutableStateOf(false) }
    // Cancelling the picker returns null, which keeps the file chosen earlier.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked -> if (picked != null) uri = picked }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onDismiss) { Text("返回") }
            Text("发布视频", style = MaterialTheme.typography.titleMedium)
        }
        Button(onClick = { picker.launch("video/*") }, enabled = !uploading) { Text("选择视频文件") }
        uri?.let { Text(videoFileName(context.contentResolver, it)) }
        OutlinedTextField(title, { title = it }, enabled = !uploading, label = { Text("标题") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(description, { description = it }, enabled = !uploading, label = { Text("简介（可选）") }, minLines = 2, modifier = Modifier.fillMaxWidth())
        Text("谁可以看")
        Row {
            videoScopes.forEach { (key, label) ->
                FilterChip(selected = visibleScope == key, onClick = { visibleScope = key }, label = { Text(label) }, modifier = Modifier.padding(end = 4.dp), enabled = !uploading)
            }
        }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(enabled = !uploading, onClick = {
            val picked = uri
            when {
                // The title is checked before the file, so with both missing only the title error
                // shows.
                title.isBlank() -> error = "请填写视频标题"
                picked == null -> error = "请选择视频文件"
                else -> {
                    uploading = true
                    error = null
                    scope.launch {
                        val resolver = context.contentResolver
                        // If the resolver cannot tell the type, the upload is labelled video/mp4.
                        val mime = resolver.getType(picked) ?: "video/mp4"
                        val fileName = videoFileName(resolver, picked)
                        runCatching {
                            // The cap is 512 × 1024 × 1024 = 536,870,912 bytes, passed with the
                            // message for a file over it. The whole file is read into memory
                            // before the request.
                            val bytes = resolver.readAtMost(picked, 512L * 1024 * 1024, "视频不能超过 512 MB")!!
                            val text = "text/plain".toMediaType()
                            // The parts are sent in this order: the video file under its name and
                            // type, the trimmed title, the trimmed description, the scope key, the
                            // file name again, and the literal "video".
                            api.publishVideo(
                                MultipartBody.Part.createFormData("video", fileName, bytes.toRequestBody(mime.toMediaType())),
                                title.trim().toRequestBody(text),
                                description.trim().toRequestBody(text),
                                visibleScope.toRequestBody(text),
                                fileName.toRequestBody(text),
                                "video".toRequestBody(text),
                            )
                        }.onSuccess { response ->
                            if (response.ok) onPublished() else error = response.message ?: "视频发布失败"
                        }.onFailure {
                            // A thrown error is reported as an upload failure, a server refusal as a publish failure.
                            error = it.message ?: "视频上传失败"
                        }
                        // Cleared after both outcomes. On success, onPublished has already closed
                        // the dialog.
                        uploading = false
                    }
                }
            }
        }) { Text(if (uploading) "发布中…" else "发布") }
    }
}

/**
 * The sheet of one video: for its author 编辑 (标题, 简介), 修改可见范围, 重新转码, 置顶切换 and
 * 删除 (video_manage.php); for anyone else 举报视频 with an optional reason (report.php).
 * [onChanged] after a change the feed should show.
 */
@Composable
fun VideoActionSheet(api: MainApi, video: VideoItem, onDismiss: () -> Unit, onChanged: () -> Unit) {
    val scope = rememberCoroutineScope { Dispatchers.Main }
    // An empty mode shows the menu. Mode and all drafts are keyed on the video id, so another
    // video starts at its menu with its own text.
    var mode by remember(video.id) { mutableStateOf("") }
    var title by remember(video.id) { mutableStateOf(video.title) }
    // The draft description starts from content, then summary, then empty text.
    var content by remember(video.id) { mutableStateOf(video.content ?: video.summary ?: "") }
    var reason by remember(video.id) { mutableStateOf("") }
    var message by remember(video.id) { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }
    val session = (LocalContext.current.applicationContext as LorveNixApplication).sessionManager
    // video.userId is an Int, so with no signed-in owner this comparison is false and the report
    // option shows.
    val own = video.userId == session.currentOwner()?.userId
    BackHandler { onDismiss() }
    // Title and content are sent only for "edit", and a scope only when given, which happens only
    // from the scope list. Success calls onChanged; a failure keeps the sheet open with the
    // message.
    fun manage(action: String, visibleScope: String? = null) {
        busy = true
        scope.launch {
            runCatching {
                api.manageVideo(
                    VideoManageRequest(
                        action = action,
                        videoId = video.id,
                        title = if (action == "edit") title.trim() else null,
                        content = if (action == "edit") content.trim() else null,
                        visibleScope = visibleScope,
                    )
                )
            }.onSuccess { response ->
                if (response.ok) onChanged() else message = response.message ?: "操作失败"
            }.onFailure { message = it.message ?: "操作失败" }
            busy = false
        }
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(video.title, style = MaterialTheme.typography.titleSmall)
            TextButton(onClick = onDismiss) { Text("返回") }
        }
        when (mode) {
            "edit" -> {
                OutlinedTextField(title, { title = it }, label = { Text("标题") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(content, { content = it }, label = { Text("简介") }, modifier = Modifier.fillMaxWidth())
                // A blank title keeps save disabled; the description may be empty.
                Button(enabled = !busy && title.isNotBlank(), onClick = { manage("edit") }) { Text("保存") }
            }
            "scope" -> videoScopes.forEach { (key, label) ->
                TextButton(enabled = !busy, onClick = { manage("scope", key) }) { Text((if (video.visibleScope == key) "✓ " else "") + label) }
            }
            "delete" -> {
                Text("删除后原视频和转码文件将一并清理，不能撤销。")
                Button(enabled = !busy, onClick = { manage("delete") }) { Text("删除视频") }
            }
            "report" -> {
                OutlinedTextField(reason, { reason = it }, label = { Text("原因（可选）") }, modifier = Modifier.fillMaxWidth())
                Button(enabled = !busy, onClick = {
                    busy = true
                    scope.launch {
                        // The reason is trimmed and may be empty. Success clears it, shows a
                        // confirmation and returns to the menu.
                        runCatching { api.submitReport(ReportRequest("video", video.id, reason.trim())) }
                            .onSuccess { response ->
                                if (response.ok) { reason = ""; message = "举报已提交"; mode = "" } else message = response.message ?: "举报失败"
                            }
                            .onFailure { message = it.message ?: "举报失败" }
                        busy = false
                    }
                }) { Text("提交举报") }
            }
            // The action keys of the manage menu, with their labels.
            else -> if (own) {
                // Retranscode and the pin toggle are sent at once, while edit, scope and delete
                // first open their own view.
                listOf("edit" to "编辑视频", "scope" to "修改可见范围", "retry" to "重新转码", "pin_toggle" to "置顶切换", "delete" to "删除视频").forEach { (key, label) ->
                    TextButton(enabled = !busy, onClick = { if (key == "retry" || key == "pin_toggle") manage(key) else mode = key }) { Text(label) }
                }
            } else {
                TextButton(onClick = { mode = "report" }) { Text("举报视频") }
            }
        }
        // Shows both failures and the report confirmation.
        message?.let { Text(it) }
    }
}

/** Sets a Boolean state, as the lowered video and report actions (VideoScreensKt.setPublished) call it. */
fun setPublished(state: MutableState<in Boolean>, value: Boolean) {
    // Declared with in Boolean, so a MutableState<Boolean?> or MutableState<Any> can be passed as
    // well.
    state.value = value
}

/** Whether the flag held by [state] is set (a publish or upload running), as GuardedAction reads it. */
fun isLoading(state: MutableState<Boolean>): Boolean = state.value
