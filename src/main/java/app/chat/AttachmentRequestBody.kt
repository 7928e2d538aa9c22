/*
 * Streams the data behind a content URI into an OkHttp request body, reading at most 32768 bytes
 * per step. After each write it reports the running byte count and the expected total to the
 * listener, and it aborts with an IOException once the count passes the cap.
 */
package app.chat

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.BufferedSink
import okio.source

class AttachmentRequestBody(
    @JvmField val resolver: ContentResolver,
    @JvmField val uri: Uri,
    @JvmField val mimeType: String,
    @JvmField val listener: ProgressListener,
) : okhttp3.RequestBody() {

    override fun contentLength(): Long =
        runCatching {
            // This returns -1 when the provider gives no descriptor or anything throws, and
            // writeTo passes that -1 to the listener as the total.
            resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        }.getOrDefault(-1L)

    override fun contentType(): MediaType? {
        return mimeType.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        val stream = resolver.openInputStream(uri) ?: throw IOException("attachment_unavailable")
        stream.use {
            val source = stream.source()
            val buffer = okio.Buffer()
            var written = 0L
            while (true) {
                val read = source.read(buffer, 32768L)
                if (read == -1L) {
                    break
                }
                written += read
                // uploads are capped at 50 MiB
                if (written > 52428800L) {
                    throw IOException("attachment_too_large")
                }
                sink.write(buffer, read)
                listener.onProgress(written, total)
            }
        }
    }
}
