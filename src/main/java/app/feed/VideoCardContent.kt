/*
 * Draws one video as card content in one of two layouts chosen by kind. A kind of 0 gives a
 * compact row: a fixed-size thumbnail beside the title and a line with the uploader name and
 * counts. Any other value gives a full card: a cover across the full width, then the title, the
 * visibility label, the counts and, in some cases, an error line.
 */
package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile2.ImageLoader
import lorvenix.core.PrivacyMapper
import lorvenix.core.VideoItem

/**
 * The layout is fixed when the object is built. Kind 0 selects the compact row, and every other
 * value, not just 1, selects the full card.
 */
class VideoCardContent(
    private val video: VideoItem,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        if (kind == 0) {
            Row(Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                ImageLoader(video.coverUrl, video.title, Modifier.size(92.dp, 58.dp))
                // weight(1f) lets the text column take the width left over after the 92dp
                // thumbnail and the 10dp gap, so long titles wrap within two lines and do not push
                // the image aside.
                Column(Modifier.weight(1f)) {
                    // A null, empty or whitespace-only title shows the fixed placeholder text,
                    // while the thumbnail above still receives the raw title.
                    Text((video.title?.takeIf { !it.isBlank() } ?: "未命名视频"), maxLines = 2)
                    Text("${video.displayName} · ${video.likeCount} 赞 · ${video.commentCount} 评论", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }
            }
        } else {
            val title = video.title?.takeIf { !it.isNullOrBlank() } ?: "未命名视频"
            val coverUrl = video.coverUrl
            // Unlike in the compact row, the cover is skipped entirely when its URL is null or
            // blank, so the card then starts directly with the padded text column.
            if (!coverUrl.isNullOrBlank()) ImageLoader(coverUrl, video.title, Modifier.fillMaxWidth().height(190.dp))
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text("${PrivacyMapper.visibilityLabel(video.visibleScope)} · ${video.likeCount} 赞 · ${video.commentCount} 评论", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                // The job error appears only when there is no usable playback URL. A video that
                // has both a URL and an error message shows no error line.
                if (video.playableUrl.isNullOrBlank() && !video.latestJobErrorMessage.isNullOrBlank()) {
                    Text(video.latestJobErrorMessage, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
