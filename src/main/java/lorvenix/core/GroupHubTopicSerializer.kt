/*
 * Converts GroupHubTopic to and from kotlinx.serialization formats with a hand-written
 * GeneratedSerializer over eleven indexed elements. The descriptor from init defines the index of
 * each key. childSerializers, the decode loop and the encode checks all rely on those indexes
 * matching the model's constructor order. Decoding fills locals in whatever order the input gives
 * keys, then substitutes defaults for an absent title and notification mode. Encoding leaves out
 * any value equal to the default decoding would restore, unless the encoder wants defaults, so
 * output without those keys reads back unchanged.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GroupHubTopicSerializer : GeneratedSerializer<GroupHubTopic> {
  /**
   * Set once in init and used by every method, which all index elements against it.
   */
  override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupHubTopic",
        this, 11)
    // Every element is added as optional, so any subset of the eleven keys, including none,
    // decodes.
    serialDescriptor.addElement("id", true)
    serialDescriptor.addElement("title", true)
    serialDescriptor.addElement("description", true)
    serialDescriptor.addElement("topic_kind", true)
    serialDescriptor.addElement("symbol", true)
    serialDescriptor.addElement("message_count", true)
    serialDescriptor.addElement("last_activity_at", true)
    serialDescriptor.addElement("follower_count", true)
    serialDescriptor.addElement("is_following", true)
    serialDescriptor.addElement("notification_mode", true)
    serialDescriptor.addElement("is_pinned", true)
    descriptor = serialDescriptor
  }

  /**
   * Indexes 2, 3, 4 and 6 take nullable strings; title and notification_mode are non-null strings,
   * and the rest are ints and booleans.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    String.serializer(),
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    Int.serializer(),
    String.serializer().nullable,
    Int.serializer(),
    Boolean.serializer(),
    String.serializer(),
    Boolean.serializer()
  )

  override fun deserialize(decoder: Decoder): GroupHubTopic {
    val serialDecoder = decoder.beginStructure(descriptor)
    var seenMask = 0
    var id = 0
    // Stays null only while title has not been read, since the non-null string call never yields
    // null.
    var title: String? = null
    var description: String? = null
    var topicKind: String? = null
    var symbol: String? = null
    var messageCount = 0
    var lastActivityAt: String? = null
    var followerCount = 0
    var isFollowing = false
    var notificationMode: String? = null
    var isPinned = false
    var reading = true
    while (reading) {
      // Returns -1 when the structure is exhausted and otherwise one of the indexes from init, in
      // input order.
      val index = serialDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          reading = false
        }
        0 -> {
          id = serialDecoder.decodeIntElement(descriptor, 0)
          seenMask = seenMask or 1
        }
        1 -> {
          title = serialDecoder.decodeStringElement(descriptor, 1)
          seenMask = seenMask or 2
        }
        2 -> {
          // The nullable variant lets an explicit null for description decode to null, as it also
          // does for topic_kind, symbol and last_activity_at.
          description =
              serialDecoder.decodeNullableSerializableElement(descriptor, 2,
              String.serializer(), description)
          seenMask = seenMask or 4
        }
        3 -> {
          topicKind =
              serialDecoder.decodeNullableSerializableElement(descriptor, 3,
              String.serializer(), topicKind)
          seenMask = seenMask or 8
        }
        4 -> {
          symbol =
              serialDecoder.decodeNullableSerializableElement(descriptor, 4,
              String.serializer(), symbol)
          seenMask = seenMask or 16
        }
        5 -> {
          messageCount = serialDecoder.decodeIntElement(descriptor, 5)
          seenMask = seenMask or 32
        }
        6 -> {
          lastActivityAt =
              serialDecoder.decodeNullableSerializableElement(descriptor, 6,
              String.serializer(), lastActivityAt)
          seenMask = seenMask or 64
        }
        7 -> {
          followerCount = serialDecoder.decodeIntElement(descriptor, 7)
          seenMask = seenMask or 128
        }
        8 -> {
          isFollowing = serialDecoder.decodeBooleanElement(descriptor, 8)
          seenMask = seenMask or 256
        }
        9 -> {
          notificationMode = serialDecoder.decodeStringElement(descriptor, 9)
          seenMask = seenMask or 512
        }
        10 -> {
          isPinned = serialDecoder.decodeBooleanElement(descriptor, 10)
          seenMask = seenMask or 1024
        }
        else -> {
          // Indexes outside 0..10 fail decoding.
          throw UnknownFieldException(index)
        }
      }
    }
    serialDecoder.endStructure(descriptor)
    // The arguments follow element order; an absent title or notification mode keeps its default.
    return GroupHubTopic(id, title ?: "", description, topicKind,
        symbol, messageCount, lastActivityAt, followerCount, isFollowing, notificationMode ?: "default",
        isPinned)
  }

  /**
   * For each element, the value is written when the encoder asks for defaults or when it differs
   * from what deserialize would fill in.
   */
  override fun serialize(encoder: Encoder, `value`: GroupHubTopic) {
    val serialEncoder = encoder.beginStructure(descriptor)
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 0) || `value`.id != 0) {
      serialEncoder.encodeIntElement(descriptor, 0, `value`.id)
    }
    // An empty title is the default, so with defaults off a topic with title "" encodes without
    // title and decodes back to "" through the substitution after the loop.
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 1) || `value`.title != "") {
      serialEncoder.encodeStringElement(descriptor, 1, `value`.title)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 2) || `value`.description != null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(),
          `value`.description)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 3) || `value`.topicKind != null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(),
          `value`.topicKind)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 4) || `value`.symbol != null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(),
          `value`.symbol)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 5) || `value`.messageCount != 0) {
      serialEncoder.encodeIntElement(descriptor, 5, `value`.messageCount)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 6) || `value`.lastActivityAt !=
        null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(),
          `value`.lastActivityAt)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 7) || `value`.followerCount != 0) {
      serialEncoder.encodeIntElement(descriptor, 7, `value`.followerCount)
    }
    // Booleans default to false, so with defaults off only true values of is_following and
    // is_pinned are written.
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 8) || `value`.isFollowing) {
      serialEncoder.encodeBooleanElement(descriptor, 8, `value`.isFollowing)
    }
    // The mode "default" is left out for the same reason; a topic whose mode is any other string
    // writes it, and one with "default" does not.
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 9) || `value`.notificationMode !=
        "default") {
      serialEncoder.encodeStringElement(descriptor, 9, `value`.notificationMode)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 10) || `value`.isPinned) {
      serialEncoder.encodeBooleanElement(descriptor, 10, `value`.isPinned)
    }
    serialEncoder.endStructure(descriptor)
  }
}
