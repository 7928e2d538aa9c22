package app.chat

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException

class AttachmentRequestBody(
    @JvmField val resolver: ContentResolver,
    @JvmField val uri: Uri,
    @JvmField val mimeType: String,
    @JvmField val listener: ProgressListener,
) : okhttp3.RequestBody() {

    /**
     * Returns -1 when the descriptor is missing or opening it throws. The descriptor itself may
     * also report -1 for an unknown length.
     */
    override fun a(): Long =
        runCatching {
            resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        }.getOrDefault(-1L)

    override fun b(): jf.s_2? {
        return mb.je_2.b(mimeType)
    }

    override fun c(sink: yf.j_2) {
        // total may be -1 and is passed to the listener unchanged.
        val total = a()
        val stream = resolver.openInputStream(uri) ?: throw IOException("attachment_unavailable")
        stream.use {
            val source = yf.b_2.h(stream)
            val buffer = yf.i()
            var written = 0L
            while (true) {
                val read = source.k0(buffer, 32768L)
                if (read == -1L) {
                    break
                }
                written += read
                // uploads are capped at 50 MiB
                if (written > 52428800L) {
                    throw IOException("attachment_too_large")
                }
                // The chunk that crosses the cap is counted but never written. Each read adds at
                // most 32768 bytes, and 52428800 is 50 × 1024 × 1024.
                sink.s(buffer, read)
                listener.onProgress(written, total)
            }
        }
    }
}
