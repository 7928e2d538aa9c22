/*
 * Converts a ChatEventsSyncResponse to and from a kotlinx.serialization format, matching eleven
 * snake_case keys by position to the model's properties. Every element is optional, so deserialize
 * never rejects input for a missing field. An absent element keeps its local starting value
 * (false, 0, 0L or null), and an absent items becomes an empty list. The items serializer comes
 * from slot 1 of the model's CHILD_SERIALIZERS table, which the descriptor, childSerializers,
 * deserialize and serialize all read. serialize omits each element equal to those same fallbacks
 * unless the format asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ChatEventsSyncResponseSerializer : GeneratedSerializer<lorvenix.core.ChatEventsSyncResponse> {
  /**
   * Keys are the encoded names, such as head_seq for headSeq. Each entry's index ties it to one
   * branch in deserialize and one write in serialize.
   */
  private final val descriptor0: SerialDescriptor =
        buildClassSerialDescriptor("com.galnenia.lorvenix.core.ChatEventsSyncResponse") {
          element<Boolean>("ok", isOptional = true)
          // The items descriptor is taken from the same CHILD_SERIALIZERS slot the items
          // serializer uses, so the two always agree. The !! throws NullPointerException if that
          // slot is null at initialization.
          element("items", lorvenix.core.ChatEventsSyncResponse.CHILD_SERIALIZERS[1]!!.value.descriptor,
              isOptional = true)
          element<String?>("cursor", isOptional = true)
          element<String?>("head_seq", isOptional = true)
          element<Boolean>("has_more", isOptional = true)
          element<Int>("clear_before_message_id", isOptional = true)
          element<Long>("clear_before_server_seq", isOptional = true)
          element<String?>("history_cleared_at", isOptional = true)
          element<Int>("history_generation", isOptional = true)
          element<String?>("server_time", isOptional = true)
          element<String?>("message", isOptional = true)
        }

  public override val descriptor: SerialDescriptor
    get() = descriptor0

  /**
   * One serializer per element in descriptor order. Only the five String? elements are wrapped as
   * nullable; items, the Boolean elements and the numeric elements are not.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val localCHILD_SERIALIZERS = lorvenix.core.ChatEventsSyncResponse.CHILD_SERIALIZERS
    return arrayOf(
        Boolean.serializer(),
        localCHILD_SERIALIZERS[1]!!.value,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        Int.serializer(),
        Long.serializer(),
        String.serializer().nullable,
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable)
  }

  /**
   * Reads elements in any order until -1, and a repeated element overwrites the earlier value.
   * Unlike the other serializers here, no required-field check follows the loop.
   */
  public override fun deserialize(decoder: Decoder): lorvenix.core.ChatEventsSyncResponse {
    val descriptor = descriptor
    val compoundDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    val localCHILD_SERIALIZERS = lorvenix.core.ChatEventsSyncResponse.CHILD_SERIALIZERS
    var compoundDecoder1: lorvenix.core.ChatEventsSyncResponse

    var bitMask0 = 0

    // These starting values are what an absent element decodes to. They must stay equal to the
    // values serialize compares against, or an omitted element would read back differently.
    // Example: clearBeforeServerSeq 0L is skipped on encode and returns as 0L here.
    var ok = false
    var items : List<lorvenix.core.ChatEventItem>? = null
    var cursor : String? = null
    var headSeq : String? = null
    var hasMore = false
    var clearBeforeMessageId = 0
    var clearBeforeServerSeq = 0L
    var historyClearedAt : String? = null
    var historyGeneration = 0
    var serverTime : String? = null
    var message : String? = null

    var decoding = true
    while(decoding) {
      val elementIndex = compoundDecoder.decodeElementIndex(descriptor)
      when(elementIndex) {
        -1 -> {
          decoding = false
        }

        0 -> {
          ok = compoundDecoder.decodeBooleanElement(descriptor, 0)
          bitMask0 = bitMask0 or 1
        }

        1 -> {
          // The previous items value is passed as the old value, and the cast narrows the result
          // to the model's list type.
          items = compoundDecoder.decodeSerializableElement(descriptor, 1,
              localCHILD_SERIALIZERS[1]!!.value, items) as List<lorvenix.core.ChatEventItem>?
          bitMask0 = bitMask0 or 2
        }

        2 -> {
          cursor = compoundDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
              cursor) as String?
          bitMask0 = bitMask0 or 4
        }

        3 -> {
          headSeq = compoundDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
              headSeq) as String?
          bitMask0 = bitMask0 or 8
        }

        4 -> {
          hasMore = compoundDecoder.decodeBooleanElement(descriptor, 4)
          bitMask0 = bitMask0 or 16
        }

        5 -> {
          clearBeforeMessageId = compoundDecoder.decodeIntElement(descriptor, 5)
          bitMask0 = bitMask0 or 32
        }

        6 -> {
          clearBeforeServerSeq = compoundDecoder.decodeLongElement(descriptor, 6)
          bitMask0 = bitMask0 or 64
        }

        7 -> {
          historyClearedAt = compoundDecoder.decodeNullableSerializableElement(descriptor, 7,
              String.serializer(), historyClearedAt) as String?
          bitMask0 = bitMask0 or 128
        }

        8 -> {
          historyGeneration = compoundDecoder.decodeIntElement(descriptor, 8)
          bitMask0 = bitMask0 or 256
        }

        9 -> {
          serverTime = compoundDecoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(),
              serverTime) as String?
          bitMask0 = bitMask0 or 512
        }

        10 -> {
          message = compoundDecoder.decodeNullableSerializableElement(descriptor, 10, String.serializer(),
              message) as String?
          bitMask0 = bitMask0 or 1024
        }

        else -> {
          // Indices outside 0..10 abort the decode with UnknownFieldException.
          throw UnknownFieldException(elementIndex)
        }
      }
    }

    compoundDecoder.endStructure(descriptor)
    // items ?: emptyList() ensures the constructed response never holds a null list. Every other
    // argument is the local as decoded or as initialized.
    compoundDecoder1 = ChatEventsSyncResponse(ok, items ?: emptyList(), cursor, headSeq, hasMore, clearBeforeMessageId,
        clearBeforeServerSeq, historyClearedAt, historyGeneration, serverTime, message)

    return compoundDecoder1
  }

  public override fun serialize(encoder: Encoder, `value`: lorvenix.core.ChatEventsSyncResponse): Unit {
    val descriptor = descriptor
    val compoundEncoder = encoder.beginStructure(descriptor)
    val localCHILD_SERIALIZERS = lorvenix.core.ChatEventsSyncResponse.CHILD_SERIALIZERS
    // ok is omitted when false. A response with every element at its fallback can therefore encode
    // with no elements at all and still decode to the same values.
    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 0) || `value`.ok)
        compoundEncoder.encodeBooleanElement(descriptor, 0, `value`.ok)

    // List equality compares contents, so any empty list counts as the default and is skipped. A
    // list holding one ChatEventItem is written through the CHILD_SERIALIZERS slot.
    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 1) || `value`.items != listOf<Any>())
        compoundEncoder.encodeSerializableElement(descriptor, 1, localCHILD_SERIALIZERS[1]!!.value, `value`.items)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 2) || `value`.cursor != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), `value`.cursor)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 3) || `value`.headSeq != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), `value`.headSeq)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 4) || `value`.hasMore)
        compoundEncoder.encodeBooleanElement(descriptor, 4, `value`.hasMore)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 5) || `value`.clearBeforeMessageId != 0)
        compoundEncoder.encodeIntElement(descriptor, 5, `value`.clearBeforeMessageId)

    // The Long element compares with 0L. Zero is omitted, and any other value, including a
    // negative one, is written.
    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 6) || `value`.clearBeforeServerSeq != 0L)
        compoundEncoder.encodeLongElement(descriptor, 6, `value`.clearBeforeServerSeq)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 7) || `value`.historyClearedAt != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), `value`.historyClearedAt)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 8) || `value`.historyGeneration != 0)
        compoundEncoder.encodeIntElement(descriptor, 8, `value`.historyGeneration)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 9) || `value`.serverTime != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 9, String.serializer(), `value`.serverTime)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 10) || `value`.message != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 10, String.serializer(), `value`.message)

    compoundEncoder.endStructure(descriptor)
  }
}
