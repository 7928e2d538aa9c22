/*
 * Converts a ContentShareRequest to and from a kotlinx.serialization format through three indexed
 * elements. content_type and content_id are required, while target is optional and falls back to
 * "copy_link". Decoding collects the elements in any order, marks each in a bit mask and rejects
 * input that lacks either required element. Encoding always writes both required elements and
 * writes target only when it differs from "copy_link" or the format asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ContentShareRequestSerializer : GeneratedSerializer<ContentShareRequest> {
   override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ContentShareRequest", this, 3).apply {
         addElement("content_type", false)
         addElement("content_id", false)
         addElement("target", true)
      }

   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer(), // contentType
      Int.serializer(), // contentId
      String.serializer(), // target
   )

   override fun deserialize(decoder: Decoder): ContentShareRequest {
      val descriptor = descriptor
      val input = decoder.beginStructure(descriptor)
      // Bit 0x1 marks content_type, 0x2 content_id and 0x4 target; reading only content_id leaves
      // 0x2, and 0x2 and 3 is 2 rather than 3, so the check below throws.
      var fields = 0
      var contentType: String? = null
      var contentId = 0
      var target = "copy_link"

      while (true) {
         when (val index = input.decodeElementIndex(descriptor)) {
            -1 -> break
            0 -> { contentType = input.decodeStringElement(descriptor, 0); fields = fields or 0x1 }
            1 -> { contentId = input.decodeIntElement(descriptor, 1); fields = fields or 0x2 }
            2 -> { target = input.decodeStringElement(descriptor, 2); fields = fields or 0x4 }
            else -> throw UnknownFieldException(index)
         }
      }
      input.endStructure(descriptor)
      // The mask of decoded elements tells whether the required content_type and content_id were read
      if (fields and 3 != 3) kotlinx.serialization.internal.throwMissingFieldException(fields, 3, descriptor)
      // contentType!! cannot fail here, because bit 0x1 is set only after decodeStringElement has
      // assigned a non-null string.
      return ContentShareRequest(
         contentType!!,
         contentId,
         target,
      )
   }

   override fun serialize(encoder: Encoder, obj: ContentShareRequest) {
      val descriptor = descriptor
      val output = encoder.beginStructure(descriptor)
      obj.let {
         output.encodeStringElement(descriptor, 0, it.contentType)
         output.encodeIntElement(descriptor, 1, it.contentId)
         if (output.shouldEncodeElementDefault(descriptor, 2) || it.target != "copy_link") {
            output.encodeStringElement(descriptor, 2, it.target)
         }
      }
      output.endStructure(descriptor)
   }
}
