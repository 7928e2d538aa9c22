package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the article plaza button (文章广场). */
object ChatIcons {
    fun icon(): ImageVector = Icons.Filled.Email
}

/** The icon of the video channel button (视频频道). */
object PlayVideoIcons {
    fun icon(): ImageVector = Icons.Filled.PlayArrow
}
