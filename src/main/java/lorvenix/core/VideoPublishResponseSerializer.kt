/*
 * Reads and writes VideoPublishResponse as an eight-key structure in which every key is optional
 * and only ok is non-nullable. Decoding records each key it reads as one bit of seen and passes
 * that mask to the constructor as seen1, along with the values read. Encoding writes a key only
 * when its value is true or non-null, or when the format asks for defaults. The descriptor
 * indices, childSerializers and the when branches share one order.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object VideoPublishResponseSerializer : GeneratedSerializer<VideoPublishResponse> {
  /**
   * Indices 0 to 7 here are the same ones that give the bit positions in seen and the order used
   * by serialize.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.VideoPublishResponse", this, 8).apply {
      addElement("ok", true)
      addElement("video_id", true)
      addElement("file_id", true)
      addElement("queue_status", true)
      addElement("hls_url", true)
      addElement("hls_playlist_url", true)
      addElement("message", true)
      addElement("code", true)
    }

  /**
   * video_id and file_id are nullable Ints, so JSON null and a missing key both leave them null;
   * ok is the only non-nullable slot.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(
      Boolean.serializer(),
      Int.serializer().nullable,
      Int.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
    )

  override fun deserialize(decoder: Decoder): VideoPublishResponse {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    // Bit n of seen (value 1 shl n) is set when the element with index n is read: ok sets 1,
    // video_id sets 2, and so on up to code at 128.
    var seen: Int = 0
    var ok: Boolean = false
    var videoId: Int? = null
    var fileId: Int? = null
    var queueStatus: String? = null
    var hlsUrl: String? = null
    var hlsPlaylistUrl: String? = null
    var message: String? = null
    var code: String? = null
    var deserializeElementIndex: Int = composite.decodeElementIndex(descriptor)
    // Loops until decodeElementIndex returns -1, the end marker; the decoder sets the order of
    // indices, so keys may arrive in any order.
    while (true) {
      val i: Int = deserializeElementIndex
      if (i != -1) {
        when (i) {
          0 -> {
            ok = composite.decodeBooleanElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            // Because the prior value is passed in, a repeated key simply replaces it, and setting
            // the bit again changes nothing.
            videoId =
              composite.decodeNullableSerializableElement(
                descriptor,
                1,
                Int.serializer(),
                videoId,
              )
            seen = seen or 2
          }
          2 -> {
            fileId =
              composite.decodeNullableSerializableElement(
                descriptor,
                2,
                Int.serializer(),
                fileId,
              )
            seen = seen or 4
          }
          3 -> {
            queueStatus =
              composite.decodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                queueStatus,
              )
            seen = seen or 8
          }
          4 -> {
            hlsUrl =
              composite.decodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                hlsUrl,
              )
            seen = seen or 16
          }
          5 -> {
            hlsPlaylistUrl =
              composite.decodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                hlsPlaylistUrl,
              )
            seen = seen or 32
          }
          6 -> {
            message =
              composite.decodeNullableSerializableElement(
                descriptor,
                6,
                String.serializer(),
                message,
              )
            seen = seen or 64
          }
          7 -> {
            code =
              composite.decodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),
                code,
              )
            seen = seen or 128
          }
          else -> throw UnknownFieldException(i)
        }
        deserializeElementIndex = composite.decodeElementIndex(descriptor)
      } else {
        composite.endStructure(descriptor)
        // Example: {"ok":true,"hls_url":null} gives seen = 1 or 16 = 17, with ok true and every
        // other value null. The mask 17 goes in as seen1 even though hlsUrl is null either way.
        return VideoPublishResponse(
          seen1 = seen,
          ok = ok,
          videoId = videoId,
          fileId = fileId,
          queueStatus = queueStatus,
          hlsUrl = hlsUrl,
          hlsPlaylistUrl = hlsPlaylistUrl,
          message = message,
          code = code,
        )
      }
    }
  }

  override fun serialize(encoder: Encoder, value: VideoPublishResponse) {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    // ok is written when it is true or when the format asks for defaults; a false ok under a
    // format that skips defaults leaves the key out.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
      composite.encodeBooleanElement(descriptor, 0, value.ok)
    }
    // Example: videoId=42, ok=false and every other field null writes only video_id under a format
    // that skips defaults.
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.videoId != null) {
      composite.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.videoId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.fileId != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.fileId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.queueStatus != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.queueStatus)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.hlsUrl != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.hlsUrl)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.hlsPlaylistUrl != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.hlsPlaylistUrl)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.message != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.message)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.code != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.code)
    }
    // Ends the structure after the eight checks, which run in index order 0 to 7.
    composite.endStructure(descriptor)
  }
}
