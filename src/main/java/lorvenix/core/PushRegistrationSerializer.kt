/*
 * Converts PushRegistration to and from a structure of ten string elements with snake_case names.
 * Decoding fills nullable locals in any order the decoder yields them and records each element
 * seen as bit (1 shl index) in a mask. It then requires push_token, installation_id and device_id
 * and substitutes fixed defaults for the other seven. Encoding writes all ten elements
 * unconditionally, so a default such as provider "fcm" still appears in the output. The element
 * order in the descriptor, childSerializers, the decode branches and the encode calls must all
 * agree.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PushRegistrationSerializer : GeneratedSerializer<PushRegistration> {
    /**
     * Elements flagged true may be absent on input; push_token, installation_id and device_id
     * (indices 2, 6 and 7) are flagged false and are checked after the loop.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.PushRegistration", this, 10).apply {
        addElement("platform", true)
        addElement("provider", true)
        addElement("push_token", false)
        addElement("bundle_id", true)
        addElement("app_bundle_id", true)
        addElement("app_id", true)
        addElement("installation_id", false)
        addElement("device_id", false)
        addElement("environment", true)
        addElement("scope", true)
    }

    /**
     * One String serializer per element, in descriptor order; none of them is wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    /**
     * Elements are collected until DECODE_DONE, then the structure is closed, the mask is
     * validated and the model is built.
     */
    override fun deserialize(decoder: Decoder): PushRegistration {
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        var bitMask0 = 0
        // Every local starts as null, so an absent element can be told apart from an empty string
        // and can receive its default later.
        var platform: String?
        var provider: String?
        var pushToken: String?
        var bundleId: String?
        var appBundleId: String?
        var appId: String?
        var installationId: String?
        var deviceId: String?
        var environment: String?
        var scope: String?
        platform = null
        provider = null
        pushToken = null
        bundleId = null
        appBundleId = null
        appId = null
        installationId = null
        deviceId = null
        environment = null
        scope = null
        mainLoop@ while (true) {
            index = composite.decodeElementIndex(descriptor)
            // Index n sets bit 1 shl n; for example, installation_id at index 6 sets 0x40. Any
            // index outside 0..9 throws UnknownFieldException.
            when (index) {
                DECODE_DONE -> break@mainLoop
                0 -> {
                    platform = composite.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    provider = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    pushToken = composite.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    bundleId = composite.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    appBundleId = composite.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    appId = composite.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    installationId = composite.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    deviceId = composite.decodeStringElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    environment = composite.decodeStringElement(descriptor, 8)
                    bitMask0 = bitMask0 or 0x100
                }
                9 -> {
                    scope = composite.decodeStringElement(descriptor, 9)
                    bitMask0 = bitMask0 or 0x200
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // push_token, installation_id and device_id are required (bits 2, 6 and 7).
        if (bitMask0 and 0b11000100 != 0b11000100) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 0b11000100, descriptor)
        // The three required values are non-null after the check above, so the !! cannot throw.
        // Each other absent element takes its literal default here, for example platform "android"
        // and scope "current_installation".
        return PushRegistration(platform ?: "android", provider ?: "fcm", pushToken!!, bundleId ?: "com.galnenia.lorvenix", appBundleId ?: "com.galnenia.lorvenix", appId ?: "lorvenix-android", installationId!!, deviceId!!, environment ?: "production", scope ?: "current_installation")
    }

    /**
     * Writes every element in index order with no shouldEncodeElementDefault check, so the output
     * always carries all ten names.
     */
    override fun serialize(encoder: Encoder, value: PushRegistration) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.platform)
        composite.encodeStringElement(descriptor, 1, value.provider)
        composite.encodeStringElement(descriptor, 2, value.pushToken)
        composite.encodeStringElement(descriptor, 3, value.bundleId)
        composite.encodeStringElement(descriptor, 4, value.appBundleId)
        composite.encodeStringElement(descriptor, 5, value.appId)
        composite.encodeStringElement(descriptor, 6, value.installationId)
        composite.encodeStringElement(descriptor, 7, value.deviceId)
        composite.encodeStringElement(descriptor, 8, value.environment)
        composite.encodeStringElement(descriptor, 9, value.scope)
        composite.endStructure(descriptor)
    }
}
