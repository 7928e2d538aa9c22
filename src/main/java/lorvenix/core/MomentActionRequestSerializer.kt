/*
 * Converts MomentActionRequest to and from any kotlinx.serialization format by walking its eight
 * elements in descriptor order. Each element's index is used in three ways: as the index passed to
 * the encoder and decoder, as its slot in childSerializers, and as the bit (1 shl index) set in
 * the seen mask while decoding. deserialize reads elements in whatever order the input supplies
 * them, then builds the object once the structure ends and the two required elements are
 * confirmed. serialize always writes the two required elements, and writes each optional one only
 * when it holds a value or the format asks for defaults. The file-level suppressions let the code
 * reach internal kotlinx.serialization declarations such as PluginGeneratedSerialDescriptor and
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object MomentActionRequestSerializer : kotlinx.serialization.internal.GeneratedSerializer<MomentActionRequest> {
    /**
     * The order of elements here must match the when branches in deserialize, the writes in
     * serialize and the childSerializers array. action and moment_id are added as non-optional and
     * the other six as optional, so only those two are checked after decoding.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.MomentActionRequest", this, 8).apply {
                addElement("action", false)
                addElement("moment_id", false)
                addElement("content", true)
                addElement("media_json", true)
                addElement("location_name", true)
                addElement("location_address", true)
                addElement("latitude", true)
                addElement("longitude", true)
        }

    /**
     * Returns one serializer per element, in descriptor order. Every optional element is wrapped
     * in nullable. The media_json entry reuses the list serializer held at index 3 of
     * MomentActionRequest.childSerializers, read through value and cast to a list of strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cloneSerializers = MomentActionRequest.childSerializers
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            (cloneSerializers[3]!!.value as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): MomentActionRequest {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val decode: CompositeDecoder = decoder.beginStructure(descriptor)
        val cloneSerializers = MomentActionRequest.childSerializers
        // Each local stays null until its element appears, so an optional element missing from the
        // input reaches the constructor as null.
        var action: String? = null
        var content: String? = null
        var mediaJson: List<String>? = null
        var locationName: String? = null
        var locationAddress: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        // Bit mask of the elements read from the input
        var seen = 0
        // momentId needs no null marker, because bit 1 in seen records whether it was read, not
        // the starting 0.
        var momentId = 0
        var flag = true
        // Loops until decodeElementIndex returns -1, which is CompositeDecoder's end-of-structure
        // signal. Each branch stores its value and sets bit 1 shl index, so an element that
        // appears twice overwrites the earlier value and sets the same bit again.
        while (flag) {
            val index: Int = decode.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    flag = false
                }
                0 -> {
                    action = decode.decodeStringElement(descriptor, 0)
                    seen = (seen or 1)
                }
                1 -> {
                    momentId = decode.decodeIntElement(descriptor, 1)
                    seen = (seen or 2)
                }
                2 -> {
                    // The current local is passed as the previous-value argument of
                    // decodeNullableSerializableElement; it is still null the first time the
                    // element appears.
                    content = decode.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        content
                    )
                    seen = (seen or 4)
                }
                3 -> {
                    // Uses the same list serializer as index 3 of childSerializers, so reading and
                    // writing media_json go through one serializer.
                    mediaJson = decode.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        cloneSerializers[3]!!.value as KSerializer<List<String>>,
                        mediaJson
                    )
                    seen = (seen or 8)
                }
                4 -> {
                    locationName = decode.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        locationName
                    )
                    seen = (seen or 16)
                }
                5 -> {
                    locationAddress = decode.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        locationAddress
                    )
                    seen = (seen or 32)
                }
                6 -> {
                    latitude = decode.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        Double.serializer(),
                        latitude
                    )
                    seen = (seen or 64)
                }
                7 -> {
                    longitude = decode.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        Double.serializer(),
                        longitude
                    )
                    seen = (seen or 128)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened by beginStructure; it must run after the last element and
        // before the required-field check.
        decode.endStructure(descriptor)
        // action and moment_id are required (bits 0 and 1).
        if (seen and 3 != 3) kotlinx.serialization.internal.throwMissingFieldException(seen, 3, descriptor)
        // Once the check above passes, bit 0 is set, which means action was assigned and the !!
        // does not throw. For example, input holding only action gives seen = 1, and 1 and 3 = 1,
        // not 3, so throwMissingFieldException fires before this point.
        return MomentActionRequest(
            action!!,
            momentId,
            content,
            mediaJson,
            locationName,
            locationAddress,
            latitude,
            longitude
        )
    }

    /**
     * Elements are written in index order, whatever order the locals are read in. action and
     * moment_id are always written. Each optional element is skipped when null unless
     * shouldEncodeElementDefault returns true for it, as with a format set to encode defaults.
     */
    override fun serialize(encoder: Encoder, value: MomentActionRequest) {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val encode: CompositeEncoder = encoder.beginStructure(descriptor)
        val cloneSerializers = MomentActionRequest.childSerializers
        val action: String = value.action
        val longitude: Double? = value.longitude
        val latitude: Double? = value.latitude
        val locationAddress: String? = value.locationAddress
        val locationName: String? = value.locationName
        val mediaJson: List<String>? = value.mediaJson
        val content: String? = value.content
        encode.encodeStringElement(descriptor, 0, action)
        encode.encodeIntElement(descriptor, 1, value.momentId)
        // A null element left out of the output decodes back to null, because deserialize never
        // assigns an absent element and its local keeps its starting null.
        if (encode.shouldEncodeElementDefault(descriptor, 2) || content != null) {
            encode.encodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                content
            )
        }
        if (encode.shouldEncodeElementDefault(descriptor, 3) || mediaJson != null) {
            encode.encodeNullableSerializableElement(
                descriptor,
                3,
                cloneSerializers[3]!!.value as KSerializer<List<String>>,
                mediaJson
            )
        }
        if (encode.shouldEncodeElementDefault(descriptor, 4) || locationName != null) {
            encode.encodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer(),
                locationName
            )
        }
        if (encode.shouldEncodeElementDefault(descriptor, 5) || locationAddress != null) {
            encode.encodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                locationAddress
            )
        }
        if (encode.shouldEncodeElementDefault(descriptor, 6) || latitude != null) {
            encode.encodeNullableSerializableElement(
                descriptor,
                6,
                Double.serializer(),
                latitude
            )
        }
        if (encode.shouldEncodeElementDefault(descriptor, 7) || longitude != null) {
            encode.encodeNullableSerializableElement(
                descriptor,
                7,
                Double.serializer(),
                longitude
            )
        }
        // Closes the structure opened by beginStructure, where formats write their closing token,
        // such as the closing brace in JSON.
        encode.endStructure(descriptor)
    }
}
