/*
 * Converts NearbyPreferencesRequest values to and from a structured format with seven elements, of
 * which only nearby_enabled is required. Decoding records each element read as a bit in mask and
 * checks the required bit after the loop. It then substitutes defaults for what was not read: mode
 * and gender through a null check, and the radius through its mask bit, because a Double has no
 * unset value. Encoding writes mode, enabled, gender, radius and online_only every time, and
 * leaves out null age bounds unless the format encodes defaults.
 */
package lorvenix.core

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object NearbyPreferencesRequestSerializer : GeneratedSerializer<NearbyPreferencesRequest> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NearbyPreferencesRequest", this, 7)
        pluginGeneratedSerialDescriptor.addElement("mode", true)
        // false marks nearby_enabled as required, which matches the mask check in deserialize that
        // rejects input without it.
        pluginGeneratedSerialDescriptor.addElement("nearby_enabled", false)
        pluginGeneratedSerialDescriptor.addElement("nearby_gender", true)
        pluginGeneratedSerialDescriptor.addElement("nearby_min_age", true)
        pluginGeneratedSerialDescriptor.addElement("nearby_max_age", true)
        pluginGeneratedSerialDescriptor.addElement("nearby_radius_km", true)
        pluginGeneratedSerialDescriptor.addElement("online_only", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One nullable Int serializer serves both age bounds at indices 3 and 4; the array order
        // must follow the addElement calls.
        val asNullable = Int.serializer().nullable
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            Boolean.serializer(),
            String.serializer(),
            asNullable,
            asNullable,
            Double.serializer(),
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): NearbyPreferencesRequest {
        var decoding = true
        val serialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(serialDescriptor)
        // Starts at 0.0 only as a placeholder; mask bit 32 decides whether the radius was read,
        // not this value.
        var nearbyRadiusKm = 0.0
        // bits of the elements read from the input
        var mask = 0
        var nearbyEnabled = false
        var onlineOnly = false
        var nearbyMinAge: Int? = null
        var nearbyMaxAge: Int? = null
        var nearbyGender: String? = null
        var mode: String? = null
        while (decoding) {
            val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
            when (decodeElementIndex) {
                0 -> {
                    mode = beginStructure.decodeStringElement(serialDescriptor, 0)
                    mask = mask or 1
                }

                1 -> {
                    nearbyEnabled = beginStructure.decodeBooleanElement(serialDescriptor, 1)
                    mask = mask or 2
                }

                2 -> {
                    // Gender is read as a non-null String; the default applies when the key is
                    // absent.
                    nearbyGender = beginStructure.decodeStringElement(serialDescriptor, 2)
                    mask = mask or 4
                }

                3 -> {
                    // Age bounds are nullable, so an explicit null and an absent key both leave
                    // null.
                    nearbyMinAge = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, Int.serializer(), nearbyMinAge)
                    mask = mask or 8
                }

                4 -> {
                    nearbyMaxAge = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, Int.serializer(), nearbyMaxAge)
                    mask = mask or 16
                }

                5 -> {
                    nearbyRadiusKm = beginStructure.decodeDoubleElement(serialDescriptor, 5)
                    mask = mask or 32
                }

                6 -> {
                    onlineOnly = beginStructure.decodeBooleanElement(serialDescriptor, 6)
                    mask = mask or 64
                }

                -1 -> {
                    decoding = false
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // The structure is ended first, so a missing field is reported only after the whole object
        // has been consumed.
        beginStructure.endStructure(serialDescriptor)
        // Arguments follow element indices 0 to 6, with the mask first.
        // nearby_enabled is required (bit 2); an element not read keeps the model's default.
        if ((mask and 2) == 0) throwMissingFieldException(mask, 2, serialDescriptor)
        // For input {"nearby_enabled":true}, mask is 2, so the result has mode
        // "update_preferences", enabled true, gender "all", both ages null, radius 10.0 and
        // onlineOnly false. A radius read as 0.0 sets bit 32 and is kept as 0.0.
        return NearbyPreferencesRequest(
            mode ?: "update_preferences", nearbyEnabled, nearbyGender ?: "all", nearbyMinAge, nearbyMaxAge,
            if ((mask and 32) != 0) nearbyRadiusKm else 10.0, onlineOnly
        )
    }

    /**
     * Reads all properties into locals, then writes them in index order; only the age bounds are
     * conditional.
     */
    override fun serialize(encoder: Encoder, value: NearbyPreferencesRequest) {
        val onlineOnly = value.onlineOnly
        val radiusKm = value.nearbyRadiusKm
        val max = value.nearbyMaxAge
        val min = value.nearbyMinAge
        val gender = value.nearbyGender
        val mode = value.mode
        val enabled = value.nearbyEnabled
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        // mode and nearby_enabled are written unconditionally, so even the default mode
        // "update_preferences" appears in the output.
        beginStructure.encodeStringElement(serialDescriptor, 0, mode)
        beginStructure.encodeBooleanElement(serialDescriptor, 1, enabled)
        // gender, radius and online_only are @EncodeDefault, so they are written every time too;
        // the age bounds are skipped when null, unless the format encodes defaults.
        beginStructure.encodeStringElement(serialDescriptor, 2, gender)
        // A null bound is left out when defaults are not encoded; decoding then yields null again,
        // so the round trip holds.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || min != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, Int.serializer(), min)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || max != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, Int.serializer(), max)
        }
        beginStructure.encodeDoubleElement(serialDescriptor, 5, radiusKm)
        beginStructure.encodeBooleanElement(serialDescriptor, 6, onlineOnly)
        beginStructure.endStructure(serialDescriptor)
    }
}
