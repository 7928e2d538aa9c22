/*
 * Converts FriendRequestHistoryResponse to and from a structured format under the keys ok, items,
 * has_more, next_before_id and message, all optional. The items list serializer comes from
 * FriendRequestHistoryResponse.childSerializers at index 1. next_before_id and message use
 * nullable serializers, so an explicit null decodes to null. Each field is skipped on encoding
 * when it equals its default (false, an empty list or null), unless the format asks to encode
 * defaults.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FriendRequestHistoryResponseSerializer : GeneratedSerializer<FriendRequestHistoryResponse> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.FriendRequestHistoryResponse", this, 5).apply { addElement("ok", true); addElement("items", true); addElement("has_more", true); addElement("next_before_id", true); addElement("message", true) }

  override fun childSerializers(): Array<KSerializer<*>> {
    val local = FriendRequestHistoryResponse.childSerializers
    // The array order must match the descriptor indexes; entries 3 and 4 are wrapped as nullable
    // so that null values are accepted.
    return arrayOf(BooleanSerializer, local[1]!!.value, BooleanSerializer, IntSerializer.nullable, StringSerializer.nullable)
  }

  override fun deserialize(input: Decoder): FriendRequestHistoryResponse {
    val decoder = input.beginStructure(descriptor); val local = FriendRequestHistoryResponse.childSerializers
    var bitMask = 0; var ok = false; var items = emptyList<FriendRequestHistoryItem>(); var hasMore = false; var nextBeforeId: Int? = null; var message: String? = null
    while (true) {
      // Elements may arrive in any order; -1 ends the loop, and an index past 4 throws
      // UnknownFieldException.
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> break
        0 -> { ok = decoder.decodeBooleanElement(descriptor, 0); bitMask = bitMask or 1 }
        1 -> { items = decoder.decodeSerializableElement(descriptor, 1, local[1]!!.value as KSerializer<List<FriendRequestHistoryItem>>, items); bitMask = bitMask or 2 }
        2 -> { hasMore = decoder.decodeBooleanElement(descriptor, 2); bitMask = bitMask or 4 }
        // A null in the input stores null here; for input {"ok":true,"items":[]}, neither index 3
        // nor 4 is seen, so both stay null and hasMore stays false.
        3 -> { nextBeforeId = decoder.decodeNullableSerializableElement(descriptor, 3, IntSerializer, nextBeforeId); bitMask = bitMask or 8 }
        4 -> { message = decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, message); bitMask = bitMask or 16 }
        else -> throw UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // bitMask tells which fields were read; the rest keep their start values, the defaults
    return FriendRequestHistoryResponse(ok, items, hasMore, nextBeforeId, message)
  }

  override fun serialize(output: Encoder, value: FriendRequestHistoryResponse) {
    val encoder = output.beginStructure(descriptor); val local = FriendRequestHistoryResponse.childSerializers
    // ok is written only when it is true or when defaults are encoded, so a false ok and an absent
    // ok decode alike.
    if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.ok) encoder.encodeBooleanElement(descriptor, 0, value.ok)
    if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<FriendRequestHistoryItem>()) encoder.encodeSerializableElement(descriptor, 1, local[1]!!.value as KSerializer<List<FriendRequestHistoryItem>>, value.items)
    if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.hasMore) encoder.encodeBooleanElement(descriptor, 2, value.hasMore)
    // encodeNullableSerializableElement takes the nullable value directly; with defaults on, a
    // null nextBeforeId is written as an explicit null.
    if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.nextBeforeId != null) encoder.encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.nextBeforeId)
    if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.message != null) encoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.message)
    encoder.endStructure(descriptor)
  }
}
