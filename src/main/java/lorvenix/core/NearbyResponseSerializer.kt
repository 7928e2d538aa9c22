/*
 * Reads and writes NearbyResponse, a ten-element object with an ok flag, four lists (users, items,
 * data, groups), two counts, an optional radius_km and optional message and code strings. All
 * elements are optional, so deserialize starts each local at its default, overwrites it as its
 * index appears in the input, and only then constructs the model in descriptor order. serialize
 * walks the same indexes and emits an element only when it differs from its default or the format
 * asks for defaults. The descriptor's addElement order, childSerializers, the when branches and
 * the constructor argument order all depend on the same 0 to 9 numbering.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object NearbyResponseSerializer : GeneratedSerializer<NearbyResponse> {
    /**
     * Ten elements, each flagged optional; the order here gives the index that decodeElementIndex
     * returns and that the encode calls use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NearbyResponse", this, 10).apply {
        addElement("ok", true)
        addElement("users", true)
        addElement("items", true)
        addElement("data", true)
        addElement("groups", true)
        addElement("result_count", true)
        addElement("group_result_count", true)
        addElement("radius_km", true)
        addElement("message", true)
        addElement("code", true)
    }

    /**
     * Slots 1 to 4 take the list serializers from NearbyResponse.serializers by index, so
     * reordering that array would hand a list element the wrong serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        NearbyResponse.serializers[1].value,
        NearbyResponse.serializers[2].value,
        NearbyResponse.serializers[3].value,
        NearbyResponse.serializers[4].value,
        Int.serializer(),
        Int.serializer(),
        Double.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): NearbyResponse {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        val lazySerializers = NearbyResponse.serializers
        var loop = true
        // Bit mask of the elements present in the input
        var flags = 0
        var ok = false
        var users: List<Any>? = null
        var items: List<Any>? = null
        var data: List<Any>? = null
        var groups: List<Any>? = null
        var resultCount = 0
        var groupResultCount = 0
        var radiusKm: Double? = null
        var message: String? = null
        var code: String? = null
        while (loop) {
            // Elements arrive in input order; -1 ends the loop, and an index with no branch raises
            // UnknownFieldException.
            when (val index = decoder.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    ok = decoder.decodeBooleanElement(descriptor, 0)
                    flags = flags or 0x1
                }
                1 -> {
                    // users, items and data share List<Any> locals cast from their serializers;
                    // the model types are applied only when the constructor arguments are cast.
                    users = decoder.decodeSerializableElement(descriptor, 1, lazySerializers[1].value as KSerializer<List<Any>>, users)
                    flags = flags or 0x2
                }
                2 -> {
                    items = decoder.decodeSerializableElement(descriptor, 2, lazySerializers[2].value as KSerializer<List<Any>>, items)
                    flags = flags or 0x4
                }
                3 -> {
                    data = decoder.decodeSerializableElement(descriptor, 3, lazySerializers[3].value as KSerializer<List<Any>>, data)
                    flags = flags or 0x8
                }
                4 -> {
                    groups = decoder.decodeSerializableElement(descriptor, 4, lazySerializers[4].value as KSerializer<List<Any>>, groups)
                    flags = flags or 0x10
                }
                5 -> {
                    // result_count and group_result_count are non-null Int locals, so an absent
                    // count leaves 0 rather than null.
                    resultCount = decoder.decodeIntElement(descriptor, 5)
                    flags = flags or 0x20
                }
                6 -> {
                    groupResultCount = decoder.decodeIntElement(descriptor, 6)
                    flags = flags or 0x40
                }
                7 -> {
                    // radius_km is nullable, so both a missing key and an explicit null leave
                    // radiusKm null.
                    radiusKm = decoder.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), radiusKm)
                    flags = flags or 0x80
                }
                8 -> {
                    message = decoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), message)
                    flags = flags or 0x100
                }
                9 -> {
                    code = decoder.decodeNullableSerializableElement(descriptor, 9, String.serializer(), code)
                    flags = flags or 0x200
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The object is closed before the model is built; the constructor takes the ten values in
        // descriptor order, with users, items and data each cast to List<NearbyUser> and groups to
        // List<NearbyGroup>.
        decoder.endStructure(descriptor)
        // flags goes first so the constructor knows which elements were present, e.g. only ok and
        // users gives 0x3.
        // A list not read keeps the model's empty default.
        return NearbyResponse(
            ok, (users ?: emptyList<NearbyUser>()) as List<NearbyUser>, (items ?: emptyList<NearbyUser>()) as List<NearbyUser>,
            (data ?: emptyList<NearbyUser>()) as List<NearbyUser>, (groups ?: emptyList<NearbyGroup>()) as List<NearbyGroup>,
            resultCount, groupResultCount, radiusKm, message, code,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: NearbyResponse) {
        // Fields are read into locals in reverse order; only the values matter, since the writes
        // below follow index order 0 to 9.
        val code = value.code
        val message = value.message
        val radiusKm = value.radiusKm
        val groupResultCount = value.groupResultCount
        val resultCount = value.resultCount
        val groups = value.groups
        val data = value.data
        val items = value.items
        val users = value.users
        val ok = value.ok
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        val lazySerializers = NearbyResponse.serializers
        // Example with defaults off: ok = true, two users and every other field at its default
        // writes only ok and users; an ok of false is omitted, so a reader falls back to false.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || ok != false) {
            encoder.encodeBooleanElement(descriptor, 0, ok)
        }
        // Lists compare by content, so an empty users list equals emptyList and is skipped.
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || users != emptyList<Any>()) {
            encoder.encodeSerializableElement(descriptor, 1, lazySerializers[1].value as KSerializer<Any?>, users)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 2) || items != emptyList<Any>()) {
            encoder.encodeSerializableElement(descriptor, 2, lazySerializers[2].value as KSerializer<Any?>, items)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 3) || data != emptyList<Any>()) {
            encoder.encodeSerializableElement(descriptor, 3, lazySerializers[3].value as KSerializer<Any?>, data)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 4) || groups != emptyList<Any>()) {
            encoder.encodeSerializableElement(descriptor, 4, lazySerializers[4].value as KSerializer<Any?>, groups)
        }
        // A count of 0 is dropped, so readers cannot tell a zero count from a missing one.
        if (encoder.shouldEncodeElementDefault(descriptor, 5) || resultCount != 0) {
            encoder.encodeIntElement(descriptor, 5, resultCount)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 6) || groupResultCount != 0) {
            encoder.encodeIntElement(descriptor, 6, groupResultCount)
        }
        // Nullable fields are written only when non-null, so with defaults off an explicit null
        // never reaches the output.
        if (encoder.shouldEncodeElementDefault(descriptor, 7) || radiusKm != null) {
            encoder.encodeNullableSerializableElement(descriptor, 7, Double.serializer(), radiusKm)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 8) || message != null) {
            encoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), message)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 9) || code != null) {
            encoder.encodeNullableSerializableElement(descriptor, 9, String.serializer(), code)
        }
        // Closes the structure after element 9; it must follow the last element write.
        encoder.endStructure(descriptor)
    }
}
