/*
 * Converts UserPreferencesSnapshot to and from a structured format using fifteen optional
 * elements. deserialize seeds each local with a fixed default, overwrites those present in the
 * input and passes all fifteen to the constructor in descriptor order. serialize compares each
 * string field against the same literals and each boolean against true. It writes only values that
 * differ, unless the encoder requests defaults. The default literals therefore appear in both
 * methods, and they have to agree for an omitted value to decode back unchanged.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UserPreferencesSnapshotSerializer : GeneratedSerializer<UserPreferencesSnapshot> {
    /**
     * All fifteen elements are added as optional, so an empty input object decodes to the defaults
     * set in deserialize; each element's index is its position in this list.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.UserPreferencesSnapshot", this, 15).apply {
        addElement("uiMode", true)
        addElement("themeStyle", true)
        addElement("language", true)
        addElement("icloudSync", true)
        addElement("ringtoneSync", true)
        addElement("mentionSound", true)
        addElement("messageSound", true)
        addElement("ringtoneName", true)
        addElement("callRingtoneName", true)
        addElement("callSound", true)
        addElement("discoveryEnabled", true)
        addElement("nearbyRecommendationEnabled", true)
        addElement("videoRecommendationEnabled", true)
        addElement("sensitiveContentFilter", true)
        addElement("updatedAt", true)
    }

    /**
     * One serializer per element in index order: strings at 0 to 2 and 7 to 8, booleans at 3 to 6
     * and 9 to 13, and a nullable string at 14 for updatedAt.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): UserPreferencesSnapshot {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var index: Int
        // Fields absent from the input keep these default values
        var uiMode = "跟随系统"
        var themeStyle = "清爽绿"
        var language = "跟随系统"
        // Every boolean defaults to true, which is why serialize writes a boolean only when it is
        // false or defaults are requested.
        var icloudSync = true
        var ringtoneSync = true
        var mentionSound = true
        var messageSound = true
        var ringtoneName = "便利店"
        var callRingtoneName = "有人找你唠嗑耶"
        var callSound = true
        var discoveryEnabled = true
        var nearbyRecommendationEnabled = true
        var videoRecommendationEnabled = true
        var sensitiveContentFilter = true
        // updatedAt is the only nullable field and the only one defaulting to null.
        var updatedAt: String? = null
        while (true) {
            // Consumes elements in input order until -1 signals the end; any index above 14 throws
            // UnknownFieldException.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                - 1 -> break
                0 -> uiMode = input.decodeStringElement(desc, 0)
                1 -> themeStyle = input.decodeStringElement(desc, 1)
                2 -> language = input.decodeStringElement(desc, 2)
                3 -> icloudSync = input.decodeBooleanElement(desc, 3)
                4 -> ringtoneSync = input.decodeBooleanElement(desc, 4)
                5 -> mentionSound = input.decodeBooleanElement(desc, 5)
                6 -> messageSound = input.decodeBooleanElement(desc, 6)
                7 -> ringtoneName = input.decodeStringElement(desc, 7)
                8 -> callRingtoneName = input.decodeStringElement(desc, 8)
                9 -> callSound = input.decodeBooleanElement(desc, 9)
                10 -> discoveryEnabled = input.decodeBooleanElement(desc, 10)
                11 -> nearbyRecommendationEnabled = input.decodeBooleanElement(desc, 11)
                12 -> videoRecommendationEnabled = input.decodeBooleanElement(desc, 12)
                13 -> sensitiveContentFilter = input.decodeBooleanElement(desc, 13)
                14 -> updatedAt = input.decodeNullableSerializableElement(desc, 14, String.serializer(), updatedAt)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // Arguments are positional, so they must follow the constructor's parameter order, which
        // here mirrors the descriptor indices.
        return UserPreferencesSnapshot(uiMode, themeStyle, language, icloudSync, ringtoneSync, mentionSound, messageSound, ringtoneName, callRingtoneName, callSound, discoveryEnabled, nearbyRecommendationEnabled, videoRecommendationEnabled, sensitiveContentFilter, updatedAt)
    }

    override fun serialize(encoder: Encoder, value: UserPreferencesSnapshot) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // uiMode equal to the default literal is skipped by a Json encoder that does not encode
        // defaults, while any other value is written.
        if (output.shouldEncodeElementDefault(desc, 0) || value.uiMode != "跟随系统") {
            output.encodeStringElement(desc, 0, value.uiMode)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.themeStyle != "清爽绿") {
            output.encodeStringElement(desc, 1, value.themeStyle)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.language != "跟随系统") {
            output.encodeStringElement(desc, 2, value.language)
        }
        // Booleans are written only when false: icloudSync true is skipped, while false is written
        // as false.
        if (output.shouldEncodeElementDefault(desc, 3) || !value.icloudSync) {
            output.encodeBooleanElement(desc, 3, value.icloudSync)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || !value.ringtoneSync) {
            output.encodeBooleanElement(desc, 4, value.ringtoneSync)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || !value.mentionSound) {
            output.encodeBooleanElement(desc, 5, value.mentionSound)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || !value.messageSound) {
            output.encodeBooleanElement(desc, 6, value.messageSound)
        }
        // The same rule applies to both ringtone names: a custom name is written, while the
        // default literal is skipped.
        if (output.shouldEncodeElementDefault(desc, 7) || value.ringtoneName != "便利店") {
            output.encodeStringElement(desc, 7, value.ringtoneName)
        }
        if (output.shouldEncodeElementDefault(desc, 8) || value.callRingtoneName != "有人找你唠嗑耶") {
            output.encodeStringElement(desc, 8, value.callRingtoneName)
        }
        if (output.shouldEncodeElementDefault(desc, 9) || !value.callSound) {
            output.encodeBooleanElement(desc, 9, value.callSound)
        }
        if (output.shouldEncodeElementDefault(desc, 10) || !value.discoveryEnabled) {
            output.encodeBooleanElement(desc, 10, value.discoveryEnabled)
        }
        if (output.shouldEncodeElementDefault(desc, 11) || !value.nearbyRecommendationEnabled) {
            output.encodeBooleanElement(desc, 11, value.nearbyRecommendationEnabled)
        }
        if (output.shouldEncodeElementDefault(desc, 12) || !value.videoRecommendationEnabled) {
            output.encodeBooleanElement(desc, 12, value.videoRecommendationEnabled)
        }
        if (output.shouldEncodeElementDefault(desc, 13) || !value.sensitiveContentFilter) {
            output.encodeBooleanElement(desc, 13, value.sensitiveContentFilter)
        }
        // updatedAt is written when non-null, or as an explicit null when defaults are requested.
        if (output.shouldEncodeElementDefault(desc, 14) || value.updatedAt != null) {
            output.encodeNullableSerializableElement(desc, 14, String.serializer().nullable, value.updatedAt)
        }
        output.endStructure(desc)
    }
}
