// The generated-serializer building blocks of kotlinx.serialization are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written serializer for VideoComment. The id element is required, every other element is
 * optional with a default, and the replies list is serialized through the serializer stored at
 * entry 11 of VideoComment.childSerializers.
 */
object VideoCommentSerializer : GeneratedSerializer<VideoComment> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.VideoComment", this, 12).apply {
    // The false flag makes id the only required element. The remaining eleven elements are marked
    // optional with true.
    addElement("id", false)
    addElement("video_id", true)
    addElement("user_id", true)
    addElement("content", true)
    addElement("parent_id", true)
    addElement("reply_to_user_id", true)
    addElement("reply_to_nickname", true)
    addElement("nickname", true)
    addElement("avatar_url", true)
    addElement("like_count", true)
    addElement("is_liked", true)
    // Index 11 must line up with the entry 11 that childSerializers, deserialize and serialize all
    // read for the replies list.
    addElement("replies", true)
  }

  /**
   * Every element except replies uses a fixed serializer. For replies, the Lazy stored at
   * VideoComment.childSerializers index 11 is resolved with .value, and the !! requires that entry
   * to be non-null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = VideoComment.childSerializers
    return arrayOf(IntSerializer, IntSerializer, IntSerializer, StringSerializer, IntSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer,
        BooleanSerializer, serializers[11]!!.value)
  }

  /**
   * Collects elements in whatever order the decoder reports them, tracking each one read in seen.
   * Only the id bit is checked before the comment is built.
   */
  override fun deserialize(decoder: Decoder): VideoComment {
    val descriptor: SerialDescriptor = this.descriptor
    // Bit i is set once element i has been read.
    var seen: Int = 0
    var id: Int = 0
    var videoId: Int = 0
    var userId: Int = 0
    // The content and replies locals start as null so that a missing element can be replaced by
    // its default at the return.
    var content: String? = null
    var parentId: Int? = null
    var replyToUserId: Int? = null
    var replyToNickname: String? = null
    var nickname: String? = null
    var avatarUrl: String? = null
    var likeCount: Int = 0
    var isLiked: Boolean = false
    var replies: List<VideoComment>? = null
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    // The child serializer array is read once, before the loop, and reused for every occurrence of
    // element 11.
    val serializers: Array<Lazy<KSerializer<*>>?> = VideoComment.childSerializers
    var loop: Boolean = true
    while (loop) {
      val idx: Int = composite.decodeElementIndex(descriptor)
      when (idx) {
        -1 -> loop = false

        0 -> {
          id = composite.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }

        1 -> {
          videoId = composite.decodeIntElement(descriptor, 1)
          seen = seen or 2
        }

        2 -> {
          userId = composite.decodeIntElement(descriptor, 2)
          seen = seen or 4
        }

        3 -> {
          content = composite.decodeStringElement(descriptor, 3)
          seen = seen or 8
        }

        4 -> {
          parentId = composite.decodeNullableSerializableElement<Int>(descriptor, 4, IntSerializer, parentId)
          seen = seen or 16
        }

        5 -> {
          replyToUserId = composite.decodeNullableSerializableElement<Int>(descriptor, 5, IntSerializer, replyToUserId)
          seen = seen or 32
        }

        6 -> {
          replyToNickname = composite.decodeNullableSerializableElement<String>(descriptor, 6, StringSerializer, replyToNickname)
          seen = seen or 64
        }

        7 -> {
          nickname = composite.decodeNullableSerializableElement<String>(descriptor, 7, StringSerializer, nickname)
          seen = seen or 128
        }

        8 -> {
          avatarUrl = composite.decodeNullableSerializableElement<String>(descriptor, 8, StringSerializer, avatarUrl)
          seen = seen or 256
        }

        9 -> {
          likeCount = composite.decodeIntElement(descriptor, 9)
          seen = seen or 512
        }

        10 -> {
          isLiked = composite.decodeBooleanElement(descriptor, 10)
          seen = seen or 1024
        }

        11 -> {
          // The resolved entry is cast to a list-of-VideoComment serializer, and the current
          // replies value is passed as the previous value.
          replies = composite.decodeSerializableElement<List<VideoComment>>(descriptor, 11, serializers[11]!!.value as KSerializer<List<VideoComment>>, replies)
          seen = seen or 2048
        }

        else -> throw UnknownFieldException(idx)
      }
    }
    // The structure is closed before the required-field check, so the decoder has finished with
    // the object before any missing-field error is thrown.
    composite.endStructure(descriptor)
    // id must be present (bit 0); a missing content or replies keeps the model's default.
    if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
    // For example, {"id":5,"like_count":2} yields id 5, likeCount 2, content "", isLiked false and
    // an empty replies list. Input without "id" fails at the check above.
    return VideoComment(id, videoId, userId, content ?: "", parentId, replyToUserId, replyToNickname, nickname, avatarUrl, likeCount, isLiked, replies ?: emptyList())
  }

  /**
   * Mirrors deserialize. The required id is always written, and each optional element is skipped
   * when it equals the default that decoding would restore, unless the format requests defaults.
   */
  override fun serialize(encoder: Encoder, value: VideoComment) {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    val serializers: Array<Lazy<KSerializer<*>>?> = VideoComment.childSerializers
    // id has no default, so it is written unconditionally, even when it is 0; deserialize would
    // reject the output if it were left out.
    composite.encodeIntElement(descriptor, 0, value.id)
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.videoId != 0) {
      composite.encodeIntElement(descriptor, 1, value.videoId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.userId != 0) {
      composite.encodeIntElement(descriptor, 2, value.userId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.content != "") {
      composite.encodeStringElement(descriptor, 3, value.content)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.parentId != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.parentId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.replyToUserId != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.replyToUserId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.replyToNickname != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.replyToNickname)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.nickname != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.nickname)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 8) || value.avatarUrl != null) {
      composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.avatarUrl)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.likeCount != 0) {
      composite.encodeIntElement(descriptor, 9, value.likeCount)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 10) || value.isLiked) {
      composite.encodeBooleanElement(descriptor, 10, value.isLiked)
    }
    // Lists are compared by equality, so any non-empty list is written. An empty one is omitted
    // and decodes back as emptyList().
    if (composite.shouldEncodeElementDefault(descriptor, 11) || value.replies != emptyList<VideoComment>()) {
      composite.encodeSerializableElement<List<VideoComment>>(descriptor, 11, serializers[11]!!.value as KSerializer<List<VideoComment>>, value.replies)
    }
    // Ends the structure opened at the start of serialize.
    composite.endStructure(descriptor)
  }
}
