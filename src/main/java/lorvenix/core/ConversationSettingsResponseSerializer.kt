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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ConversationSettingsResponseSerializer : GeneratedSerializer<ConversationSettingsResponse> {
  /**
   * Five optional elements in index order: ok, conversation_id, settings, message and code; the
   * snake_case key conversation_id is the one tied to the conversationId property.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ConversationSettingsResponse", this, 5).apply {
        addElement("ok", true)
        addElement("conversation_id", true)
        addElement("settings", true)
        addElement("message", true)
        addElement("code", true)
      }

  public override fun serialize(encoder: Encoder, value: ConversationSettingsResponse) {
    val output = encoder.beginStructure(descriptor)
    // Defaults are skipped unless the format requests them; for example ok=true, conversationId=0
    // and the rest null writes only ok under Json's usual settings.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
      output.encodeBooleanElement(descriptor, 0, value.ok)
    }
    // conversationId is a non-null Int compared against 0, so 0 is left out and 42 is written as
    // an int element.
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.conversationId != 0) {
      output.encodeIntElement(descriptor, 1, value.conversationId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.settings != null) {
      output.encodeNullableSerializableElement(descriptor, 2, ConversationSettingsSnapshotSerializer,
          value.settings)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.message != null) {
      output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.message)
    }
    // code is a nullable string, not a number, and is omitted when null.
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.code != null) {
      output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.code)
    }
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): ConversationSettingsResponse {
    val output = decoder.beginStructure(descriptor)
    // Bit mask of the fields present in the input
    var seen1: Int = 0
    var local_ok: Boolean = false
    var local_conversationId: Int = 0
    // Stays null until a settings key arrives; a JSON null value also yields null through the
    // nullable decode.
    var local_settings: ConversationSettingsSnapshot? = null
    var local_message: String? = null
    var local_code: String? = null
    var input: Int
    loop@do {
      input = output.decodeElementIndex(descriptor)
      // -1 ends the loop once the decoder has no more keys; keys absent from the input keep the
      // starting values false, 0 and null.
      if (input == -1) break@loop
      when (input) {
        0 -> {
          local_ok = output.decodeBooleanElement(descriptor, 0)
          seen1 = seen1 or 0x1
        }
        1 -> {
          local_conversationId = output.decodeIntElement(descriptor, 1)
          seen1 = seen1 or 0x2
        }
        2 -> {
          local_settings = output.decodeNullableSerializableElement(descriptor, 2,
              ConversationSettingsSnapshotSerializer, local_settings)
          seen1 = seen1 or 0x4
        }
        3 -> {
          local_message = output.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local_message)
          seen1 = seen1 or 0x8
        }
        4 -> {
          local_code = output.decodeNullableSerializableElement(descriptor, 4, StringSerializer, local_code)
          // Bits run 0x1 through 0x10 by index; input with only conversation_id and code sets 0x2
          // and 0x10, giving 0x12.
          seen1 = seen1 or 0x10
        }
        else -> throw UnknownFieldException(input)
      }
    } while (true)
    output.endStructure(descriptor)
    // Arguments follow element order, ok, conversationId, settings, message, code, built from
    // decoded or starting values.
    return ConversationSettingsResponse(local_ok, local_conversationId, local_settings, local_message, local_code)
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    // Array order must match descriptor indices: boolean, int, then nullable wrappers for the
    // three fields that may be null.
    val local0 = ConversationSettingsSnapshotSerializer.nullable
    val local1 = StringSerializer.nullable
    val local2 = StringSerializer.nullable
    return arrayOf(BooleanSerializer, IntSerializer, local0, local1, local2)
  }
}
