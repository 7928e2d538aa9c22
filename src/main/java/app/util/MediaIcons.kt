package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of an attachment row. */
object AttachmentIcons {
    fun icon(): ImageVector = Icons.Filled.AttachFile
}

/** The icon of a video row that has no cover. */
object VideoIcons {
    fun icon(): ImageVector = Icons.Filled.Videocam
}
