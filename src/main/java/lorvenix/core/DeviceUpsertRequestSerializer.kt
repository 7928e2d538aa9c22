/*
 * Converts DeviceUpsertRequest to and from a kotlinx.serialization format using seven string
 * elements. deserialize stores each decoded string and sets one bit per element in seen. It then
 * checks the required bits before building the request, and fills the optional elements with fixed
 * defaults. serialize writes all seven in descriptor order with no default checks.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [DeviceUpsertRequest]; every element is always written. */
@OptIn(InternalSerializationApi::class)
object DeviceUpsertRequestSerializer : GeneratedSerializer<DeviceUpsertRequest> {
    /**
     * The false flag makes device_id, app_version, os_version and model required; platform, app_id
     * and action may be absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.DeviceUpsertRequest", this, 7).apply {
        addElement("device_id", false)
        addElement("platform", true)
        addElement("app_id", true)
        addElement("app_version", false)
        addElement("os_version", false)
        addElement("model", false)
        addElement("action", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer instance fills all seven slots, since every element is a string.
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): DeviceUpsertRequest {
        val beginStructure = decoder.beginStructure(descriptor)
        // Locals start null. After the mask check the required ones are known to be set, and the
        // optional ones fall back through ?:.
        var deviceId: String? = null
        var seen = 0
        var platform: String? = null
        var appId: String? = null
        var appVersion: String? = null
        var osVersion: String? = null
        var model: String? = null
        var action: String? = null
        while (true) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> break
                0 -> {
                    deviceId = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    platform = beginStructure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    appId = beginStructure.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    appVersion = beginStructure.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    osVersion = beginStructure.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    model = beginStructure.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    action = beginStructure.decodeStringElement(descriptor, 6)
                    seen = seen or 64
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // When all seven keys are present, seen = 127, with bits 0 through 6 set. device_id,
        // app_version, os_version and model are required; the others keep the model's defaults.
        if (seen and 0b111001 != 0b111001) kotlinx.serialization.internal.throwMissingFieldException(seen, 0b111001, descriptor)
        // The !! calls cannot fail once the mask check has passed, because each required bit is
        // set only together with its assignment.
        return DeviceUpsertRequest(deviceId!!, platform ?: "android", appId ?: "lorvenix-android", appVersion!!, osVersion!!, model!!, action ?: "upsert")
    }

    override fun serialize(encoder: Encoder, value: DeviceUpsertRequest) {
        val self = value
        val beginStructure = encoder.beginStructure(descriptor)
        // There are no shouldEncodeElementDefault checks, so output always holds every key, even
        // when platform, app_id or action still equal their defaults.
        beginStructure.encodeStringElement(descriptor, 0, self.deviceId)
        beginStructure.encodeStringElement(descriptor, 1, self.platform)
        beginStructure.encodeStringElement(descriptor, 2, self.appId)
        beginStructure.encodeStringElement(descriptor, 3, self.appVersion)
        beginStructure.encodeStringElement(descriptor, 4, self.osVersion)
        beginStructure.encodeStringElement(descriptor, 5, self.model)
        beginStructure.encodeStringElement(descriptor, 6, self.action)
        beginStructure.endStructure(descriptor)
    }
}
