/*
 * Reads and writes GroupCardResolveRequest as a three-key structure in which group_id and card
 * must be present and action may be left out. Decoding gathers values into locals and a bitmask of
 * the keys seen, then checks that mask before it builds the object. Encoding always writes all
 * three keys.
 */
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

public object GroupCardResolveRequestSerializer : GeneratedSerializer<GroupCardResolveRequest> {
  /**
   * The false flag marks group_id and card as required; this has to match the mask 3 that
   * deserialize checks.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupCardResolveRequest", this, 3).apply {
      addElement("group_id", false)
      addElement("card", false)
      addElement("action", true)
    }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(Int.serializer(), JsonObject.serializer(), String.serializer())

  override fun deserialize(decoder: Decoder): GroupCardResolveRequest {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    var seen: Int = 0
    var groupId: Int = 0
    var card: JsonObject? = null
    var action: String? = null
    var deserializeElementIndex: Int =
      composite.decodeElementIndex(descriptor)
    // Each branch sets one bit of seen: group_id sets 1, card sets 2 and action sets 4.
    while (true) {
      val i: Int = deserializeElementIndex
      if (i != -1) {
        when (i) {
          0 -> {
            groupId = composite.decodeIntElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            card =
              composite.decodeSerializableElement(
                descriptor,
                1,
                JsonObject.serializer(),
                card,
              )
            seen = seen or 2
          }
          2 -> {
            action = composite.decodeStringElement(descriptor, 2)
            seen = seen or 4
          }
          else -> throw UnknownFieldException(i)
        }
        deserializeElementIndex = composite.decodeElementIndex(descriptor)
      } else {
        composite.endStructure(descriptor)
        // group_id and card are required (bits 1 and 2 of seen); action keeps its default.
        if (seen and 3 != 3) kotlinx.serialization.internal.throwMissingFieldException(seen, 3, descriptor)
        // Example: {"group_id":5} gives seen=1, and 1 and 3 is 1, not 3, so the check above
        // throws. When both keys are present, card has been assigned, so card!! cannot fail. A
        // missing action becomes "resolve_group_card".
        return GroupCardResolveRequest(
          groupId = groupId,
          card = card!!,
          action = action ?: "resolve_group_card",
        )
      }
    }
  }

  override fun serialize(encoder: Encoder, value: GroupCardResolveRequest) {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    // Unlike the other serializers here, this one writes every element every time, including
    // action when it equals "resolve_group_card".
    composite.encodeIntElement(descriptor, 0, value.groupId)
    composite.encodeSerializableElement(descriptor, 1, JsonObject.serializer(), value.card)
    composite.encodeStringElement(descriptor, 2, value.action)
    composite.endStructure(descriptor)
  }
}
