// Stand-in bridge for OkHttp's String.toMediaTypeOrNull() (MediaType.Companion.parse), which
// app/profile2/StringBodyFactory.kt calls as MediaTypeParser.parseOrNull.
package app.profile2

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object MediaTypeParser {
    /** The media type [text] names, or null when it is not a well-formed media type. */
    @JvmStatic
    fun parseOrNull(text: String): MediaType? = text.toMediaTypeOrNull()
}
