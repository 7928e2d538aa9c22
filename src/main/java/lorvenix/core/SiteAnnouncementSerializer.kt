// Plugin-style serializer; it relies on the library's internal descriptor and primitive serializers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Generated serializer for [SiteAnnouncement].
 */
public object SiteAnnouncementSerializer : GeneratedSerializer<SiteAnnouncement> {
  /**
   * Of the ten elements only id is flagged non-optional; the other nine may be absent and fall
   * back to defaults.
   */
  private val DESCRIPTOR: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.SiteAnnouncement", this, 10).apply {
      addElement("id", false)
      addElement("title", true)
      addElement("body", true)
      addElement("level", true)
      addElement("is_pinned", true)
      addElement("published_at", true)
      addElement("starts_at", true)
      addElement("ends_at", true)
      addElement("is_read", true)
      addElement("read_at", true)
  }

  override val descriptor: SerialDescriptor
    get() = DESCRIPTOR

  /**
   * Slots 0 to 4 are non-null primitives and slots 5 to 9 are nullable, so isRead is a Boolean
   * that may also be null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      BooleanSerializer,
      StringSerializer.nullable,
      StringSerializer.nullable,
      StringSerializer.nullable,
      BooleanSerializer.nullable,
      StringSerializer.nullable)

  override fun deserialize(decoder: Decoder): SiteAnnouncement {
    val input = decoder.beginStructure(descriptor)
    // These starting values are what the model gets for any optional key that is missing.
    var id: Int = 0
    var title: String? = null
    var body: String? = null
    var level: String? = null
    var isPinned: Boolean = false
    var publishedAt: String? = null
    var startsAt: String? = null
    var endsAt: String? = null
    var isRead: Boolean? = null
    var readAt: String? = null
    // Bits 0x1 through 0x200 mark elements 0 through 9, though only bit 0x1 is checked after the
    // loop.
    var seenMask0: Int = 0
    var index: Int = 0
    var shouldDecode: Boolean = true
    while (shouldDecode) {
      // Keys may arrive in any order; each branch decodes one element and sets its bit.
      index = input.decodeElementIndex(descriptor)
      when(index) {
        0 -> {
            id = input.decodeIntElement(descriptor, 0)
            seenMask0 = seenMask0 or 0x1
        }
        1 -> {
            // title, body and level are read as non-null strings, unlike the nullable fields 5 to
            // 9.
            title = input.decodeStringElement(descriptor, 1)
            seenMask0 = seenMask0 or 0x2
        }
        2 -> {
            body = input.decodeStringElement(descriptor, 2)
            seenMask0 = seenMask0 or 0x4
        }
        3 -> {
            level = input.decodeStringElement(descriptor, 3)
            seenMask0 = seenMask0 or 0x8
        }
        4 -> {
            isPinned = input.decodeBooleanElement(descriptor, 4)
            seenMask0 = seenMask0 or 0x10
        }
        5 -> {
            publishedAt = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, publishedAt)
            seenMask0 = seenMask0 or 0x20
        }
        6 -> {
            startsAt = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, startsAt)
            seenMask0 = seenMask0 or 0x40
        }
        7 -> {
            endsAt = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, endsAt)
            seenMask0 = seenMask0 or 0x80
        }
        8 -> {
            // isRead uses a nullable Boolean, so an explicit null and a missing key both leave it
            // null.
            isRead = input.decodeNullableSerializableElement(descriptor, 8, BooleanSerializer, isRead)
            seenMask0 = seenMask0 or 0x100
        }
        9 -> {
            readAt = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, readAt)
            seenMask0 = seenMask0 or 0x200
        }
        CompositeDecoder.DECODE_DONE -> shouldDecode = false
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure closes the structure once the loop has reached DECODE_DONE.
    input.endStructure(descriptor)
    // id is required; an absent title, body or level keeps the model's default.
    if (seenMask0 and 1 != 1) kotlinx.serialization.internal.throwMissingFieldException(seenMask0, 1, descriptor)
    // A missing title, body or level falls back to "", "" or "info", the same values serialize
    // treats as defaults, so skipped keys read back unchanged.
    return SiteAnnouncement(
        id = id,
        title = title ?: "",
        body = body ?: "",
        level = level ?: "info",
        isPinned = isPinned,
        publishedAt = publishedAt,
        startsAt = startsAt,
        endsAt = endsAt,
        isRead = isRead,
        readAt = readAt,
    )
  }

  /**
   * id is always written; each remaining element is written only when it differs from its default
   * or the encoder asks for defaults, so id 5 with every other field at its default encodes to
   * just the id.
   */
  override fun serialize(encoder: Encoder, `value`: SiteAnnouncement) {
    val output = encoder.beginStructure(descriptor)
    output.encodeIntElement(descriptor, 0, `value`.id)
    if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.title != "") {
      output.encodeStringElement(descriptor, 1, `value`.title)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.body != "") {
      output.encodeStringElement(descriptor, 2, `value`.body)
    }
    // level counts as default only when it equals "info"; any other value is always written.
    if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.level != "info") {
      output.encodeStringElement(descriptor, 3, `value`.level)
    }
    // isPinned is written only when it is true, since false is its default.
    if (output.shouldEncodeElementDefault(descriptor, 4) || `value`.isPinned) {
      output.encodeBooleanElement(descriptor, 4, `value`.isPinned)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || `value`.publishedAt != null) {
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, `value`.publishedAt)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || `value`.startsAt != null) {
      output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, `value`.startsAt)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || `value`.endsAt != null) {
      output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, `value`.endsAt)
    }
    // Only null counts as the default for isRead, so an explicit false is still written.
    if (output.shouldEncodeElementDefault(descriptor, 8) || `value`.isRead != null) {
      output.encodeNullableSerializableElement(descriptor, 8, BooleanSerializer, `value`.isRead)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || `value`.readAt != null) {
      output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, `value`.readAt)
    }
    // Closing the structure ends the encoded object after all written elements.
    output.endStructure(descriptor)
  }
}
