/*
 * Turns an EmailLoginRequest into twelve named string elements and back. Decoding reads the
 * elements in whatever order the format reports them and records each one seen in a bit mask. It
 * then requires the first three and fills each absent optional element from a fixed string or from
 * the decoding device's Build fields. Encoding always writes the first six elements and writes the
 * last six only when they differ from those same defaults or the encoder asks for defaults. The
 * descriptor's element order is the index that every method relies on.
 */
package lorvenix.core

import android.os.Build
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object EmailLoginRequestSerializer : GeneratedSerializer<EmailLoginRequest> {
    /**
     * Indices 0 to 11 here are the numbers used by deserialize, serialize and childSerializers, so
     * reordering one list without the others puts values in the wrong fields.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.EmailLoginRequest", this, 12).apply {
        addElement("email", isOptional = false)
        addElement("code", isOptional = false)
        addElement("device_id", isOptional = false)
        addElement("login_method", isOptional = true)
        addElement("app_id", isOptional = true)
        addElement("platform", isOptional = true)
        addElement("app_version", isOptional = true)
        addElement("os_name", isOptional = true)
        addElement("os_version", isOptional = true)
        addElement("brand", isOptional = true)
        addElement("model", isOptional = true)
        addElement("push_provider", isOptional = true)
    }

    /**
     * Every element is a non-null String, so all twelve slots share one serializer instance.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): EmailLoginRequest {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Each bit marks an element that was read; email, code and device_id are required.
        var present = 0
        var email: String? = null
        var code: String? = null
        var deviceId: String? = null
        var loginMethod: String? = null
        var appId: String? = null
        var platform: String? = null
        var appVersion: String? = null
        var osName: String? = null
        var osVersion: String? = null
        var brand: String? = null
        var model: String? = null
        var pushProvider: String? = null
        var done = false
        while (!done) {
            // decodeElementIndex returns -1 once the structure has no more elements, and any other
            // index outside 0..11 throws UnknownFieldException. A key seen twice overwrites the
            // earlier value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> done = true
                0 -> { email = composite.decodeStringElement(descriptor, 0); present = present or 1 }
                1 -> { code = composite.decodeStringElement(descriptor, 1); present = present or 2 }
                2 -> { deviceId = composite.decodeStringElement(descriptor, 2); present = present or 4 }
                3 -> { loginMethod = composite.decodeStringElement(descriptor, 3); present = present or 8 }
                4 -> { appId = composite.decodeStringElement(descriptor, 4); present = present or 16 }
                5 -> { platform = composite.decodeStringElement(descriptor, 5); present = present or 32 }
                6 -> { appVersion = composite.decodeStringElement(descriptor, 6); present = present or 64 }
                7 -> { osName = composite.decodeStringElement(descriptor, 7); present = present or 128 }
                8 -> { osVersion = composite.decodeStringElement(descriptor, 8); present = present or 256 }
                9 -> { brand = composite.decodeStringElement(descriptor, 9); present = present or 512 }
                10 -> { model = composite.decodeStringElement(descriptor, 10); present = present or 1024 }
                11 -> { pushProvider = composite.decodeStringElement(descriptor, 11); present = present or 2048 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Keeps only bits 0 to 2. For example, input with email and code but no device_id gives
        // present 3, and 3 and 7 is 3, not 7, so the missing-field exception names device_id.
        if (present and 7 != 7) throwMissingFieldException(present, 7, descriptor)
        // The !! casts cannot fail, because the check above guarantees the three required values
        // were set. Absent optional fields take defaults, and the Build ones come from the device
        // that decodes, not the sender.
        return EmailLoginRequest(email!!, code!!, deviceId!!, loginMethod ?: "email_code", appId ?: "lorvenix-android", platform ?: "android", appVersion ?: "30.08", osName ?: "Android", osVersion ?: Build.VERSION.RELEASE, brand ?: Build.MANUFACTURER, model ?: Build.MODEL, pushProvider ?: "fcm")
    }

    override fun serialize(encoder: Encoder, value: EmailLoginRequest) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.email)
        composite.encodeStringElement(descriptor, 1, value.code)
        composite.encodeStringElement(descriptor, 2, value.deviceId)
        // login_method, app_id and platform are written even when they equal their defaults,
        // though the descriptor marks them optional.
        composite.encodeStringElement(descriptor, 3, value.loginMethod)
        composite.encodeStringElement(descriptor, 4, value.appId)
        composite.encodeStringElement(descriptor, 5, value.platform)
        // The remaining elements are skipped while they still hold their default value.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.appVersion != "30.08") composite.encodeStringElement(descriptor, 6, value.appVersion)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.osName != "Android") composite.encodeStringElement(descriptor, 7, value.osName)
        // The comparison uses this device's Build values, so a value equal to them is dropped and
        // a decoder on another device would fill in its own.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.osVersion != Build.VERSION.RELEASE) composite.encodeStringElement(descriptor, 8, value.osVersion)
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.brand != Build.MANUFACTURER) composite.encodeStringElement(descriptor, 9, value.brand)
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.model != Build.MODEL) composite.encodeStringElement(descriptor, 10, value.model)
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.pushProvider != "fcm") composite.encodeStringElement(descriptor, 11, value.pushProvider)
        composite.endStructure(descriptor)
    }
}
