/*
 * Reads and writes a RegisterRequest as a thirteen-element structure holding account credentials,
 * a device id and client and device details. The descriptor fixes each element's position and
 * optional flag, and deserialize and serialize address elements by those same positions. Decoding
 * starts every local at the model's default, overwrites those that appear, and then checks a bit
 * mask for the four required fields. Several defaults come from android.os.Build, so they depend
 * on the device the code runs on.
 */
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import android.os.Build
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object RegisterRequestSerializer : GeneratedSerializer<RegisterRequest> {
    /**
     * Only email, email_code, password and device_id are non-optional; the mask in deserialize
     * must list the same positions.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.RegisterRequest", this, 13).apply {
        addElement("email", false)
        addElement("email_code", false)
        addElement("password", false)
        addElement("nickname", true)
        addElement("device_id", false)
        addElement("app_id", true)
        addElement("platform", true)
        addElement("app_version", true)
        addElement("os_name", true)
        addElement("os_version", true)
        addElement("brand", true)
        addElement("model", true)
        addElement("push_provider", true)
    }

    /**
     * All thirteen elements are plain Strings in descriptor order, none nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    /**
     * 13 elements use bits 0..12 of seen, which fits easily in an Int. The mask tells whether the
     * required elements were read.
     */
    override fun deserialize(decoder: Decoder): RegisterRequest = decoder.decodeStructure(descriptor) {
        // Bit i is set once element i has been read.
        var seen = 0b0
        // Elements that never appear keep the model's defaults here.
        var email = ""
        var emailCode = ""
        var password = ""
        var nickname = ""
        var deviceId = ""
        // Defaults here must equal the ones serialize compares against, or an omitted value would
        // decode to something different.
        var appId = "lorvenix-android"
        var platform = "android"
        var appVersion = "30.08"
        var osName = "Android"
        // Read from the running device, so a request encoded on one device and decoded on another
        // picks up the decoding device's values for any of these three that were left out.
        var osVersion = Build.VERSION.RELEASE
        var brand = Build.MANUFACTURER
        var model = Build.MODEL
        var pushProvider = "fcm"

        while (true) {
            // Elements can arrive in any order; -1 ends the loop and any index outside 0..12
            // throws.
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    email = decodeStringElement(descriptor, 0).also { seen = seen or (1 shl 0) }
                }
                1 -> {
                    emailCode = decodeStringElement(descriptor, 1).also { seen = seen or (1 shl 1) }
                }
                2 -> {
                    password = decodeStringElement(descriptor, 2).also { seen = seen or (1 shl 2) }
                }
                3 -> {
                    nickname = decodeStringElement(descriptor, 3).also { seen = seen or (1 shl 3) }
                }
                4 -> {
                    deviceId = decodeStringElement(descriptor, 4).also { seen = seen or (1 shl 4) }
                }
                5 -> {
                    appId = decodeStringElement(descriptor, 5).also { seen = seen or (1 shl 5) }
                }
                6 -> {
                    platform = decodeStringElement(descriptor, 6).also { seen = seen or (1 shl 6) }
                }
                7 -> {
                    appVersion = decodeStringElement(descriptor, 7).also { seen = seen or (1 shl 7) }
                }
                8 -> {
                    osName = decodeStringElement(descriptor, 8).also { seen = seen or (1 shl 8) }
                }
                9 -> {
                    osVersion = decodeStringElement(descriptor, 9).also { seen = seen or (1 shl 9) }
                }
                10 -> {
                    brand = decodeStringElement(descriptor, 10).also { seen = seen or (1 shl 10) }
                }
                11 -> {
                    model = decodeStringElement(descriptor, 11).also { seen = seen or (1 shl 11) }
                }
                12 -> {
                    pushProvider = decodeStringElement(descriptor, 12).also { seen = seen or (1 shl 12) }
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // email, email_code, password and device_id are required (bits 0, 1, 2 and 4).
        if (seen and 0b10111 != 0b10111) kotlinx.serialization.internal.throwMissingFieldException(seen, 0b10111, descriptor)
        // Reached only when all four required bits are set; example: input without device_id but
        // with the other fields gives seen 0b11111101111, which masked with 0b10111 is 0b00111, so
        // the check above throws.
        RegisterRequest(email, emailCode, password, nickname, deviceId, appId, platform, appVersion, osName, osVersion, brand, model, pushProvider)
    }

    override fun serialize(encoder: Encoder, value: RegisterRequest) {
        encoder.encodeStructure(descriptor) {
            // The three credentials are always written; nickname is written only when non-empty or
            // when the format encodes defaults.
            encodeStringElement(descriptor, 0, value.email)
            encodeStringElement(descriptor, 1, value.emailCode)
            encodeStringElement(descriptor, 2, value.password)
            if (shouldEncodeElementDefault(descriptor, 3) || value.nickname != "") {
                encodeStringElement(descriptor, 3, value.nickname)
            }
            // device_id, app_id and platform are always written, even though app_id and platform
            // are optional with defaults.
            encodeStringElement(descriptor, 4, value.deviceId)
            encodeStringElement(descriptor, 5, value.appId)
            encodeStringElement(descriptor, 6, value.platform)
            if (shouldEncodeElementDefault(descriptor, 7) || value.appVersion != "30.08") {
                encodeStringElement(descriptor, 7, value.appVersion)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.osName != "Android") {
                encodeStringElement(descriptor, 8, value.osName)
            }
            // Compares with the current device's release string, so a request built with the
            // default is sent without os_version under default Json settings.
            if (shouldEncodeElementDefault(descriptor, 9) || value.osVersion != Build.VERSION.RELEASE) {
                encodeStringElement(descriptor, 9, value.osVersion)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.brand != Build.MANUFACTURER) {
                encodeStringElement(descriptor, 10, value.brand)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.model != Build.MODEL) {
                encodeStringElement(descriptor, 11, value.model)
            }
            // Example: pushProvider "fcm" is omitted under default settings, while any other
            // value, an empty string included, is written.
            if (shouldEncodeElementDefault(descriptor, 12) || value.pushProvider != "fcm") {
                encodeStringElement(descriptor, 12, value.pushProvider)
            }
        }
    }
}
