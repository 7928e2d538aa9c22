// The plugin's serial descriptor and primitive serializers are published-API internals of the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ArticleDetailResponseSerializer : GeneratedSerializer<ArticleDetailResponse> {
  /**
   * Declares three elements, all marked optional, so input may omit any key; their indices 0 to 2
   * are the ones the serialize branches, the deserialize when and childSerializers all use.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ArticleDetailResponse", this, 3).apply {
        addElement("ok", true)
        addElement("item", true)
        addElement("message", true)
      }

  public override fun serialize(encoder: Encoder, value: ArticleDetailResponse) {
    val output = encoder.beginStructure(descriptor)
    // A field is written only when it differs from its default or the format asks for defaults;
    // with Json's usual settings, ok=false, item=null and message=null encode as {}.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
      output.encodeBooleanElement(descriptor, 0, value.ok)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.item != null) {
      output.encodeNullableSerializableElement(descriptor, 1, ArticleSerializer, value.item)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.message)
    }
    output.endStructure(descriptor)
  }

  /**
   * Reads keys in whatever order the decoder yields them; keys missing from the input leave the
   * starting values false and null set below.
   */
  public override fun deserialize(decoder: Decoder): ArticleDetailResponse {
    val output = decoder.beginStructure(descriptor)
    // Bit mask of the fields present in the input
    var seen1: Int = 0
    var local_ok: Boolean = false
    var local_item: Article? = null
    var local_message: String? = null
    var input: Int
    loop@do {
      input = output.decodeElementIndex(descriptor)
      // -1 is the decoder's signal that the object has no more elements.
      if (input == -1) break@loop
      when (input) {
        0 -> {
          local_ok = output.decodeBooleanElement(descriptor, 0)
          seen1 = seen1 or 0x1
        }
        1 -> {
          // The current local value is handed in as the previous value, so a repeated key is
          // decoded with the earlier one available.
          local_item = output.decodeNullableSerializableElement(descriptor, 1, ArticleSerializer, local_item)
          seen1 = seen1 or 0x2
        }
        2 -> {
          local_message = output.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local_message)
          seen1 = seen1 or 0x4
        }
        else -> throw UnknownFieldException(input)
      }
    } while (true)
    output.endStructure(descriptor)
    // Builds the result positionally in element order: ok, item, message.
    return ArticleDetailResponse(local_ok, local_item, local_message)
  }

  /**
   * Element serializers in descriptor index order; item and message are wrapped as nullable
   * because their values may be null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val local0 = ArticleSerializer.nullable
    val local1 = StringSerializer.nullable
    return arrayOf(BooleanSerializer, local0, local1)
  }
}
