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

/**
 * Hand-written kotlinx.serialization serializer for CallHistoryItem. When encoding, it leaves out
 * any element that still holds its default value unless the format asks for defaults. When
 * decoding, it puts back those same defaults for any element that is absent, so an object with
 * default values round-trips unchanged.
 */
object CallHistoryItemSerializer : GeneratedSerializer<CallHistoryItem> {
  /**
   * All fourteen elements are optional, so an empty object still decodes. Wire names are the
   * class's snake_case SerialNames; id reads "call_id".
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.CallHistoryItem", this, 14).apply {
    // The order of these addElement calls fixes each element's index. The same indices are
    // hard-coded in childSerializers, in the when branches of deserialize and in serialize, so
    // inserting or reordering an element means changing all four places together.
    addElement("call_id", true)
    addElement("room_id", true)
    addElement("conversation_id", true)
    addElement("initiator_user_id", true)
    addElement("callee_user_id", true)
    addElement("peer_user_id", true)
    addElement("outgoing", true)
    addElement("call_type", true)
    addElement("status", true)
    addElement("duration_sec", true)
    addElement("created_at", true)
    addElement("answered_at", true)
    addElement("ended_at", true)
    addElement("end_reason", true)
  }

  /**
   * Returns one serializer per element, in descriptor index order. The descriptor takes its
   * element descriptors from this array, so a position mismatch here would describe the wrong type
   * for a wire name.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val intSerializer: IntSerializer = IntSerializer
    val stringSerializer: StringSerializer = StringSerializer
    val initiatorUserIdSerializer: KSerializer<Int?> = IntSerializer.nullable
    val calleeUserIdSerializer: KSerializer<Int?> = IntSerializer.nullable
    val peerUserIdSerializer: KSerializer<Int?> = IntSerializer.nullable
    val createdAtSerializer: KSerializer<String?> = StringSerializer.nullable
    val answeredAtSerializer: KSerializer<String?> = StringSerializer.nullable
    val endedAtSerializer: KSerializer<String?> = StringSerializer.nullable
    val endReasonSerializer: KSerializer<String?> = StringSerializer.nullable
    // Indices 3–5 and 10–13 are the nullable wrappers, so those elements may carry an explicit
    // null. Indices 1, 7 and 8 are plain non-null strings, and index 6 is the Boolean.
    return arrayOf(
        intSerializer, stringSerializer, intSerializer, initiatorUserIdSerializer, calleeUserIdSerializer, peerUserIdSerializer,
        BooleanSerializer, stringSerializer, stringSerializer, intSerializer,
        createdAtSerializer, answeredAtSerializer, endedAtSerializer, endReasonSerializer
    )
  }

  /**
   * Reads elements in whatever order the decoder reports them. Any element that never appears
   * keeps the starting value of its local variable; the non-null strings are then replaced with
   * model defaults when the result is built.
   */
  override fun deserialize(decoder: Decoder): CallHistoryItem {
    val descriptor: SerialDescriptor = this.descriptor
    // Bit i is set once element i has been read.
    var seen: Int = 0
    // The Int and Boolean locals start at the same values that serialize treats as defaults (0 and
    // false). The non-null String fields start as null so that their absence can be swapped for a
    // default at the return.
    var id: Int = 0
    var roomId: String? = null
    var conversationId: Int = 0
    var initiatorUserId: Int? = null
    var calleeUserId: Int? = null
    var peerUserId: Int? = null
    var isOutgoing: Boolean = false
    var callType: String? = null
    var status: String? = null
    var durationSec: Int = 0
    var createdAt: String? = null
    var answeredAt: String? = null
    var endedAt: String? = null
    var endReason: String? = null
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    var loop: Boolean = true
    while (loop) {
      // A return of -1 means the structure has no more elements and ends the loop. An index
      // outside 0–13 reaches the else branch and throws UnknownFieldException.
      val idx: Int = composite.decodeElementIndex(descriptor)
      when (idx) {
        -1 -> loop = false

        0 -> {
          // If a format reports the same key twice, the assignment simply overwrites the earlier
          // value, so the last occurrence wins.
          id = composite.decodeIntElement(descriptor, 0)
          seen = seen or 1
        }

        1 -> {
          roomId = composite.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }

        2 -> {
          conversationId = composite.decodeIntElement(descriptor, 2)
          seen = seen or 4
        }

        3 -> {
          // The current value is passed as the previous value, and the decoded result, which may
          // be null, replaces it.
          initiatorUserId = composite.decodeNullableSerializableElement<Int>(descriptor, 3, IntSerializer, initiatorUserId)
          seen = seen or 8
        }

        4 -> {
          calleeUserId = composite.decodeNullableSerializableElement<Int>(descriptor, 4, IntSerializer, calleeUserId)
          seen = seen or 16
        }

        5 -> {
          peerUserId = composite.decodeNullableSerializableElement<Int>(descriptor, 5, IntSerializer, peerUserId)
          seen = seen or 32
        }

        6 -> {
          isOutgoing = composite.decodeBooleanElement(descriptor, 6)
          seen = seen or 64
        }

        7 -> {
          callType = composite.decodeStringElement(descriptor, 7)
          seen = seen or 128
        }

        8 -> {
          status = composite.decodeStringElement(descriptor, 8)
          seen = seen or 256
        }

        9 -> {
          durationSec = composite.decodeIntElement(descriptor, 9)
          seen = seen or 512
        }

        10 -> {
          createdAt = composite.decodeNullableSerializableElement<String>(descriptor, 10, StringSerializer, createdAt)
          seen = seen or 1024
        }

        11 -> {
          answeredAt = composite.decodeNullableSerializableElement<String>(descriptor, 11, StringSerializer, answeredAt)
          seen = seen or 2048
        }

        12 -> {
          endedAt = composite.decodeNullableSerializableElement<String>(descriptor, 12, StringSerializer, endedAt)
          seen = seen or 4096
        }

        13 -> {
          endReason = composite.decodeNullableSerializableElement<String>(descriptor, 13, StringSerializer, endReason)
          seen = seen or 8192
        }

        else -> throw UnknownFieldException(idx)
      }
    }
    // endStructure must follow the loop and come before the object is built, so the decoder
    // finishes consuming the structure.
    composite.endStructure(descriptor)
    // These substitutions must match the defaults tested in serialize. Input {"call_id":7} traces
    // to id 7, roomId "", conversationId 0, isOutgoing false, callType "voice", status "created",
    // durationSec 0, with every nullable field null.
    return CallHistoryItem(id, roomId ?: "", conversationId, initiatorUserId, calleeUserId, peerUserId, isOutgoing, callType ?: "voice", status ?: "created", durationSec, createdAt, answeredAt, endedAt, endReason)
  }

  /**
   * Each element is written if the format requests defaults or if the value differs from the
   * default that deserialize would restore. Omitted elements therefore decode back to the same
   * value.
   */
  override fun serialize(encoder: Encoder, value: CallHistoryItem) {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    // An id of 0 is skipped when defaults are not encoded, and it decodes back to 0.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
      composite.encodeIntElement(descriptor, 0, value.id)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.roomId != "") {
      composite.encodeStringElement(descriptor, 1, value.roomId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.conversationId != 0) {
      composite.encodeIntElement(descriptor, 2, value.conversationId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.initiatorUserId != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.initiatorUserId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.calleeUserId != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.calleeUserId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.peerUserId != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.peerUserId)
    }
    // The Boolean is written only when it is true, unless defaults are requested; false is the
    // value restored on decode.
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.isOutgoing) {
      composite.encodeBooleanElement(descriptor, 6, value.isOutgoing)
    }
    // Compared against "voice": a callType of "video" is written, while "voice" is omitted and
    // comes back from the ?: fallback in deserialize.
    if (composite.shouldEncodeElementDefault(descriptor, 7) || value.callType != "voice") {
      composite.encodeStringElement(descriptor, 7, value.callType)
    }
    // The same rule applies with "created", which matches the fallback for status at the return of
    // deserialize.
    if (composite.shouldEncodeElementDefault(descriptor, 8) || value.status != "created") {
      composite.encodeStringElement(descriptor, 8, value.status)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 9) || value.durationSec != 0) {
      composite.encodeIntElement(descriptor, 9, value.durationSec)
    }
    // A null timestamp is omitted unless defaults are requested. In that case it is written as an
    // explicit null through the nullable string path.
    if (composite.shouldEncodeElementDefault(descriptor, 10) || value.createdAt != null) {
      composite.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.createdAt)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 11) || value.answeredAt != null) {
      composite.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.answeredAt)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 12) || value.endedAt != null) {
      composite.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.endedAt)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 13) || value.endReason != null) {
      composite.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.endReason)
    }
    // Closes the structure opened at the top of serialize; each beginStructure is paired with
    // exactly one endStructure.
    composite.endStructure(descriptor)
  }
}
