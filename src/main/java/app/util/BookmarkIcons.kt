package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.ui.graphics.vector.ImageVector

// The material icons (extended) that the lowered label rows name under these holders: the
// filled bookmark by its getter, and the slots where the outline bookmark and the QR code,
// built in place by their callers, are kept once built (the library's own caches are private).

/** Icons.Filled.Bookmark. */
object BookmarkIcons {
    @JvmStatic
    fun filledBookmark(): ImageVector = Icons.Filled.Bookmark
}

/** The outline bookmark, once GroupActionButtons has built it. */
object BookmarkBorderIcons {
    @JvmStatic
    var filledBookmarkBorder: ImageVector? = null
}

/** The QR code icon, once GroupActionButtons has built it. */
object QrCodeIcons {
    @JvmStatic
    var qrCode2: ImageVector? = null
}
