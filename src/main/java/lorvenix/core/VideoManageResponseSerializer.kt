/*
 * Converts VideoManageResponse to and from nine optional snake_case keys, such as video_id,
 * transcode_progress and can_play, mapped to constructor positions 0 to 8. The descriptor,
 * childSerializers, the decode when-branches and the encode checks all share those positions. ok
 * is the only non-nullable value and defaults to false; the other eight default to null. Decoding
 * overwrites only keys that appear. Encoding drops any value still at its default unless the
 * format asks for defaults, so missing and default values round-trip to each other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object VideoManageResponseSerializer : GeneratedSerializer<VideoManageResponse> {
    /**
     * The element count of 9 must match the addElement calls below. The bit each decode branch
     * sets doubles per index, reaching 0x100 for index 8.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.VideoManageResponse", VideoManageResponseSerializer, 9).also {
            it.addElement("ok", isOptional = true)
            it.addElement("video_id", isOptional = true)
            it.addElement("resources_deleted", isOptional = true)
            it.addElement("transcode_status", isOptional = true)
            it.addElement("transcode_progress", isOptional = true)
            it.addElement("playback_url", isOptional = true)
            it.addElement("can_play", isOptional = true)
            it.addElement("message", isOptional = true)
            it.addElement("code", isOptional = true)
        }

    /**
     * Only the first entry lacks a nullable wrapper, matching ok as the one non-null property.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    /**
     * Keys may arrive in any order. The local each one fills is passed to the constructor by
     * position.
     */
    override fun deserialize(decoder: Decoder): VideoManageResponse =
        decoder.decodeStructure(descriptor) {
            var bitMask0 = 0
            var ok = false
            var videoId: Int? = null
            var resourcesDeleted: Int? = null
            var transcodeStatus: String? = null
            var transcodeProgress: Int? = null
            var playbackUrl: String? = null
            var canPlay: Boolean? = null
            var message: String? = null
            var code: String? = null
            var index = 1
            // The loop stops when decodeElementIndex signals with -1 that no keys remain. An index
            // past 8 raises UnknownFieldException.
            while (index != 0) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    0 -> { ok = decodeBooleanElement(descriptor, 0); bitMask0 = bitMask0 or 0x1 }
                    // An explicit null and a missing video_id both leave videoId null.
                    1 -> { videoId = decodeNullableSerializableElement(descriptor, 1, IntSerializer, videoId); bitMask0 = bitMask0 or 0x2 }
                    2 -> { resourcesDeleted = decodeNullableSerializableElement(descriptor, 2, IntSerializer, resourcesDeleted); bitMask0 = bitMask0 or 0x4 }
                    3 -> { transcodeStatus = decodeNullableSerializableElement(descriptor, 3, StringSerializer, transcodeStatus); bitMask0 = bitMask0 or 0x8 }
                    4 -> { transcodeProgress = decodeNullableSerializableElement(descriptor, 4, IntSerializer, transcodeProgress); bitMask0 = bitMask0 or 0x10 }
                    5 -> { playbackUrl = decodeNullableSerializableElement(descriptor, 5, StringSerializer, playbackUrl); bitMask0 = bitMask0 or 0x20 }
                    // can_play is nullable, so a missing or null value stays distinct from an
                    // explicit false.
                    6 -> { canPlay = decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, canPlay); bitMask0 = bitMask0 or 0x40 }
                    7 -> { message = decodeNullableSerializableElement(descriptor, 7, StringSerializer, message); bitMask0 = bitMask0 or 0x80 }
                    8 -> { code = decodeNullableSerializableElement(descriptor, 8, StringSerializer, code); bitMask0 = bitMask0 or 0x100 }
                    -1 -> index = 0
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // Elements that were never read reach the constructor as their starting local values,
            // which are the model's defaults.
            VideoManageResponse(ok, videoId, resourcesDeleted, transcodeStatus, transcodeProgress, playbackUrl, canPlay, message, code)
        }

    override fun serialize(encoder: Encoder, value: VideoManageResponse) {
        encoder.encodeStructure(descriptor) {
            // Example: when defaults are not encoded, ok = false with videoId = 5 writes just the
            // video_id key. Setting ok = true adds the ok key as well.
            if (shouldEncodeElementDefault(descriptor, 0) || value.ok) {
                encodeBooleanElement(descriptor, 0, value.ok)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.videoId != null) {
                encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.videoId)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.resourcesDeleted != null) {
                encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.resourcesDeleted)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.transcodeStatus != null) {
                encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.transcodeStatus)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.transcodeProgress != null) {
                encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.transcodeProgress)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.playbackUrl != null) {
                encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.playbackUrl)
            }
            // A canPlay of false is non-null, so it is written even when defaults are not encoded.
            if (shouldEncodeElementDefault(descriptor, 6) || value.canPlay != null) {
                encodeNullableSerializableElement(descriptor, 6, BooleanSerializer, value.canPlay)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.message != null) {
                encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.message)
            }
            // code is written only when it is non-null or defaults are requested, the same rule as
            // for the other nullable keys.
            if (shouldEncodeElementDefault(descriptor, 8) || value.code != null) {
                encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.code)
            }
        }
    }
}
