package app.profile2

object StringBodyFactory {
    fun toRequestBody(content: String, contentType: jf.s_2?): jf.a0_2 {
        // 类型未声明字符集时按 UTF-8 编码，并在类型后补上 charset=utf-8。
        var mediaType = contentType
        // With no content type, the body stays untyped and is encoded as UTF-8.
        val charset = mediaType?.a(null) ?: Charsets.UTF_8.also {
            // If the appended type fails to parse, mediaType becomes null.
            if (mediaType != null) mediaType = MediaTypeParser.parseOrNull("$mediaType; charset=utf-8")
        }
        val bytes = content.toByteArray(charset)
        val length = bytes.size
        kf.b_2.c(bytes.size, 0, length)
        return jf.a0_2(mediaType, length, bytes)
    }
}
