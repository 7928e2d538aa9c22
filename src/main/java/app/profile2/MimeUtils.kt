/*
 * Maps a path's extension to a MIME type, preferring MimeOverrides.table over MimeTypeMap.
 */
package app.profile2

import android.webkit.MimeTypeMap
import app.coroutines.MimeOverrides
import java.util.Locale

fun guessMimeType(path: String): String? {
    if (path.isBlank()) return null
    val clean = path.substringBefore('#').substringBefore('?')
    // For example, "a/b.PDF?x=1" gives "pdf", while a last segment without a dot gives null.
    val name = clean.substringAfterLast('/').substringAfterLast('.', "")
    if (name.isBlank()) return null
    val extension = name.lowercase(Locale.ROOT)
    return MimeOverrides.table[extension]
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}
