/*
 * Converts GroupResourceItem to and from an eight-key structure in which every key is optional.
 * Decoding fills locals from whatever keys appear, then builds the item and gives message_type the
 * value "file" when that key is missing. Encoding leaves out each field that still holds its empty
 * value, and for message_type that value is "file". media_json is carried as a raw JsonElement, so
 * any JSON value passes through unchanged. The descriptor's index order, childSerializers and the
 * when branches must stay in the same order.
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
import kotlinx.serialization.json.JsonElement

public object GroupResourceItemSerializer : GeneratedSerializer<GroupResourceItem> {
  /**
   * Eight elements at indices 0 to 7, each flagged optional, so no key is required.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupResourceItem", this, 8).apply {
      addElement("id", true)
      addElement("message_type", true)
      addElement("content", true)
      addElement("media_json", true)
      addElement("sender_user_id", true)
      addElement("nickname", true)
      addElement("avatar_url", true)
      addElement("created_at", true)
    }

  /**
   * message_type is the only String slot that is not nullable; content, nickname, avatar_url and
   * created_at accept null, and media_json takes any JSON value or null.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(
      Int.serializer(),
      String.serializer(),
      String.serializer().nullable,
      JsonElement.serializer().nullable,
      Int.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
    )

  override fun deserialize(decoder: Decoder): GroupResourceItem {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    var seen: Int = 0
    // The numeric ids start at 0 and the rest at null; messageType stays null until its key
    // arrives, and the builder below turns a null messageType into "file".
    var id: Int = 0
    var messageType: String? = null
    var content: String? = null
    var mediaJson: JsonElement? = null
    var senderUserId: Int = 0
    var nickname: String? = null
    var avatarUrl: String? = null
    var createdAt: String? = null
    var deserializeElementIndex: Int =
      composite.decodeElementIndex(descriptor)
    while (true) {
      val i: Int = deserializeElementIndex
      if (i != -1) {
        when (i) {
          0 -> {
            id = composite.decodeIntElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            // message_type is read as a plain String, not a nullable one.
            messageType = composite.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            content = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), content)
            seen = seen or 4
          }
          3 -> {
            // media_json may be an object, an array, a primitive or JSON null; null input gives a
            // null field.
            mediaJson =
              composite.decodeNullableSerializableElement(
                descriptor,
                3,
                JsonElement.serializer(),
                mediaJson,
              )
            seen = seen or 8
          }
          4 -> {
            senderUserId = composite.decodeIntElement(descriptor, 4)
            seen = seen or 16
          }
          5 -> {
            nickname =
              composite.decodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                nickname,
              )
            seen = seen or 32
          }
          6 -> {
            avatarUrl =
              composite.decodeNullableSerializableElement(
                descriptor,
                6,
                String.serializer(),
                avatarUrl,
              )
            seen = seen or 64
          }
          7 -> {
            createdAt = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), createdAt)
            seen = seen or 128
          }
          else -> throw UnknownFieldException(i)
        }
        // Fetches the next index; the loop ends only when this call returns -1.
        deserializeElementIndex = composite.decodeElementIndex(descriptor)
      } else {
        composite.endStructure(descriptor)
        // Example: {"id":3,"content":"hi"} gives id=3, messageType="file", content="hi",
        // senderUserId=0 and null for the rest.
        return GroupResourceItem(
          id = id,
          messageType = messageType ?: "file",
          content = content,
          mediaJson = mediaJson,
          senderUserId = senderUserId,
          nickname = nickname,
          avatarUrl = avatarUrl,
          createdAt = createdAt,
        )
      }
    }
  }

  override fun serialize(encoder: Encoder, value: GroupResourceItem) {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
      composite.encodeIntElement(descriptor, 0, value.id)
    }
    // This compares against "file", not null, so a message type of "file" is left out under a
    // format that skips defaults and comes back as "file" on decoding.
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.messageType != "file") {
      composite.encodeStringElement(descriptor, 1, value.messageType)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.content != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.content)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.mediaJson != null) {
      // mediaJson is written with the JsonElement serializer, which works only with the Json
      // format.
      composite.encodeNullableSerializableElement(descriptor, 3, JsonElement.serializer(), value.mediaJson)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.senderUserId != 0) {
      composite.encodeIntElement(descriptor, 4, value.senderUserId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.nickname != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.nickname)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.avatarUrl != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.avatarUrl)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.createdAt != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.createdAt)
    }
    composite.endStructure(descriptor)
  }
}
