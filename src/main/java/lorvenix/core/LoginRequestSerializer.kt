/*
 * Converts LoginRequest to and from thirteen string elements with snake_case wire names. Decoding
 * fills locals from whatever elements arrive until DECODE_DONE, then passes them in order to the
 * constructor. Encoding always writes device_id, app_id and platform; each other element is
 * written only when it differs from its default or the format asks for defaults. Default values
 * appear in three places: in LoginRequest, in the decode start values and in the encode
 * comparisons. A changed default has to change in all three so that round trips stay stable.
 */
package lorvenix.core

import android.os.Build
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object LoginRequestSerializer : GeneratedSerializer<LoginRequest> {
    /**
     * Only device_id is marked required; the other twelve are optional, so formats accept input
     * without them.
     */
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.LoginRequest") {
        element("username", String.serializer().descriptor, isOptional = true)
        element("email", String.serializer().descriptor, isOptional = true)
        element("password", String.serializer().descriptor, isOptional = true)
        element("device_id", String.serializer().descriptor)
        element("app_id", String.serializer().descriptor, isOptional = true)
        element("platform", String.serializer().descriptor, isOptional = true)
        element("app_version", String.serializer().descriptor, isOptional = true)
        element("os_name", String.serializer().descriptor, isOptional = true)
        element("os_version", String.serializer().descriptor, isOptional = true)
        element("brand", String.serializer().descriptor, isOptional = true)
        element("model", String.serializer().descriptor, isOptional = true)
        element("push_provider", String.serializer().descriptor, isOptional = true)
        element("push_token", String.serializer().descriptor, isOptional = true)
    }

    /**
     * One String serializer per element, in descriptor order.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    public override fun deserialize(decoder: Decoder): LoginRequest  {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // These start values apply when an element is absent: username, email, password,
        // device_id, app_id and platform become empty strings.
        var username: String = ""
        var email: String = ""
        var password: String = ""
        var deviceId: String = ""
        var appId: String = ""
        var platform: String = ""
        // From here on the start values equal LoginRequest's defaults, so a missing app_version
        // decodes as "30.08".
        var appVersion: String = "30.08"
        var osName: String = "Android"
        // The Build fields are read on each decode, which gives the running device's values.
        var osVersion: String = Build.VERSION.RELEASE
        var brand: String = Build.MANUFACTURER
        var model: String = Build.MODEL
        var pushProvider: String = "fcm"
        var pushToken: String = ""
        var decoding: Boolean = true
        // Elements may arrive in any order; the format reports each one by its descriptor index.
        while (decoding) {
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> username = composite.decodeStringElement(descriptor, 0)
                1 -> email = composite.decodeStringElement(descriptor, 1)
                2 -> password = composite.decodeStringElement(descriptor, 2)
                3 -> deviceId = composite.decodeStringElement(descriptor, 3)
                4 -> appId = composite.decodeStringElement(descriptor, 4)
                5 -> platform = composite.decodeStringElement(descriptor, 5)
                6 -> appVersion = composite.decodeStringElement(descriptor, 6)
                7 -> osName = composite.decodeStringElement(descriptor, 7)
                8 -> osVersion = composite.decodeStringElement(descriptor, 8)
                9 -> brand = composite.decodeStringElement(descriptor, 9)
                10 -> model = composite.decodeStringElement(descriptor, 10)
                11 -> pushProvider = composite.decodeStringElement(descriptor, 11)
                12 -> pushToken = composite.decodeStringElement(descriptor, 12)
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        composite.endStructure(descriptor)
        // The arguments are positional, so their order must follow LoginRequest's constructor.
        return LoginRequest(username, email, password, deviceId, appId, platform, appVersion, osName, osVersion, brand, model, pushProvider, pushToken)
    }

    public override fun serialize(encoder: Encoder, `value`: LoginRequest) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Written only when non-empty unless defaults are encoded; e.g. a login that uses only
        // email sends no username key.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.username != "") composite.encodeStringElement(descriptor, 0, value.username)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.email != "") composite.encodeStringElement(descriptor, 1, value.email)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.password != "") composite.encodeStringElement(descriptor, 2, value.password)
        // These three are written every time, even when their values equal a default.
        composite.encodeStringElement(descriptor, 3, value.deviceId)
        composite.encodeStringElement(descriptor, 4, value.appId)
        composite.encodeStringElement(descriptor, 5, value.platform)
        // The value is compared with the same literal as the default: "30.08" is omitted and
        // "31.00" is written, unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.appVersion != "30.08") composite.encodeStringElement(descriptor, 6, value.appVersion)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.osName != "Android") composite.encodeStringElement(descriptor, 7, value.osName)
        // The Build values are read at encoding time, so an object built with defaults on this
        // device omits os_version, brand and model.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.osVersion != Build.VERSION.RELEASE) composite.encodeStringElement(descriptor, 8, value.osVersion)
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.brand != Build.MANUFACTURER) composite.encodeStringElement(descriptor, 9, value.brand)
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.model != Build.MODEL) composite.encodeStringElement(descriptor, 10, value.model)
        // A pushProvider of "fcm" is omitted, and so is an empty pushToken.
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.pushProvider != "fcm") composite.encodeStringElement(descriptor, 11, value.pushProvider)
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.pushToken != "") composite.encodeStringElement(descriptor, 12, value.pushToken)
        // Ends the structure after all elements are written.
        composite.endStructure(descriptor)
    }
}
