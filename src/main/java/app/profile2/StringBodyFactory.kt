/*
 * Encodes a string as an OkHttp request body, using the content type's own charset or, if it has
 * none, UTF-8.
 */
package app.profile2

import okhttp3.RequestBody.Companion.toRequestBody

object StringBodyFactory {
    fun toRequestBody(content: String, contentType: okhttp3.MediaType?): okhttp3.RequestBody {
        // 类型未声明字符集时按 UTF-8 编码，并在类型后补上 charset=utf-8。
        var mediaType = contentType
        // For example, text/plain becomes text/plain; charset=utf-8, while a null type stays null.
        val charset = mediaType?.charset(null) ?: Charsets.UTF_8.also {
            if (mediaType != null) mediaType = MediaTypeParser.parseOrNull("$mediaType; charset=utf-8")
        }
        val bytes = content.toByteArray(charset)
        val length = bytes.size
        okhttp3.internal.checkOffsetAndCount(bytes.size.toLong(), 0, length.toLong())
        return bytes.toRequestBody(mediaType, 0, length)
    }
}
