/*
 * Converts NearbyRequest to and from any kotlinx.serialization format by hand, in the same shape a
 * plugin-made serializer takes. The descriptor lists ten elements by index and wire name,
 * childSerializers gives their types in that same order, and deserialize and serialize address
 * each element by that same index, so all four must change together. Decoding starts each field at
 * a fixed value and overwrites it only for elements the input holds. Encoding always writes mode,
 * latitude, longitude, consented and source, and drops the other five when they hold those same
 * start values.
 */
package lorvenix.core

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
internal object NearbyRequestSerializer : GeneratedSerializer<NearbyRequest> {
    /**
     * The second argument of addElement marks an element optional, and latitude and longitude are
     * the only ones marked required. The wire names, such as radius_km, differ from the property
     * names, so renaming one here changes the key that every format reads and writes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NearbyRequest", this, 10).apply {
            addElement("mode", true)
            addElement("latitude", false)
            addElement("longitude", false)
            addElement("consented", true)
            addElement("radius_km", true)
            addElement("gender", true)
            addElement("min_age", true)
            addElement("max_age", true)
            addElement("online_only", true)
            addElement("source", true)
        }

    /**
     * Slot n of this array must be the serializer of element n; the two age bounds are the only
     * nullable slots.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), Double.serializer(), Double.serializer(), Boolean.serializer(), Double.serializer(), String.serializer(), Int.serializer().nullable, Int.serializer().nullable, Boolean.serializer(), String.serializer()
    )

    /**
     * Elements are read in whatever order the format reports them, and decodeElementIndex returns
     * -1 once the structure has no more elements, which ends the loop.
     */
    override fun deserialize(decoder: Decoder): NearbyRequest {
        val input = decoder.beginStructure(descriptor)
        var mode = ""
        var latitude = 0.0
        var longitude = 0.0
        var consented = false
        // Absent elements keep these start values, and they match the values serialize leaves out.
        // A request with radius 10.0 is written without radius_km and is read back as 10.0.
        var radiusKm = 10.0
        var gender = "all"
        var minAge: Int? = null
        var maxAge: Int? = null
        var onlineOnly = false
        var source = ""
        var index = 0
        while (index != -1) {
            when (val element = input.decodeElementIndex(descriptor)) {
                -1 -> index = -1
                0 -> mode = input.decodeStringElement(descriptor, 0)
                1 -> latitude = input.decodeDoubleElement(descriptor, 1)
                2 -> longitude = input.decodeDoubleElement(descriptor, 2)
                3 -> consented = input.decodeBooleanElement(descriptor, 3)
                4 -> radiusKm = input.decodeDoubleElement(descriptor, 4)
                5 -> gender = input.decodeStringElement(descriptor, 5)
                // The current value is passed as the previous one; for an Int it is simply
                // replaced, and an explicit null in the input yields null.
                6 -> minAge = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), minAge)
                7 -> maxAge = input.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), maxAge)
                8 -> onlineOnly = input.decodeBooleanElement(descriptor, 8)
                9 -> source = input.decodeStringElement(descriptor, 9)
                else -> throw UnknownFieldException(element)
            }
        }
        // endStructure must come after the loop so the format can consume the end of the structure
        // before the object is built.
        input.endStructure(descriptor)
        return NearbyRequest(mode, latitude, longitude, consented, radiusKm, gender, minAge, maxAge, onlineOnly, source)
    }

    override fun serialize(encoder: Encoder, value: NearbyRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.mode)
        output.encodeDoubleElement(descriptor, 1, value.latitude)
        output.encodeDoubleElement(descriptor, 2, value.longitude)
        output.encodeBooleanElement(descriptor, 3, value.consented)
        // shouldEncodeElementDefault is true when the format is set to write defaults; otherwise
        // only a non-default value is written. For example, radius 25.0 is written, while 10.0 is
        // left out.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.radiusKm != 10.0) output.encodeDoubleElement(descriptor, 4, value.radiusKm)
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.gender != "all") output.encodeStringElement(descriptor, 5, value.gender)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.minAge != null) output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.minAge)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.maxAge != null) output.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.maxAge)
        // onlineOnly is written only when it is true, so false never appears unless defaults are
        // requested.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.onlineOnly) output.encodeBooleanElement(descriptor, 8, value.onlineOnly)
        output.encodeStringElement(descriptor, 9, value.source)
        output.endStructure(descriptor)
    }
}
