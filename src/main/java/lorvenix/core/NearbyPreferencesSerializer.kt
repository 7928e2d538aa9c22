/*
 * Reads and writes NearbyPreferences as an eight-element structure with snake_case keys, in the
 * shape of a plugin-generated serializer. The descriptor, childSerializers and the when branches
 * in deserialize share one index order, 0 through 7, so adding or moving an element means changing
 * all three together. deserialize accepts elements in any order and fills absent ones from
 * fallbacks. serialize skips each element that equals a fixed default unless the encoder asks for
 * defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
internal object NearbyPreferencesSerializer : GeneratedSerializer<NearbyPreferences> {
    /**
     * Every element is added as optional, so input may leave any key out; the count of 8 passed
     * here must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NearbyPreferences", this, 8).apply {
        addElement("nearby_enabled", true)
        addElement("nearby_gender", true)
        addElement("nearby_min_age", true)
        addElement("nearby_max_age", true)
        addElement("nearby_radius_km", true)
        addElement("online_only", true)
        addElement("location_precision", true)
        addElement("updated_at", true)
    }

    /**
     * Serializers by element index; the two ages and updated_at are the only nullable ones.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        StringSerializer,
        IntSerializer.nullable,
        IntSerializer.nullable,
        DoubleSerializer,
        BooleanSerializer,
        StringSerializer,
        StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): NearbyPreferences {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // mask gets one bit per element read, but only the radius bit, 0x10, is checked below,
        // since a Double has no null to mark absence.
        var mask = 0
        var nearbyEnabled = false
        var nearbyGender: String? = null
        var nearbyMinAge: Int? = null
        var nearbyMaxAge: Int? = null
        var nearbyRadius = 0.0
        var onlineOnly = false
        var locationPrecision: String? = null
        var updatedAt: String? = null
        var loop = true
        while (loop) {
            // Loops until decodeElementIndex returns -1 (DECODE_DONE); any other index outside
            // 0..7 ends decoding with UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { nearbyEnabled = composite.decodeBooleanElement(descriptor, 0); mask = mask or 0x1 }
                1 -> { nearbyGender = composite.decodeStringElement(descriptor, 1); mask = mask or 0x2 }
                2 -> { nearbyMinAge = composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer, nearbyMinAge); mask = mask or 0x4 }
                3 -> { nearbyMaxAge = composite.decodeNullableSerializableElement(descriptor, 3, IntSerializer, nearbyMaxAge); mask = mask or 0x8 }
                4 -> { nearbyRadius = composite.decodeDoubleElement(descriptor, 4); mask = mask or 0x10 }
                5 -> { onlineOnly = composite.decodeBooleanElement(descriptor, 5); mask = mask or 0x20 }
                6 -> { locationPrecision = composite.decodeStringElement(descriptor, 6); mask = mask or 0x40 }
                7 -> { updatedAt = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, updatedAt); mask = mask or 0x80 }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs after the loop so the decoder closes the object before the result is
        // built.
        composite.endStructure(descriptor)
        // An element not read keeps the model's default.
        val defaults = NearbyPreferences()
        // Absent booleans stay false, and absent ages and updated_at stay null; gender, precision
        // and radius come from a default-constructed NearbyPreferences. For example, input holding
        // only nearby_enabled=true leaves mask at 0x1, so the radius is taken from defaults.
        return NearbyPreferences(
            nearbyEnabled, nearbyGender ?: defaults.nearbyGender, nearbyMinAge, nearbyMaxAge,
            if ((mask and 0x10) != 0) nearbyRadius else defaults.nearbyRadiusKm, onlineOnly,
            locationPrecision ?: defaults.locationPrecision, updatedAt,
        )
    }

    override fun serialize(encoder: Encoder, value: NearbyPreferences) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Each element is written only when the format asks for defaults or the value differs from
        // a fixed default: false, "all", null, 10.0 or "hidden". A left-out key falls to the
        // fallbacks in deserialize when read back.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.nearbyEnabled) {
            output.encodeBooleanElement(descriptor, 0, value.nearbyEnabled)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.nearbyGender != "all") {
            output.encodeStringElement(descriptor, 1, value.nearbyGender)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.nearbyMinAge != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.nearbyMinAge)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.nearbyMaxAge != null) {
            output.encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.nearbyMaxAge)
        }
        // A radius of exactly 10.0 is omitted; 10.5 or 0.0 gives a nonzero compareTo and is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.nearbyRadiusKm.compareTo(10.0) != 0) {
            output.encodeDoubleElement(descriptor, 4, value.nearbyRadiusKm)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.onlineOnly) {
            output.encodeBooleanElement(descriptor, 5, value.onlineOnly)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.locationPrecision != "hidden") {
            output.encodeStringElement(descriptor, 6, value.locationPrecision)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.updatedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.updatedAt)
        }
        output.endStructure(descriptor)
    }
}
