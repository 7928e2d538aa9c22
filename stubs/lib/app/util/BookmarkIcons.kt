// Stand-in bridges for material-icons-extended (androidx.compose.material.icons.filled BookmarkKt,
// BookmarkBorderKt, QrCode2Kt) under the holder names the lowered label rows call: the filled
// bookmark by its getter, and the two slots where the outline bookmark and the QR code, built in
// place by their caller (app/chat/GroupActionButtons.kt), are kept once built (the library's own
// caches are private).
package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.ui.graphics.vector.ImageVector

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
