/*
 * Reads and writes UserPreferencesRequest as a fifteen-element structure whose keys are the
 * snake_case names in the descriptor, not the property names. The descriptor, childSerializers and
 * the when branches share one index order, 0 through 14, so any change must touch all three.
 * deserialize accepts elements in any order: absent strings fall back to fixed literals and absent
 * booleans stay true. serialize writes the first fourteen elements every time and only updated_at
 * conditionally.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
internal object UserPreferencesRequestSerializer : GeneratedSerializer<UserPreferencesRequest> {
    /**
     * Each element is optional for decoding; the 15 passed here must equal the number of
     * addElement calls, and their order sets the index each branch below uses.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.UserPreferencesRequest", this, 15).apply {
        addElement("ui_mode", true)
        addElement("theme_style", true)
        addElement("language", true)
        addElement("icloud_sync", true)
        addElement("ringtone_sync", true)
        addElement("mention_sound", true)
        addElement("message_sound", true)
        addElement("ringtone_name", true)
        addElement("call_ringtone_name", true)
        addElement("call_sound", true)
        addElement("discovery_enabled", true)
        addElement("nearby_recommendation_enabled", true)
        addElement("video_recommendation_enabled", true)
        addElement("sensitive_content_filter", true)
        addElement("updated_at", true)
    }

    /**
     * Index-aligned with the descriptor: five strings, nine booleans, and only updated_at
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        StringSerializer,
        StringSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): UserPreferencesRequest {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Records which elements appeared. For example, ui_mode plus updated_at gives 0x1 or
        // 0x4000 = 0x4001.
        var mask = 0
        // The string fields start as null and take the model's default when absent. Booleans start
        // as true, the model's default.
        var uiMode: String? = null
        var themeStyle: String? = null
        var language: String? = null
        var icloudSync = true
        var ringtoneSync = true
        var mentionSound = true
        var messageSound = true
        var ringtoneName: String? = null
        var callRingtoneName: String? = null
        var callSound = true
        var discoveryEnabled = true
        var nearbyRecommendation = true
        var videoRecommendation = true
        var sensitiveContentFilter = true
        var updatedAt: String? = null
        var loop = true
        while (loop) {
            // Loops until decodeElementIndex returns -1 (DECODE_DONE); any other index outside
            // 0..14 throws UnknownFieldException and aborts the whole decode.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { uiMode = composite.decodeStringElement(descriptor, 0); mask = mask or 0x1 }
                1 -> { themeStyle = composite.decodeStringElement(descriptor, 1); mask = mask or 0x2 }
                2 -> { language = composite.decodeStringElement(descriptor, 2); mask = mask or 0x4 }
                3 -> { icloudSync = composite.decodeBooleanElement(descriptor, 3); mask = mask or 0x8 }
                4 -> { ringtoneSync = composite.decodeBooleanElement(descriptor, 4); mask = mask or 0x10 }
                5 -> { mentionSound = composite.decodeBooleanElement(descriptor, 5); mask = mask or 0x20 }
                6 -> { messageSound = composite.decodeBooleanElement(descriptor, 6); mask = mask or 0x40 }
                7 -> { ringtoneName = composite.decodeStringElement(descriptor, 7); mask = mask or 0x80 }
                8 -> { callRingtoneName = composite.decodeStringElement(descriptor, 8); mask = mask or 0x100 }
                9 -> { callSound = composite.decodeBooleanElement(descriptor, 9); mask = mask or 0x200 }
                10 -> { discoveryEnabled = composite.decodeBooleanElement(descriptor, 10); mask = mask or 0x400 }
                11 -> { nearbyRecommendation = composite.decodeBooleanElement(descriptor, 11); mask = mask or 0x800 }
                12 -> { videoRecommendation = composite.decodeBooleanElement(descriptor, 12); mask = mask or 0x1000 }
                13 -> { sensitiveContentFilter = composite.decodeBooleanElement(descriptor, 13); mask = mask or 0x2000 }
                // updated_at is the only element read as nullable, so an explicit null in input is
                // accepted and kept.
                14 -> { updatedAt = composite.decodeNullableSerializableElement(descriptor, 14, StringSerializer, updatedAt); mask = mask or 0x4000 }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure closes the object before the result is built, so it must follow the loop.
        composite.endStructure(descriptor)
        // Absent strings take fixed literals here, not values from a default-constructed
        // UserPreferencesRequest, so a change to the model's defaults does not reach this path
        // unless these literals change too. Booleans already hold their initial true, and
        // updatedAt stays null.
        return UserPreferencesRequest(uiMode ?: "跟随系统", themeStyle ?: "清爽绿", language ?: "跟随系统", icloudSync, ringtoneSync, mentionSound, messageSound, ringtoneName ?: "便利店", callRingtoneName ?: "有人找你唠嗑耶", callSound, discoveryEnabled, nearbyRecommendation, videoRecommendation, sensitiveContentFilter, updatedAt)
    }

    override fun serialize(encoder: Encoder, value: UserPreferencesRequest) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Elements 0 through 13 are written whatever shouldEncodeElementDefault says, so the
        // output always carries these fourteen keys, even when the values equal the defaults.
        output.encodeStringElement(descriptor, 0, value.uiMode)
        output.encodeStringElement(descriptor, 1, value.themeStyle)
        output.encodeStringElement(descriptor, 2, value.language)
        output.encodeBooleanElement(descriptor, 3, value.icloudSync)
        output.encodeBooleanElement(descriptor, 4, value.ringtoneSync)
        output.encodeBooleanElement(descriptor, 5, value.mentionSound)
        output.encodeBooleanElement(descriptor, 6, value.messageSound)
        output.encodeStringElement(descriptor, 7, value.ringtoneName)
        output.encodeStringElement(descriptor, 8, value.callRingtoneName)
        output.encodeBooleanElement(descriptor, 9, value.callSound)
        output.encodeBooleanElement(descriptor, 10, value.discoveryEnabled)
        // The output keys are the descriptor's nearby_recommendation_enabled and
        // video_recommendation_enabled, not these property names.
        output.encodeBooleanElement(descriptor, 11, value.nearbyRecommendationEnabled)
        output.encodeBooleanElement(descriptor, 12, value.videoRecommendationEnabled)
        output.encodeBooleanElement(descriptor, 13, value.sensitiveContentFilter)
        // Only updated_at can be skipped: it is left out when null unless the format is set to
        // encode defaults.
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.updatedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 14, StringSerializer, value.updatedAt)
        }
        output.endStructure(descriptor)
    }
}
