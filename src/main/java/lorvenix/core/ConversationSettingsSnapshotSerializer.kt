/*
 * Converts ConversationSettingsSnapshot to and from five optional keys: alias_name, is_pinned,
 * is_muted, wallpaper_style and auto_delete_seconds. Each addElement position is the index used by
 * childSerializers, the decode branches and the encode calls. Deserialize seeds each local with
 * its default, so an absent key keeps it. Serialize leaves out values equal to those same defaults
 * unless the format requests defaults, so the two sets of defaults must stay equal.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Generated KSerializer for ConversationSettingsSnapshot.
public object ConversationSettingsSnapshotSerializer : GeneratedSerializer<ConversationSettingsSnapshot>
    {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ConversationSettingsSnapshot",
      ConversationSettingsSnapshotSerializer, 5).apply {
    addElement(("alias_name"), true)
    addElement(("is_pinned"), true)
    addElement(("is_muted"), true)
    addElement(("wallpaper_style"), true)
    addElement(("auto_delete_seconds"), true)
  }

  public override fun childSerializers(): Array<KSerializer<out Any?>> {
    val elm0 = StringSerializer.nullable
    // Only alias_name accepts null; the other four slots use non-nullable serializers.
    return arrayOf(elm0,BooleanSerializer,BooleanSerializer,StringSerializer,IntSerializer)
  }

  public override fun deserialize(decoder: Decoder): ConversationSettingsSnapshot {
    val composite = decoder.beginStructure(descriptor)
    var `aliasName`: String? = null
    var `isPinned`: Boolean = false
    var `isMuted`: Boolean = false
    // Starts at "default", matching the check in serialize, so a missing wallpaper_style reads
    // back as "default".
    var `wallpaperStyle`: String = "default"
    var `autoDeleteSeconds`: Int = 0
    loop@ while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        0 -> {
          `aliasName` = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer,
              `aliasName`)
        }
        1 -> {
          `isPinned` = composite.decodeBooleanElement(descriptor, 1)
        }
        2 -> {
          `isMuted` = composite.decodeBooleanElement(descriptor, 2)
        }
        3 -> {
          // decodeStringElement reads a non-null string, and any text is kept as is.
          `wallpaperStyle` = composite.decodeStringElement(descriptor, 3)
        }
        4 -> {
          `autoDeleteSeconds` = composite.decodeIntElement(descriptor, 4)
        }
        -1 -> break@loop
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Example: {"is_muted":true} gives aliasName null, isPinned false, isMuted true,
    // wallpaperStyle "default" and autoDeleteSeconds 0.
    return ConversationSettingsSnapshot(
      aliasName = `aliasName`,
      isPinned = `isPinned`,
      isMuted = `isMuted`,
      wallpaperStyle = `wallpaperStyle`,
      autoDeleteSeconds = `autoDeleteSeconds`,
    )
  }

  public override fun serialize(encoder: Encoder, `value`: ConversationSettingsSnapshot) {
    val composite = encoder.beginStructure(descriptor)
    if(composite.shouldEncodeElementDefault(descriptor, 0) || value.aliasName != null) {
      composite.encodeNullableSerializableElement(descriptor,0,StringSerializer, value.aliasName)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 1) || value.isPinned != false) {
      composite.encodeBooleanElement(descriptor,1,value.isPinned)
    }
    if(composite.shouldEncodeElementDefault(descriptor, 2) || value.isMuted != false) {
      composite.encodeBooleanElement(descriptor,2,value.isMuted)
    }
    // Plain string equality is used, so only the exact text "default" is skipped. Any other style,
    // even "Default", is written.
    if(composite.shouldEncodeElementDefault(descriptor, 3) || value.wallpaperStyle != "default") {
      composite.encodeStringElement(descriptor,3,value.wallpaperStyle)
    }
    // Any nonzero count, negative included, is written and 0 is omitted. With defaults off,
    // settings with only isMuted true therefore encode to {"is_muted":true}.
    if(composite.shouldEncodeElementDefault(descriptor, 4) || value.autoDeleteSeconds != 0) {
      composite.encodeIntElement(descriptor,4,value.autoDeleteSeconds)
    }
    composite.endStructure(descriptor)
  }
}
