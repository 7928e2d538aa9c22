/*
 * Streams the content behind a ContentResolver Uri as an OkHttp request body and parses label as
 * its media type. contentLength and writeTo each open the Uri separately. The length comes from an
 * asset file descriptor, while the bytes come from an input stream opened anew on every writeTo
 * call.
 */
package app.comments

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException

/**
 * Request body that streams the content behind [uri]; [kind] selects the variant, which differs in
 * whether a failing length lookup is swallowed and in the message thrown when the stream is missing.
 */
class UriDataSource(
    val resolver: ContentResolver,
    val uri: Uri,
    val label: String,
    val kind: Int,
) : RequestBody() {
    /**
     * A result of -1 means the length is unknown to OkHttp. It is returned when the provider
     * yields no descriptor, and, for every kind except 0, also when the lookup throws.
     */
    override fun contentLength(): Long =
        when (kind) {
            // Kind 0 has no runCatching, so a FileNotFoundException or SecurityException from the
            // resolver reaches whoever called contentLength.
            0 ->
                resolver
                    .openAssetFileDescriptor(uri, "r")
                    ?.use { it.length } ?: -1L
            // use closes the descriptor once its length is read. A provider that cannot tell the
            // size reports AssetFileDescriptor.UNKNOWN_LENGTH, which is also -1.
            1 ->
                runCatching {
                    resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                }.getOrDefault(-1L)
            2 ->
                runCatching {
                    resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                }.getOrDefault(-1L)
            3 ->
                runCatching {
                    resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                }.getOrDefault(-1L)
            4 ->
                runCatching {
                    resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                }.getOrDefault(-1L)
            5 ->
                runCatching {
                    resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                }.getOrDefault(-1L)
            else ->
                runCatching {
                    resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                }.getOrDefault(-1L)
        }

    /**
     * Every kind parses label the same way. A string that is not a valid media type, unlike
     * "image/png", yields null, so the body then declares no type.
     */
    override fun contentType(): MediaType? =
        when (kind) {
            0 -> label.toMediaTypeOrNull()
            1 -> label.toMediaTypeOrNull()
            2 -> label.toMediaTypeOrNull()
            3 -> label.toMediaTypeOrNull()
            4 -> label.toMediaTypeOrNull()
            5 -> label.toMediaTypeOrNull()
            else -> label.toMediaTypeOrNull()
        }

    /**
     * Because a new stream is opened on each call, a repeated write reads the Uri from its start.
     * use closes the stream even when writeAll fails.
     */
    override fun writeTo(sink: BufferedSink) {
        when (kind) {
            // openInputStream returning null becomes an IOException whose message depends on kind.
            // Kinds 0, 1 and 4 share media_stream_unavailable, kinds 2, 3 and 5 each have their
            // own message, and any other kind reports video_stream_unavailable.
            0 -> {
                (resolver.openInputStream(uri) ?: throw IOException("media_stream_unavailable")).use {
                    sink.writeAll(it.source())
                }
            }
            1 -> {
                (resolver.openInputStream(uri) ?: throw IOException("media_stream_unavailable")).use {
                    sink.writeAll(it.source())
                }
            }
            2 -> {
                (resolver.openInputStream(uri) ?: throw IOException("article_media_stream_unavailable")).use {
                    sink.writeAll(it.source())
                }
            }
            3 -> {
                (resolver.openInputStream(uri) ?: throw IOException("group_space_media_stream_unavailable")).use {
                    sink.writeAll(it.source())
                }
            }
            4 -> {
                (resolver.openInputStream(uri) ?: throw IOException("media_stream_unavailable")).use {
                    sink.writeAll(it.source())
                }
            }
            5 -> {
                (resolver.openInputStream(uri) ?: throw IOException("avatar_stream_unavailable")).use {
                    sink.writeAll(it.source())
                }
            }
            else -> {
                (resolver.openInputStream(uri) ?: throw IOException("video_stream_unavailable")).use {
                    sink.writeAll(it.source())
                }
            }
        }
    }
}
