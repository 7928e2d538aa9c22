/*
 * Converts ChatDraftSnapshot to and from a structure with three optional keys: draft, revision and
 * updated_at. Deserialize starts each local at its default (null, 0, null), so a missing key keeps
 * that default. Serialize omits any value equal to its default unless the format requests
 * defaults. draft goes through JsonElementSerializer, which works only with the Json format.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElementSerializer

// Generated KSerializer for ChatDraftSnapshot.
public object ChatDraftSnapshotSerializer : GeneratedSerializer<ChatDraftSnapshot> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ChatDraftSnapshot",
      ChatDraftSnapshotSerializer, 3).apply {
    addElement(("draft"), true)
    addElement(("revision"), true)
    addElement(("updated_at"), true)
  }

  public override fun childSerializers(): Array<KSerializer<out Any?>> {
    // The draft slot uses the nullable form of JsonElementSerializer, so a null draft can be written and read
    // back.
    val elm0 = JsonElementSerializer.nullable
    // updated_at is nullable as well, while revision uses the plain Int serializer.
    val elm2 = StringSerializer.nullable
    return arrayOf(elm0,IntSerializer,elm2)
  }

  public override fun deserialize(decoder: Decoder): ChatDraftSnapshot {
    val composite = decoder.beginStructure(descriptor)
    var `draft`: kotlinx.serialization.json.JsonElement? = null
    var `revision`: Int = 0
    var `updatedAt`: String? = null
    loop@ while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        0 -> {
          // The nullable path checks for a null marker first, so a JSON null becomes a Kotlin null
          // rather than JsonNull. Any other value becomes the matching JsonElement.
          `draft` = composite.decodeNullableSerializableElement(descriptor, 0, JsonElementSerializer, `draft`)
        }
        1 -> {
          `revision` = composite.decodeIntElement(descriptor, 1)
        }
        2 -> {
          `updatedAt` = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, `updatedAt`)
        }
        -1 -> break@loop
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Example: {"revision":4} gives draft null, revision 4 and updatedAt null.
    return ChatDraftSnapshot(
      draft = `draft`,
      revision = `revision`,
      updatedAt = `updatedAt`,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: ChatDraftSnapshot) {
    val composite = encoder.beginStructure(descriptor)
    // A null draft is skipped, but when defaults are requested it is written as an explicit null.
    if(composite.shouldEncodeElementDefault(descriptor, 0) || value.draft != null) {
      composite.encodeNullableSerializableElement(descriptor,0,JsonElementSerializer, value.draft)
    }
    // revision 0 is the default, so a snapshot with revision 0 and no draft or time writes no keys
    // unless defaults are requested.
    if(composite.shouldEncodeElementDefault(descriptor, 1) || value.revision != 0) {
      composite.encodeIntElement(descriptor,1,value.revision)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 2) || value.updatedAt != null) {
      composite.encodeNullableSerializableElement(descriptor,2,StringSerializer, value.updatedAt)
    }
    composite.endStructure(descriptor)
  }
}
