/*
 * Converts VideoPlaybackProgressResponse to and from a four-element structure: ok, a nested
 * progress object, video_id and message. deserialize reads elements in input order into locals
 * that start at the model's defaults, then calls the constructor; serialize writes each element
 * only when it differs from its default or the encoder wants defaults. Element indices must line
 * up across the descriptor, childSerializers and both methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object VideoPlaybackProgressResponseSerializer : GeneratedSerializer<VideoPlaybackProgressResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.VideoPlaybackProgressResponse", this, 4).apply {
    addElement("ok", isOptional = true)
    addElement("progress", isOptional = true)
    // The element name is video_id itself, with no JsonNames alias, so input spelled videoId does
    // not fill element 2 even though the property is videoId.
    addElement("video_id", isOptional = true)
    addElement("message", isOptional = true)
  }

  /**
   * Entry i serves element i; only ok is non-nullable, matching its plain Boolean read and write.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(),
      VideoPlaybackProgress.serializer().nullable,
      Int.serializer().nullable,
      String.serializer().nullable)

  override fun deserialize(decoder: Decoder): VideoPlaybackProgressResponse {
    var ok: Boolean = false
    var progress: VideoPlaybackProgress? = null
    var videoId: Int? = null
    var message: String? = null
    // Bit i marks element i as read. For example, input with ok and video_id present gives 1 + 4 =
    // 5; every element is optional, so the values go to the constructor alone.
    var seenMask = 0
    val input = decoder.beginStructure(descriptor)
    loop@ while (true) {
      // Keys may come in any order; each branch sets one local and its bit, and keys the
      // descriptor lacks are handled by the decoder's own rules.
      when (val index = input.decodeElementIndex(descriptor)) {
        DECODE_DONE -> break@loop
        0 -> {
          seenMask = seenMask or 1
          ok = input.decodeBooleanElement(descriptor, 0)
        }
        1 -> {
          seenMask = seenMask or 2
          // progress is a nested object read by its own serializer; a JSON null or a missing key
          // both leave it null.
          progress = input.decodeNullableSerializableElement(descriptor, 1, VideoPlaybackProgress.serializer(), progress)
        }
        2 -> {
          seenMask = seenMask or 4
          videoId = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), videoId)
        }
        3 -> {
          seenMask = seenMask or 8
          message = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), message)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // Arguments follow element order 0..3, which must match the constructor's parameter order.
    return VideoPlaybackProgressResponse(ok, progress, videoId, message)
  }

  override fun serialize(encoder: Encoder, value: VideoPlaybackProgressResponse) {
    val output = encoder.beginStructure(descriptor)
    // Example with defaults off: ok = true, videoId = 7 and the rest null write only ok and 7
    // under the key video_id.
    if(output.shouldEncodeElementDefault(descriptor, 0) || value.ok != false) output.encodeBooleanElement(descriptor, 0, value.ok)
    if(output.shouldEncodeElementDefault(descriptor, 1) || value.progress != null) output.encodeNullableSerializableElement(descriptor, 1, VideoPlaybackProgress.serializer(), value.progress)
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.videoId != null) output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.videoId)
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.message != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.message)
    output.endStructure(descriptor)
  }
}
