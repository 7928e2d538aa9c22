// Plugin-style serializer; it relies on the library's internal descriptor and primitive serializers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Generated serializer for [PasswordChangeRequest].
 */
public object PasswordChangeRequestSerializer : GeneratedSerializer<PasswordChangeRequest> {
  /**
   * All three elements are flagged non-optional, so deserialize treats any absent key as an error.
   */
  private val DESCRIPTOR: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.PasswordChangeRequest", this, 3).apply {
      addElement("current_password", false)
      addElement("new_password", false)
      addElement("confirm_password", false)
  }

  override val descriptor: SerialDescriptor
    get() = DESCRIPTOR

  /**
   * Every slot is a non-null String serializer, matching the three encodeStringElement calls in
   * serialize.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer)

  override fun deserialize(decoder: Decoder): PasswordChangeRequest {
    val input = decoder.beginStructure(descriptor)
    // The locals start null so that an absent key can be detected once the loop ends.
    var currentPassword: String? = null
    var newPassword: String? = null
    var confirmPassword: String? = null
    // Bits 0x1, 0x2 and 0x4 record the three elements, so a complete payload ends with 0x7.
    var seenMask0: Int = 0
    var index: Int = 0
    var shouldDecode: Boolean = true
    while (shouldDecode) {
      // The loop reads keys in whatever order the decoder yields them and stops at DECODE_DONE.
      index = input.decodeElementIndex(descriptor)
      when(index) {
        0 -> {
            currentPassword = input.decodeStringElement(descriptor, 0)
            seenMask0 = seenMask0 or 0x1
        }
        1 -> {
            newPassword = input.decodeStringElement(descriptor, 1)
            seenMask0 = seenMask0 or 0x2
        }
        2 -> {
            confirmPassword = input.decodeStringElement(descriptor, 2)
            seenMask0 = seenMask0 or 0x4
        }
        CompositeDecoder.DECODE_DONE -> shouldDecode = false
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // A payload without confirm_password leaves the mask at 0x3, not 0x7, so
    // throwMissingFieldException names the missing element from the descriptor; after this check,
    // the !! below cannot fail.
    if (seenMask0 != 0x7) throwMissingFieldException(seenMask0, 0x7, descriptor)
    return PasswordChangeRequest(
        currentPassword = currentPassword!!,
        newPassword = newPassword!!,
        confirmPassword = confirmPassword!!,
    )
  }

  /**
   * All three strings are written every time, because none of the fields has a default to skip.
   */
  override fun serialize(encoder: Encoder, `value`: PasswordChangeRequest) {
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(descriptor, 0, `value`.currentPassword)
    output.encodeStringElement(descriptor, 1, `value`.newPassword)
    output.encodeStringElement(descriptor, 2, `value`.confirmPassword)
    output.endStructure(descriptor)
  }
}
