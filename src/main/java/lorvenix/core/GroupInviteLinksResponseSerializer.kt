// Plugin-style serializer; it relies on the library's internal descriptor and primitive serializers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Generated serializer for [GroupInviteLinksResponse].
 */
public object GroupInviteLinksResponseSerializer : GeneratedSerializer<GroupInviteLinksResponse> {
  /**
   * The five elements are registered in the index order that deserialize and serialize branch on,
   * and each is flagged optional, so a payload missing any key still decodes to that field's
   * default.
   */
  private val DESCRIPTOR: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupInviteLinksResponse", this,
      5).apply {
      addElement("ok", true)
      addElement("items", true)
      addElement("data", true)
      addElement("message", true)
      addElement("code", true)
  }

  /**
   * Both the decode and encode paths pass this descriptor to the format, so element indices here
   * must match the branches below.
   */
  override val descriptor: SerialDescriptor
    get() = DESCRIPTOR

  /**
   * Slots 1 and 2 are read through .value from the model's shared childSerializers array, the same
   * lazy instances deserialize and serialize use, and the !! throws if either slot is null; slot 0
   * is a plain Boolean and slots 3 and 4 are nullable strings.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializers = GroupInviteLinksResponse.childSerializers
    return arrayOf(BooleanSerializer,
        childSerializers[1]!!.value as KSerializer<*>,
        childSerializers[2]!!.value as KSerializer<*>,
        StringSerializer.nullable,
        StringSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): GroupInviteLinksResponse {
    val input = decoder.beginStructure(descriptor)
    val childSerializers = GroupInviteLinksResponse.childSerializers
    // Each local starts at the value the model uses when its key is absent, with null lists
    // swapped for empty lists at the end.
    var ok: Boolean = false
    var items: List<GroupInviteLink>? = null
    var data: List<GroupInviteLink>? = null
    var message: String? = null
    var code: String? = null
    // Bit i is set once element i is read; absent elements keep their defaults. A
    // payload with only "ok" and "code" gives 0x1 or 0x10 = 0x11.
    var seenMask0: Int = 0
    var index: Int = 0
    var shouldDecode: Boolean = true
    while (shouldDecode) {
      // The decoder yields the index of the next key it finds or DECODE_DONE, so the branches may
      // run in any order and any number of times.
      index = input.decodeElementIndex(descriptor)
      when(index) {
        0 -> {
            ok = input.decodeBooleanElement(descriptor, 0)
            seenMask0 = seenMask0 or 0x1
        }
        1 -> {
            items =
                input.decodeSerializableElement(descriptor, 1,
                childSerializers[1]!!.value as KSerializer<List<GroupInviteLink>>, items)

            seenMask0 = seenMask0 or 0x2
        }
        2 -> {
            data =
                input.decodeSerializableElement(descriptor, 2,
                childSerializers[2]!!.value as KSerializer<List<GroupInviteLink>>, data)

            seenMask0 = seenMask0 or 0x4
        }
        3 -> {
            // decodeNullableSerializableElement lets an explicit JSON null through as null instead
            // of failing.
            message = input.decodeNullableSerializableElement(descriptor, 3,
                StringSerializer, message)

            seenMask0 = seenMask0 or 0x8
        }
        4 -> {
            code = input.decodeNullableSerializableElement(descriptor, 4,
                StringSerializer, code)

            seenMask0 = seenMask0 or 0x10
        }
        // DECODE_DONE ends the loop; an index the descriptor does not know falls to the else
        // branch and throws UnknownFieldException.
        CompositeDecoder.DECODE_DONE -> shouldDecode = false
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure runs only after the loop has drained every element, closing the structure
    // opened by beginStructure.
    input.endStructure(descriptor)
    // A missing items or data key leaves the local null, which becomes emptyList() here, so the
    // model never holds a null list.
    return GroupInviteLinksResponse(
        ok = ok,
        items = items ?: emptyList(),
        data = data ?: emptyList(),
        message = message,
        code = code,
    )
  }

  override fun serialize(encoder: Encoder, `value`: GroupInviteLinksResponse) {
    val output = encoder.beginStructure(descriptor)
    val childSerializers = GroupInviteLinksResponse.childSerializers
    // Each element is written only when it differs from its default or the encoder asks for
    // defaults; with defaults off, ok false, both lists empty and both strings null encode as an
    // empty object.
    if (output.shouldEncodeElementDefault(descriptor, 0) || `value`.ok) {
      output.encodeBooleanElement(descriptor, 0, `value`.ok)
    }
    // The check uses list equality, so any empty list counts as the default and is skipped.
    if (output.shouldEncodeElementDefault(descriptor, 1) || `value`.items != listOf<GroupInviteLink>()) {
      output.encodeSerializableElement(descriptor, 1, childSerializers[1]!!.value as
          KSerializer<List<GroupInviteLink>>, `value`.items)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || `value`.data != listOf<GroupInviteLink>()) {
      output.encodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as
          KSerializer<List<GroupInviteLink>>, `value`.data)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || `value`.message != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, `value`.message)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || `value`.code != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, `value`.code)
    }
    // Closing the structure after every element keeps the encoder's nesting balanced.
    output.endStructure(descriptor)
  }
}
