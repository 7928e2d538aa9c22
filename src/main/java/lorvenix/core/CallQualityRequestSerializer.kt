/*
 * Converts CallQualityRequest to and from any kotlinx.serialization format, one field at a time at
 * fixed indexes 0 to 12. The descriptor lists the thirteen elements. serialize always writes
 * deviceId and writes each other field only when it differs from its default ("unknown", null or
 * 0) or the format asks for defaults. deserialize starts from those same defaults, takes elements
 * in whatever order the decoder yields them, and requires deviceId. The descriptor, both methods
 * and childSerializers must all keep the same index order, or values would land in the wrong
 * fields.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Implements the library's GeneratedSerializer interface by hand, so every element index below is
 * chosen explicitly and not inferred from the class.
 */
object CallQualityRequestSerializer : GeneratedSerializer<CallQualityRequest> {
    /**
     * The count 13 must equal the number of addElement calls. deviceId is the only element not
     * marked optional, which matches the MissingFieldException thrown in deserialize when it is
     * absent.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.CallQualityRequest", this, 13).apply {
            addElement("deviceId", isOptional = false)
            addElement("connectionState", isOptional = true)
            addElement("networkType", isOptional = true)
            addElement("audioRoute", isOptional = true)
            addElement("rttMs", isOptional = true)
            addElement("jitterMs", isOptional = true)
            addElement("packetLossPct", isOptional = true)
            addElement("bytesSent", isOptional = true)
            addElement("bytesReceived", isOptional = true)
            addElement("videoWidth", isOptional = true)
            addElement("videoHeight", isOptional = true)
            addElement("videoFps", isOptional = true)
            addElement("reconnectCount", isOptional = true)
        }

    /**
     * Indexes passed to each encode call must match the descriptor order, because formats look up
     * element names by index.
     */
    override fun serialize(encoder: Encoder, value: CallQualityRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.deviceId)
        // Leaves out a field equal to its default unless the format asks for defaults. For
        // example, connectionState "unknown" is skipped under default Json settings, while any
        // other string is written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.connectionState != "unknown") {
            output.encodeStringElement(descriptor, 1, value.connectionState)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.networkType != "unknown") {
            output.encodeStringElement(descriptor, 2, value.networkType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.audioRoute != "unknown") {
            output.encodeStringElement(descriptor, 3, value.audioRoute)
        }
        // Each nullable metric defaults to null, so a null rttMs is normally left out instead of
        // being written as an explicit null. When it is written, the nullable encode call handles
        // a null value.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.rttMs != null) {
            output.encodeNullableSerializableElement(descriptor, 4, Double.serializer(), value.rttMs)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.jitterMs != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.jitterMs)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.packetLossPct != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Double.serializer(), value.packetLossPct)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.bytesSent != null) {
            output.encodeNullableSerializableElement(descriptor, 7, Long.serializer(), value.bytesSent)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.bytesReceived != null) {
            output.encodeNullableSerializableElement(descriptor, 8, Long.serializer(), value.bytesReceived)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.videoWidth != null) {
            output.encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.videoWidth)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.videoHeight != null) {
            output.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.videoHeight)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.videoFps != null) {
            output.encodeNullableSerializableElement(descriptor, 11, Double.serializer(), value.videoFps)
        }
        // reconnectCount is a plain Int whose default is 0, so a count of 0 is omitted and 3 is
        // written with encodeIntElement.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.reconnectCount != 0) {
            output.encodeIntElement(descriptor, 12, value.reconnectCount)
        }
        // Closes the structure opened above; formats such as Json write their closing token here.
        output.endStructure(descriptor)
    }

    /**
     * Every local starts at the value serialize treats as the default, so an omitted field comes
     * back unchanged after a round trip.
     */
    override fun deserialize(decoder: Decoder): CallQualityRequest {
        val input = decoder.beginStructure(descriptor)
        // Starts as null only to detect absence, which is checked after the loop; the other locals
        // already hold valid defaults.
        var deviceId: String? = null
        var connectionState = "unknown"
        var networkType = "unknown"
        var audioRoute = "unknown"
        var rttMs: Double? = null
        var jitterMs: Double? = null
        var packetLossPct: Double? = null
        var bytesSent: Long? = null
        var bytesReceived: Long? = null
        var videoWidth: Int? = null
        var videoHeight: Int? = null
        var videoFps: Double? = null
        var reconnectCount = 0
        // Reads one element per pass until decodeElementIndex signals completion with -1. A key
        // that appears twice overwrites the earlier value.
        loop@ while (true) {
            // Any index other than 0 to 12 or -1 throws UnknownFieldException instead of being
            // ignored.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> deviceId = input.decodeStringElement(descriptor, 0)
                1 -> connectionState = input.decodeStringElement(descriptor, 1)
                2 -> networkType = input.decodeStringElement(descriptor, 2)
                3 -> audioRoute = input.decodeStringElement(descriptor, 3)
                // The current value is passed in as the previous value, and a null or missing
                // entry in the input leaves rttMs null.
                4 -> rttMs = input.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), rttMs)
                5 -> jitterMs = input.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), jitterMs)
                6 -> packetLossPct = input.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), packetLossPct)
                7 -> bytesSent = input.decodeNullableSerializableElement(descriptor, 7, Long.serializer(), bytesSent)
                8 -> bytesReceived = input.decodeNullableSerializableElement(descriptor, 8, Long.serializer(), bytesReceived)
                9 -> videoWidth = input.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), videoWidth)
                10 -> videoHeight = input.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), videoHeight)
                11 -> videoFps = input.decodeNullableSerializableElement(descriptor, 11, Double.serializer(), videoFps)
                // Unlike the metrics above, this field is not nullable, so a null in the input
                // fails instead of decoding as 0.
                12 -> reconnectCount = input.decodeIntElement(descriptor, 12)
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        // The decoder must be told that the structure is finished before the object is built, so
        // trailing input is consumed or checked.
        input.endStructure(descriptor)
        // Arguments are positional, so their order must match the CallQualityRequest constructor
        // exactly. A missing deviceId throws MissingFieldException with the descriptor's serial
        // name.
        return CallQualityRequest(
            deviceId ?: throw MissingFieldException("deviceId", descriptor.serialName),
            connectionState,
            networkType,
            audioRoute,
            rttMs,
            jitterMs,
            packetLossPct,
            bytesSent,
            bytesReceived,
            videoWidth,
            videoHeight,
            videoFps,
            reconnectCount
        )
    }

    /**
     * Lists the serializers in descriptor index order. The nullable wrappers mark indexes 4 to 11
     * as accepting null, while 0 to 3 and 12 are non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Long.serializer().nullable,
        Long.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Double.serializer().nullable,
        Int.serializer()
    )
}
