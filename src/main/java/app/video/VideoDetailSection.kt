/*
 * Renders the header card of a video detail screen inside a Compose list: author row, an inline
 * player or a cover, a processing-progress block, title, description and a row of actions. The
 * caller constructs the section with the video, callbacks, networking objects and the mutable
 * Compose state objects. The section reads those states to choose what to draw and writes to them
 * from click handlers, so the caller's other composables see each change on recomposition. Like,
 * favorite and share clicks go to top-level helpers that get the same states and the shared busy
 * flag. DetailItem is the entry point for a lazy list and calls CardContent.
 */
package app.video

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.Avatar
import app.components.SectionCard
import lorvenix.core.ApiClient
import lorvenix.core.VideoItem
import app.data.formatRelativeTime
import app.ui.CoverImage
import app.ui.VideoPlayer
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Holds no state of its own; every mutable value is a state object owned by the caller and is
 * written here by click handlers. videoId and authToken are passed only to playback reporting,
 * while the like, favorite and share helpers get the whole video.
 */
class VideoDetailSection(
    private val video: VideoItem,
    private val onAuthorClick: (VideoItem) -> Unit,
    private val playUrl: String?,
    private val autoPlay: Boolean,
    private val playerController: PlayerController,
    private val scope: CoroutineScope,
    private val api: ApiClient,
    private val videoId: Int,
    private val authToken: String,
    private val fullscreen: MutableState<Boolean>,
    private val showPlayer: MutableState<Boolean>,
    private val playbackPosition: MutableLongState,
    private val showMoreDialog: MutableState<Boolean>,
    private val context: Context,
    private val actionBusy: MutableState<Boolean>,
    private val liked: MutableState<Boolean>,
    private val likeCount: MutableIntState,
    private val message: MutableState<String?>,
    private val commentCount: MutableIntState,
    private val favorited: MutableState<Boolean>,
    private val shareCount: MutableIntState,
) {
    /** Card body: author row, player or cover, processing progress, title, description and actions. */
    @Composable
    fun ColumnScope.CardContent() {
        val title = video.title
        val coverUrl = video.coverUrl
        // The whole author row is clickable only when authorId is positive, so videos with an id
        // of zero or below never call onAuthorClick.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable(enabled = video.authorId > 0) { onAuthorClick(video) },
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Falls back to the username when there is no avatar URL, so Avatar always gets a
            // non-null string.
            Avatar(video.avatarUrl ?: video.username, size = 42.dp)
            Column(Modifier.weight(1f)) {
                Text(video.displayName(), style = MaterialTheme.typography.titleMedium)
                Text(
                    formatRelativeTime(video.createdAt),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // The first branch that matches wins: the inline player, then the cover, then a plain play
        // button. The player needs showPlayer set, a URL, and fullscreen off. Setting fullscreen
        // removes the inline player from this card.
        if (showPlayer.value && playUrl != null && !fullscreen.value) {
            // Playback starts from the caller's saved position. Autoplay is held off while the
            // more dialog is open. Each progress callback from the player, with position, duration
            // and a completed flag, is forwarded to reportPlayback together with the video id and
            // token.
            VideoPlayer(
                playUrl,
                Modifier.fillMaxWidth().height(240.dp),
                playbackPosition.longValue,
                autoPlay && !showMoreDialog.value,
                playerController,
                { position, duration, completed ->
                    reportPlayback(scope, api, videoId, authToken, position, duration, completed)
                },
            )
            // Sets only the fullscreen flag. On the next recomposition the condition above turns
            // false and the inline player disappears.
            TextButton(
                onClick = { fullscreen.value = true },
                modifier = Modifier.padding(horizontal = 8.dp),
            ) {
                Text("全屏播放")
            }
        } else if (coverUrl != null && !coverUrl.isBlank()) {
            // Cover with a badge; tapping it opens the inline player when a URL is available.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .clickable { if (playUrl != null) showPlayer.value = true },
            ) {
                // Drawn first so that the badge text below is layered over the cover image.
                CoverImage(coverUrl, title, Modifier.fillMaxSize())
                // The badge shows an unavailable label when there is no URL, and tapping the box
                // then does nothing. With a URL, the tap sets showPlayer and the first branch
                // takes over.
                Text(
                    if (playUrl == null) "暂不可播放" else "播放",
                    Modifier
                        .align(Alignment.Center)
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.9f))
                        .padding(horizontal = 18.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
        } else if (playUrl != null) {
            // Used when there is no usable cover but a URL exists. With neither a cover nor a URL,
            // no media area is drawn at all.
            Button(
                onClick = { showPlayer.value = true },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                Text("播放视频")
            }
        }
        // Progress is shown only for videos that cannot play yet and whose status matches one of
        // three values, ignoring case. A null status becomes empty and shows nothing. For example,
        // status "Processing" with progress 130 shows 100% and a full bar.
        if (playUrl == null) {
            val pendingStatuses = setOf("queued", "processing", "pending")
            val status = (video.status ?: "").lowercase(Locale.ROOT)
            if (status in pendingStatuses) {
                Column(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        "视频处理中 ${video.progress.coerceIn(0, 100)}%",
                        color = MaterialTheme.colorScheme.primary,
                    )
                    LinearProgressIndicator(
                        progress = { video.progress.coerceIn(0, 100) / 100f },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
        // A blank title is replaced with a fixed app title, so the heading is never empty.
        Text(
            if (title.isBlank()) "SampleApp 视频" else title,
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.headlineSmall,
        )
        // A blank description is treated as absent, so no empty padded text is drawn.
        val description = video.description?.takeUnless { it.isBlank() }
        if (description != null) {
            Text(
                description,
                Modifier.padding(horizontal = 16.dp).padding(bottom = 12.dp),
            )
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // All four action buttons are disabled while actionBusy is true, so only one request
            // runs at a time. The helpers receive the states they must update and the message
            // state for feedback.
            TextButton(
                onClick = { toggleLike(scope, actionBusy, api, video, liked, likeCount, message) },
                enabled = !actionBusy.value,
            ) {
                LikeLabel(liked, likeCount)
            }
            // The comment count is plain text, not a button. It changes only when the caller
            // updates commentCount.
            Text("评论 ${commentCount.intValue}", Modifier.padding(top = 10.dp))
            TextButton(
                onClick = { toggleFavorite(scope, actionBusy, api, video, favorited, message) },
                enabled = !actionBusy.value,
            ) {
                FavoriteLabel(favorited)
            }
            TextButton(
                onClick = { shareVideo(scope, actionBusy, api, video, context, shareCount, message) },
                enabled = !actionBusy.value,
            ) {
                ShareLabel(shareCount)
            }
            // Only opens the dialog. The same flag also stops autoplay through the player call
            // above.
            TextButton(
                onClick = { showMoreDialog.value = true },
                enabled = !actionBusy.value,
            ) {
                Text("更多")
            }
        }
    }

    /** List item holding the detail card followed by the comments header. */
    @Composable
    fun LazyItemScope.DetailItem() {
        // The card content is wrapped in SectionCard, and the comments heading follows outside the
        // card as a separate element.
        SectionCard {
            CardContent()
        }
        Text(
            "评论",
            Modifier.padding(4.dp, 8.dp),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
