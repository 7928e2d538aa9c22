/*
 * Converts EmailCodeRequest to and from kotlinx.serialization formats. email and device_id are
 * required, while app_id and platform are optional. Decoding records each field it reads as a bit
 * in a mask and fails when either required bit is unset. Absent optional fields take the class's
 * own defaults. Encoding always writes all four strings.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object EmailCodeRequestSerializer : GeneratedSerializer<EmailCodeRequest> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.galnenia.lorvenix.core.EmailCodeRequest",
    ) {
        element("email", String.serializer().descriptor, isOptional = false)
        element("device_id", String.serializer().descriptor, isOptional = false)
        element("app_id", String.serializer().descriptor, isOptional = true)
        element("platform", String.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): EmailCodeRequest {
        val composite = decoder.beginStructure(descriptor)
        // These empty strings only hold the place; the mask decides which fields were present, not
        // these values.
        var email = ""
        var deviceId = ""
        var appId = ""
        var platform = ""
        // Bit n is set once element n has been read: bit 0 is email, 1 is device_id, 2 is app_id
        // and 3 is platform.
        var index = 0
        while (true) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    // The required check runs after the structure closes. With only email and
                    // app_id present, the mask is 0b0101, which masks to 0b01 rather than 0b11, so
                    // decoding throws a missing-field exception.
                    composite.endStructure(descriptor)
                    // email and device_id are required; missing optional fields keep the class defaults.
                    if ((index and 0b11) != 0b11) throwMissingFieldException(index, 0b11, descriptor)
                    // This throwaway instance, built from the required values alone, exposes the
                    // constructor's defaults for app_id and platform, so those defaults live in
                    // one place.
                    val defaults = EmailCodeRequest(email, deviceId)
                    return EmailCodeRequest(
                        email,
                        deviceId,
                        if ((index and (1 shl 2)) != 0) appId else defaults.appId,
                        if ((index and (1 shl 3)) != 0) platform else defaults.platform,
                    )
                }
                0 -> {
                    email = composite.decodeStringElement(descriptor, 0)
                    index = index or (1 shl 0)
                }
                1 -> {
                    deviceId = composite.decodeStringElement(descriptor, 1)
                    index = index or (1 shl 1)
                }
                2 -> {
                    appId = composite.decodeStringElement(descriptor, 2)
                    index = index or (1 shl 2)
                }
                3 -> {
                    platform = composite.decodeStringElement(descriptor, 3)
                    index = index or (1 shl 3)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: EmailCodeRequest) {
        val composite = encoder.beginStructure(descriptor)
        // Optional fields are written even when they equal their defaults, since nothing here
        // checks shouldEncodeElementDefault.
        composite.encodeStringElement(descriptor, 0, value.email)
        composite.encodeStringElement(descriptor, 1, value.deviceId)
        composite.encodeStringElement(descriptor, 2, value.appId)
        composite.encodeStringElement(descriptor, 3, value.platform)
        composite.endStructure(descriptor)
    }
}
