/*
 * Serializes and deserializes MomentPublishRequest by hand, with the descriptor, childSerializers,
 * deserialize and serialize all keyed on the same eleven element indexes, 0 to 10. The descriptor
 * fixes the JSON keys and their order, and childSerializers returns one serializer per index.
 * deserialize loops over element indexes, storing each value in a local and marking its index as a
 * bit in readMask, then fills defaults. serialize writes elements in index order and skips values
 * equal to those defaults unless the format asks for defaults. Every method takes the media
 * serializer from slot 5 of MomentPublishRequest.childSerializers, so that slot and element index
 * 5 must change together.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import java.util.UUID

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MomentPublishRequestSerializer :
    GeneratedSerializer<MomentPublishRequest> {
    /**
     * Only content is non-optional; every other element may be absent on input. Reordering these
     * calls renumbers the elements and shifts both the when-branch indexes and the mask bits
     * below.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnenia.lorvenix.core.MomentPublishRequest") {
            element("action", String.serializer().descriptor, isOptional = true)
            element("content", String.serializer().descriptor, isOptional = false)
            element("channel", String.serializer().descriptor, isOptional = true)
            element("moment_type", String.serializer().descriptor, isOptional = true)
            element("visible_scope", String.serializer().descriptor, isOptional = true)
            // Built from the lazily resolved slot-5 serializer with .nullable added, matching the
            // List<String>? value that deserialize produces.
            element(
                "media_json",
                MomentPublishRequest.childSerializers[5]!!.value.nullable.descriptor,
                isOptional = true
            )
            element("location_name", String.serializer().nullable.descriptor, isOptional = true)
            element("location_address", String.serializer().nullable.descriptor, isOptional = true)
            element("latitude", Double.serializer().nullable.descriptor, isOptional = true)
            element("longitude", Double.serializer().nullable.descriptor, isOptional = true)
            element("client_nonce", String.serializer().descriptor, isOptional = true)
        }

    /**
     * Must list one serializer per descriptor element in the same order; the nullable wrappers sit
     * at indexes 5 through 9, exactly where the descriptor uses nullable descriptors.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers: Array<Lazy<KSerializer<Any>>?> =
            MomentPublishRequest.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            lazySerializers[5]!!.value.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Double.serializer().nullable,
            Double.serializer().nullable,
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): MomentPublishRequest {
        val beginStructure: CompositeDecoder =
            decoder.beginStructure(descriptor)
        val lazySerializers: Array<Lazy<KSerializer<Any>>?> =
            MomentPublishRequest.childSerializers
        // Every local starts null. After the loop, a null means the element was absent, or for
        // indexes 5 to 9 explicitly null, and the construction step substitutes the default where
        // one exists.
        var channel: String? = null
        var content: String? = null
        var momentType: String? = null
        var visibleScope: String? = null
        var action: String? = null
        var mediaJson: List<*>? = null
        var locationAddress: String? = null
        var clientNonce: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var locationName: String? = null
        var reading: Boolean = true
        // Bit n is set when element n is read. For example, content (index 1) sets 2, client_nonce
        // (index 10) sets 1024, and all eleven elements present give 2047.
        var readMask = 0
        // Runs until decodeElementIndex returns -1. Keys may arrive in any order, and each branch
        // only stores its value and sets its bit; an index outside -1 and 0..10 throws
        // UnknownFieldException.
        while (reading) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> reading = false
                0 -> {
                    action = beginStructure.decodeStringElement(descriptor, 0)
                    readMask = readMask or 1
                }
                1 -> {
                    content = beginStructure.decodeStringElement(descriptor, 1)
                    readMask = readMask or 2
                }
                2 -> {
                    channel = beginStructure.decodeStringElement(descriptor, 2)
                    readMask = readMask or 4
                }
                3 -> {
                    momentType = beginStructure.decodeStringElement(descriptor, 3)
                    readMask = readMask or 8
                }
                4 -> {
                    visibleScope = beginStructure.decodeStringElement(descriptor, 4)
                    readMask = readMask or 16
                }
                5 -> {
                    val mediaSerializer: KSerializer<Any> =
                        lazySerializers[5]!!.value
                    // The current value is passed as the previous value. The result is cast
                    // because the slot-5 serializer is typed as KSerializer<Any>.
                    mediaJson = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        mediaSerializer,
                        mediaJson
                    ) as List<*>?
                    readMask = readMask or 32
                }
                6 -> {
                    locationName =
                        beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            String.serializer(),
                            locationName
                        )
                    readMask = readMask or 64
                }
                7 -> {
                    val maskBefore: Int = readMask
                    val decoded: String? =
                        beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer(),
                            locationAddress
                        )
                    locationAddress = decoded
                    readMask = maskBefore or 128
                }
                // Latitude and longitude are decoded independently; nothing here requires both or
                // checks their range.
                8 -> {
                    val maskBefore: Int = readMask
                    val decoded: Double? =
                        beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            Double.serializer(),
                            latitude
                        )
                    latitude = decoded
                    readMask = maskBefore or 256
                }
                9 -> {
                    val maskBefore: Int = readMask
                    val decoded: Double? =
                        beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            Double.serializer(),
                            longitude
                        )
                    longitude = decoded
                    readMask = maskBefore or 512
                }
                10 -> {
                    // A missing client_nonce is not an error. Construction substitutes a newly
                    // generated UUID string, so two decodes of the same nonce-less input yield
                    // different nonces.
                    clientNonce = beginStructure.decodeStringElement(descriptor, 10)
                    readMask = readMask or 1024
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closes the object before validation, so a missing content throws only after the whole
        // object has been consumed.
        beginStructure.endStructure(descriptor)
        val finalMask: Int = readMask
        // content is required (bit 1); an absent element keeps the model's default. The arguments
        // follow descriptor order, not the order the locals were declared in.
        if (finalMask and 2 != 2) kotlinx.serialization.internal.throwMissingFieldException(finalMask, 2, descriptor)
        // Example: {"content":"hi"} yields action "create", channel "friends", momentType "post",
        // visibleScope "friends", null media and location, and a fresh UUID nonce. For
        // {"channel":"x"} the mask is 4, and 4 and 2 is 0, so the missing-field exception fires
        // instead.
        @Suppress("UNCHECKED_CAST")
        return MomentPublishRequest(
            action ?: "create",
            content!!,
            channel ?: "friends",
            momentType ?: "post",
            visibleScope ?: "friends",
            mediaJson as List<String>?,
            locationName,
            locationAddress,
            latitude,
            longitude,
            clientNonce ?: java.util.UUID.randomUUID().toString()
        )
    }

    /**
     * Mirrors deserialize in index order. Each optional element is written when
     * shouldEncodeElementDefault(descriptor, i) is true or when its value differs from the default
     * that deserialize would substitute.
     */
    override fun serialize(encoder: Encoder, value: MomentPublishRequest) {
        val momentPublishRequest: MomentPublishRequest = value
        val beginStructure: CompositeEncoder =
            encoder.beginStructure(descriptor)
        val lazySerializers: Array<Lazy<KSerializer<Any>>?> =
            MomentPublishRequest.childSerializers
        // action and content are written unconditionally, even though action is optional in the
        // descriptor and gets "create" on decode.
        beginStructure.encodeStringElement(descriptor, 0, momentPublishRequest.action)
        beginStructure.encodeStringElement(descriptor, 1, momentPublishRequest.content)
        // channel and visible_scope share the default "friends", and moment_type uses "post", the
        // same strings deserialize fills in. A round trip under a default-skipping format
        // therefore restores them.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || momentPublishRequest.channel != "friends") {
            beginStructure.encodeStringElement(descriptor, 2, momentPublishRequest.channel)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || momentPublishRequest.momentType != "post") {
            beginStructure.encodeStringElement(descriptor, 3, momentPublishRequest.momentType)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || momentPublishRequest.visibleScope != "friends") {
            beginStructure.encodeStringElement(
                descriptor,
                4,
                momentPublishRequest.visibleScope
            )
        }
        // Nullable elements 5 to 9 are omitted when null unless defaults are requested, in which
        // case an explicit null is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || momentPublishRequest.mediaJson != null) {
            val mediaSerializer: KSerializer<Any> =
                lazySerializers[5]!!.value
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                5,
                mediaSerializer,
                momentPublishRequest.mediaJson
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || momentPublishRequest.locationName != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                6,
                String.serializer(),
                momentPublishRequest.locationName
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || momentPublishRequest.locationAddress != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer(),
                momentPublishRequest.locationAddress
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || momentPublishRequest.latitude != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                8,
                Double.serializer(),
                momentPublishRequest.latitude
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || momentPublishRequest.longitude != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor,
                9,
                Double.serializer(),
                momentPublishRequest.longitude
            )
        }
        // The default nonce is a fresh random UUID, so the nonce is practically always written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || momentPublishRequest.clientNonce != UUID.randomUUID()
                .toString()
        ) {
            beginStructure.encodeStringElement(
                descriptor,
                10,
                momentPublishRequest.clientNonce
            )
        }
        beginStructure.endStructure(descriptor)
    }
}
