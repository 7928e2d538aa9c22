/*
 * Converts DirectConversationRequest to and from a structured format, with peer_user_id required
 * and conversation_type optional with default "direct". Decoding records in bitMask which elements
 * arrived and rejects input without peer_user_id. Encoding always writes the peer id, and writes
 * the type only when it is not "direct" or the format encodes defaults.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object DirectConversationRequestSerializer : GeneratedSerializer<DirectConversationRequest> {
  /**
   * The false flag on peer_user_id marks it required, and it is the only element whose absence
   * makes decoding fail.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.DirectConversationRequest", this, 2).apply { addElement("peer_user_id", false); addElement("conversation_type", true) }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer)

  override fun deserialize(input: Decoder): DirectConversationRequest {
    val decoder = input.beginStructure(descriptor)
    var bitMask = 0; var peerUserId = 0; var conversationType = "direct"
    while (true) {
      when (val index = decoder.decodeElementIndex(descriptor)) {
        -1 -> break
        0 -> { peerUserId = decoder.decodeIntElement(descriptor, 0); bitMask = bitMask or 1 }
        1 -> { conversationType = decoder.decodeStringElement(descriptor, 1); bitMask = bitMask or 2 }
        else -> throw UnknownFieldException(index)
      }
    }
    decoder.endStructure(descriptor)
    // bitMask tells which fields were read; peer_user_id is required, the rest keep their defaults
    if (bitMask and 1 != 1) kotlinx.serialization.internal.throwMissingFieldException(bitMask, 1, descriptor)
    return DirectConversationRequest(peerUserId, conversationType)
  }

  override fun serialize(output: Encoder, value: DirectConversationRequest) {
    val encoder = output.beginStructure(descriptor)
    encoder.encodeIntElement(descriptor, 0, value.peerUserId)
    if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.conversationType != "direct") encoder.encodeStringElement(descriptor, 1, value.conversationType)
    encoder.endStructure(descriptor)
  }
}
