/*
 * Converts CallCompensationData to and from a structured format such as JSON, under the keys
 * room_id through has_more. The descriptor fixes seven optional elements at indexes 0 to 6. The
 * same indexes drive childSerializers, the decode loop and the encode calls, so adding or
 * reordering a field means changing all four together. Decoding accepts elements in whatever order
 * the input gives them. Encoding writes a field only when the format asks for defaults or the
 * value differs from its default.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CallCompensationDataSerializer : GeneratedSerializer<CallCompensationData> {
  /**
   * Each addElement call passes true, marking the field optional, so input that lacks the key
   * still decodes; these names are the keys seen in the encoded form.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.CallCompensationData", this, 7).apply { addElement("room_id", true); addElement("conversation_id", true); addElement("state", true); addElement("is_terminal", true); addElement("recovery_records", true); addElement("after_seq", true); addElement("has_more", true) }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Only the recovery_records list serializer comes from CallCompensationData.childSerializers,
    // read through .value at index 4; the other six are built-in primitive serializers in
    // descriptor order.
    val local = CallCompensationData.childSerializers
    return arrayOf(StringSerializer, IntSerializer, StringSerializer, BooleanSerializer, local[4]!!.value, LongSerializer, BooleanSerializer)
  }

  override fun deserialize(input: Decoder): CallCompensationData {
    val decoder = input.beginStructure(descriptor); val local = CallCompensationData.childSerializers
    // These starting values are the class defaults, kept by a field whose bit stays clear.
    var bitMask = 0; var roomId = ""; var conversationId = 0; var state = "created"; var isTerminal = false; var recoveryRecords = emptyList<CallSignalRecoveryRecord>(); var afterSeq = 0L; var hasMore = false
    while (true) {
      // decodeElementIndex returns -1 once the structure has no more elements; any other index
      // outside 0 to 6 reaches the else branch and throws UnknownFieldException.
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> break
        0 -> { roomId = decoder.decodeStringElement(descriptor, 0); bitMask = bitMask or 1 }
        1 -> { conversationId = decoder.decodeIntElement(descriptor, 1); bitMask = bitMask or 2 }
        2 -> { state = decoder.decodeStringElement(descriptor, 2); bitMask = bitMask or 4 }
        3 -> { isTerminal = decoder.decodeBooleanElement(descriptor, 3); bitMask = bitMask or 8 }
        // The list is decoded with the same entry 4 that childSerializers exposes, cast to a
        // serializer of List<CallSignalRecoveryRecord>.
        4 -> { recoveryRecords = decoder.decodeSerializableElement(descriptor, 4, local[4]!!.value as KSerializer<List<CallSignalRecoveryRecord>>, recoveryRecords); bitMask = bitMask or 16 }
        5 -> { afterSeq = decoder.decodeLongElement(descriptor, 5); bitMask = bitMask or 32 }
        6 -> { hasMore = decoder.decodeBooleanElement(descriptor, 6); bitMask = bitMask or 64 }
        else -> throw UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // bitMask tells which fields were read; the rest keep their defaults
    return CallCompensationData(roomId, conversationId, state, isTerminal, recoveryRecords, afterSeq, hasMore)
  }

  override fun serialize(output: Encoder, value: CallCompensationData) {
    val encoder = output.beginStructure(descriptor); val local = CallCompensationData.childSerializers
    if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.roomId != "") encoder.encodeStringElement(descriptor, 0, value.roomId)
    if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.conversationId != 0) encoder.encodeIntElement(descriptor, 1, value.conversationId)
    // The default state is "created".
    if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.state != "created") encoder.encodeStringElement(descriptor, 2, value.state)
    if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.isTerminal) encoder.encodeBooleanElement(descriptor, 3, value.isTerminal)
    // List equality compares elements, so any empty list counts as the default and is left out;
    // for example, a value with no records and afterSeq 0 writes neither recovery_records nor
    // after_seq unless the format encodes defaults.
    if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.recoveryRecords != emptyList<CallSignalRecoveryRecord>()) encoder.encodeSerializableElement(descriptor, 4, local[4]!!.value as KSerializer<List<CallSignalRecoveryRecord>>, value.recoveryRecords)
    if (encoder.shouldEncodeElementDefault(descriptor, 5) || value.afterSeq != 0L) encoder.encodeLongElement(descriptor, 5, value.afterSeq)
    if (encoder.shouldEncodeElementDefault(descriptor, 6) || value.hasMore) encoder.encodeBooleanElement(descriptor, 6, value.hasMore)
    encoder.endStructure(descriptor)
  }
}
