/*
 * Converts ResetPasswordRequest to and from a structured encoding through six string elements. The
 * first four (email, code, new_password, device_id) must be present when decoding, while app_id
 * and platform fall back to fixed values when absent. Decoding records each element it sees in a
 * bitmask and checks the four required bits after the input is read. Encoding always writes all
 * six elements.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ResetPasswordRequestSerializer : GeneratedSerializer<ResetPasswordRequest> {
    /**
     * Only app_id and platform are marked optional, which matches the four-bit required mask
     * checked in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ResetPasswordRequest", this, 6).apply {
        addElement("email", isOptional = false)
        addElement("code", isOptional = false)
        addElement("new_password", isOptional = false)
        addElement("device_id", isOptional = false)
        addElement("app_id", isOptional = true)
        addElement("platform", isOptional = true)
    }

    /**
     * All six elements are non-null strings, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): ResetPasswordRequest {
        val descriptor: SerialDescriptor = descriptor
        val decoder0: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit n is set once element n has been decoded
        var seenMask0 = 0
        // Locals are nullable only to mark an element that has not been read yet. The mask check
        // after the loop guarantees the four required ones are set before the !! unwraps.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var index = 0
        while (true) {
            index = decoder0.decodeElementIndex(descriptor)
            val unknown: Boolean = when (index) {
                0 -> {
                    val localString = decoder0.decodeStringElement(descriptor, 0)
                    local0 = localString
                    seenMask0 = seenMask0 or 0x1
                    true
                }
                1 -> {
                    val localString = decoder0.decodeStringElement(descriptor, 1)
                    local1 = localString
                    seenMask0 = seenMask0 or 0x2
                    true
                }
                2 -> {
                    val localString = decoder0.decodeStringElement(descriptor, 2)
                    local2 = localString
                    seenMask0 = seenMask0 or 0x4
                    true
                }
                3 -> {
                    val localString = decoder0.decodeStringElement(descriptor, 3)
                    local3 = localString
                    seenMask0 = seenMask0 or 0x8
                    true
                }
                4 -> {
                    val localString = decoder0.decodeStringElement(descriptor, 4)
                    local4 = localString
                    seenMask0 = seenMask0 or 0x10
                    true
                }
                5 -> {
                    val localString = decoder0.decodeStringElement(descriptor, 5)
                    local5 = localString
                    seenMask0 = seenMask0 or 0x20
                    true
                }
                -1 -> false
                else -> throw UnknownFieldException(index)
            }
            if (!unknown) break
        }
        decoder0.endStructure(descriptor)
        // 0xF covers bits 0 to 3, the required elements. Input with only email, code and
        // new_password gives mask 0x7, and 0x7 and 0xF is 0x7, not 0xF, so a MissingFieldException
        // naming device_id is thrown.
        if (seenMask0 and 0xF != 0xF) kotlinx.serialization.internal.throwMissingFieldException(seenMask0, 0xF, descriptor)
        // An absent app_id becomes "lorvenix-android" and an absent platform becomes "android";
        // values that are present are kept as given.
        return ResetPasswordRequest(local0!!, local1!!, local2!!, local3!!, local4 ?: "lorvenix-android", local5 ?: "android")
    }

    override fun serialize(encoder: Encoder, value: ResetPasswordRequest) {
        val descriptor: SerialDescriptor = descriptor
        val encoder0: CompositeEncoder = encoder.beginStructure(descriptor)
        // No default check here: app_id and platform are written even when they hold the fallback
        // values, so the output always carries all six keys.
        val local0 = value.email
        encoder0.encodeStringElement(descriptor, 0, local0)
        val local1 = value.code
        encoder0.encodeStringElement(descriptor, 1, local1)
        val local2 = value.newPassword
        encoder0.encodeStringElement(descriptor, 2, local2)
        val local3 = value.deviceId
        encoder0.encodeStringElement(descriptor, 3, local3)
        val local4 = value.appId
        encoder0.encodeStringElement(descriptor, 4, local4)
        val local5 = value.platform
        encoder0.encodeStringElement(descriptor, 5, local5)
        encoder0.endStructure(descriptor)
    }
}
