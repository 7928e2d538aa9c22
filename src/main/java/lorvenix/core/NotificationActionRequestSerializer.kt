/*
 * Converts NotificationActionRequest to and from a two-element structure: action as a string and
 * id as an int. Decoding accepts the elements in any order and fills absent ones with defaults, so
 * action becomes "read" and id becomes 0. Encoding always writes action but omits id when it is 0
 * and the encoder declines defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object NotificationActionRequestSerializer : GeneratedSerializer<lorvenix.core.NotificationActionRequest> {
  public override val descriptor: SerialDescriptor

  init {
    // Both elements are marked optional, matching the fallbacks applied in deserialize.
    val serialDesc = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NotificationActionRequest", this, 2)
    serialDesc.addElement("action", true)
    serialDesc.addElement("id", true)
    descriptor = serialDesc;
  }

  /**
   * Order matches the descriptor: index 0 is the string serializer for action and index 1 the int
   * serializer for id. Neither is nullable.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = arrayOfNulls<KSerializer<*>>(2);
    serializers[0] = String.serializer();
    serializers[1] = Int.serializer();
    @Suppress("UNCHECKED_CAST")
    return serializers as Array<KSerializer<*>>;
  }

  public override fun deserialize(decoder: Decoder): NotificationActionRequest {
    val serialDesc = descriptor;
    val compositeDec = decoder.beginStructure(descriptor = serialDesc);
    var isDiff = 0;
    // Nullable only so the code can tell whether action arrived; null after the loop means the key
    // was absent.
    var action_: String? = null;
    var id_ = 0;
    var flag = true;
    // Ends at DECODE_DONE; any other unexpected index throws UnknownFieldException.
    while (flag) {
      val idx = compositeDec.decodeElementIndex(descriptor = serialDesc);
      when (idx) {
        CompositeDecoder.DECODE_DONE -> flag = false;
        0 -> {
          action_ = compositeDec.decodeStringElement(descriptor = serialDesc, index = 0);
          isDiff = isDiff or 1;
        }
        1 -> {
          id_ = compositeDec.decodeIntElement(descriptor = serialDesc, index = 1);
          isDiff = isDiff or 2;
        }
        else -> throw UnknownFieldException(idx);
      }
    }
    compositeDec.endStructure(descriptor = serialDesc);
    // Example: input holding only id 7 decodes to action "read" and id 7.
    return NotificationActionRequest(action = action_ ?: "read", `id` = id_);
  }

  public override fun serialize(encoder: Encoder, value: NotificationActionRequest) {
    val serialDesc = descriptor;
    val output = encoder.beginStructure(descriptor = serialDesc);
    var should = false;
    // Written with no default check, so action appears in every output even when it equals "read".
    output.encodeStringElement(descriptor = serialDesc, index = 0, value = value.action);
    should = output.shouldEncodeElementDefault(descriptor = serialDesc, index = 1);
    if (should || value.`id` != 0) {
      output.encodeIntElement(index = 1, value = value.`id`, descriptor = serialDesc);
    }
    output.endStructure(descriptor = serialDesc);
  }
}

/**
 * Auto-generated [KSerializer] for [NotificationActionRequest]
 *
 * @see NotificationActionRequest
 */
