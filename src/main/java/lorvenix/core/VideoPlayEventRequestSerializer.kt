/*
 * Converts VideoPlayEventRequest to and from a six-element structure: id, event type, playback
 * position, and optional duration, session and platform. Decoding records each element seen as a
 * bit in a mask and demands the first three. It fills client_platform with "android" when absent,
 * while duration and session stay null. Encoding always writes id, type, position and platform,
 * and writes the two nullable elements only when they are non-null or the encoder asks for
 * defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object VideoPlayEventRequestSerializer : GeneratedSerializer<VideoPlayEventRequest> {
    /**
     * Only video_id, event_type and position_seconds are flagged non-optional; the last three may
     * be absent on input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.VideoPlayEventRequest", this, 6).apply {
        addElement("video_id", false)
        addElement("event_type", false)
        addElement("position_seconds", false)
        addElement("duration_seconds", true)
        addElement("session_id", true)
        addElement("client_platform", true)
    }

    /**
     * Duration and session use nullable serializers, matching their nullable decode calls at
     * indices 3 and 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        Double.serializer(),
        Double.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): VideoPlayEventRequest {
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        var bitMask0 = 0
        // Primitives start at zero and the rest at null. These starting values only reach the
        // model for optional elements, since missing required ones throw below.
        var videoId = 0
        var eventType: String?
        var positionSeconds = 0.0
        var durationSeconds: Double?
        var sessionId: String?
        var clientPlatform: String?
        eventType = null
        durationSeconds = null
        sessionId = null
        clientPlatform = null
        mainLoop@ while (true) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                DECODE_DONE -> break@mainLoop
                0 -> {
                    videoId = composite.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    eventType = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    positionSeconds = composite.decodeDoubleElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    // Passes the current value as the previous one; an explicit null in the input
                    // yields null and still marks bit 0x8 as seen.
                    durationSeconds = composite.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), durationSeconds)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    sessionId = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), sessionId)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    clientPlatform = composite.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // video_id, event_type and position_seconds must be present (0x1 | 0x2 | 0x4); a missing
        // client_platform keeps the model's default.
        if ((bitMask0 and 0x7) != 0x7) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 0x7, descriptor)
        // eventType!! is non-null once bit 0x2 has passed the check above.
        return VideoPlayEventRequest(videoId, eventType!!, positionSeconds, durationSeconds, sessionId, clientPlatform ?: "android")
    }

    override fun serialize(encoder: Encoder, value: VideoPlayEventRequest) {
        val composite = encoder.beginStructure(descriptor)
        val videoId = value.videoId
        val sessionId = value.sessionId
        val durationSeconds = value.durationSeconds
        composite.encodeIntElement(descriptor, 0, videoId)
        composite.encodeStringElement(descriptor, 1, value.eventType)
        composite.encodeDoubleElement(descriptor, 2, value.positionSeconds)
        // A null duration is left out unless the encoder is set to encode defaults, in which case
        // an explicit null is written; session follows the same rule.
        if ((composite.shouldEncodeElementDefault(descriptor, 3)) || (durationSeconds != null)) {
            composite.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), durationSeconds)
        }
        if ((composite.shouldEncodeElementDefault(descriptor, 4)) || (sessionId != null)) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), sessionId)
        }
        // client_platform is written unconditionally, even though decoding treats it as optional.
        composite.encodeStringElement(descriptor, 5, value.clientPlatform)
        composite.endStructure(descriptor)
    }
}
