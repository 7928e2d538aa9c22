/*
 * Converts GroupSpaceCommentsResponse values to and from a structured format with seven optional
 * elements. The two comment lists, items and data, use serializers kept at positions 1 and 2 of
 * the lazySerializers array on GroupSpaceCommentsResponse. childSerializers, deserialize and
 * serialize each read those positions, so both must hold list serializers. Decoding leaves unread
 * elements at false, 0, null or an empty list, and encoding omits any element equal to those
 * values unless the format encodes defaults.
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
object GroupSpaceCommentsResponseSerializer : GeneratedSerializer<GroupSpaceCommentsResponse> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupSpaceCommentsResponse", this, 7)
        pluginGeneratedSerialDescriptor.addElement("ok", true)
        pluginGeneratedSerialDescriptor.addElement("items", true)
        pluginGeneratedSerialDescriptor.addElement("data", true)
        pluginGeneratedSerialDescriptor.addElement("total", true)
        pluginGeneratedSerialDescriptor.addElement("next_before_id", true)
        pluginGeneratedSerialDescriptor.addElement("has_more", true)
        pluginGeneratedSerialDescriptor.addElement("message", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! on positions 1 and 2 throws if either entry is null; the slot order must match
        // the descriptor, with both lists at 1 and 2.
        val lazySerializers = GroupSpaceCommentsResponse.lazySerializers
        return arrayOf<KSerializer<*>>(
            Boolean.serializer(),
            lazySerializers[1]!!.value,
            lazySerializers[2]!!.value,
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): GroupSpaceCommentsResponse {
        var decoding = true
        val serialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(serialDescriptor)
        val lazySerializers = GroupSpaceCommentsResponse.lazySerializers
        // Start values: an element absent from the input keeps its default, false, 0 or null.
        var hasMore = false
        var nextBeforeId = 0
        var total = 0
        // bits of the elements read from the input
        var mask = 0
        var ok = false
        var message: String? = null
        // Both lists hold nullable comments; null here means the key was absent, and it becomes an
        // empty list when the response is built.
        var data: List<GroupSpaceComment?>? = null
        var items: List<GroupSpaceComment?>? = null
        while (decoding) {
            val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
            when (decodeElementIndex) {
                0 -> {
                    ok = beginStructure.decodeBooleanElement(serialDescriptor, 0)
                    mask = mask or 1
                }

                1 -> {
                    // The unchecked cast relies on slot 1 holding a List<GroupSpaceComment?>
                    // serializer; the old items value is passed along for a repeated key.
                    items = beginStructure.decodeSerializableElement(
                        serialDescriptor, 1, lazySerializers[1]!!.value as KSerializer<List<GroupSpaceComment?>>, items
                    )
                    mask = mask or 2
                }

                2 -> {
                    // data is decoded the same way as items, but from its own serializer at
                    // position 2.
                    data = beginStructure.decodeSerializableElement(
                        serialDescriptor, 2, lazySerializers[2]!!.value as KSerializer<List<GroupSpaceComment?>>, data
                    )
                    mask = mask or 4
                }

                3 -> {
                    total = beginStructure.decodeIntElement(serialDescriptor, 3)
                    mask = mask or 8
                }

                4 -> {
                    nextBeforeId = beginStructure.decodeIntElement(serialDescriptor, 4)
                    mask = mask or 16
                }

                5 -> {
                    hasMore = beginStructure.decodeBooleanElement(serialDescriptor, 5)
                    mask = mask or 32
                }

                6 -> {
                    message = beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), message)
                    mask = mask or 64
                }

                -1 -> {
                    decoding = false
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(serialDescriptor)
        // Absent lists become empty lists, and other fields keep their start values; input
        // {"ok":true,"total":0} yields ok true, both lists empty, total 0, nextBeforeId 0, hasMore
        // false and a null message.
        return GroupSpaceCommentsResponse(
            ok, items ?: emptyList(), data ?: emptyList(), total, nextBeforeId, hasMore, message
        )
    }

    /**
     * Writes the seven elements in index order within one structure, using the same
     * lazySerializers positions as decoding.
     */
    override fun serialize(encoder: Encoder, value: GroupSpaceCommentsResponse) {
        val message = value.message
        val hasMore = value.hasMore
        val nextBeforeId = value.nextBeforeId
        val total = value.total
        val data = value.data
        val items = value.items
        val ok = value.ok
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        val lazySerializers = GroupSpaceCommentsResponse.lazySerializers
        // A Boolean counts as default when false, so ok is written only when true, unless the
        // format encodes defaults.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || ok) {
            beginStructure.encodeBooleanElement(serialDescriptor, 0, ok)
        }
        // The inequality compares list contents, so any empty list counts as default and is
        // omitted, not only emptyList(); a list holding one null comment is not empty and is
        // written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || items != emptyList<GroupSpaceComment?>()) {
            beginStructure.encodeSerializableElement(
                serialDescriptor,
                1,
                lazySerializers[1]!!.value as KSerializer<List<GroupSpaceComment?>>,
                items
            )
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || data != emptyList<GroupSpaceComment?>()) {
            beginStructure.encodeSerializableElement(
                serialDescriptor,
                2,
                lazySerializers[2]!!.value as KSerializer<List<GroupSpaceComment?>>,
                data
            )
        }
        // total and nextBeforeId are omitted at 0, so a written 0 and an absent key both decode to
        // 0.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || total != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 3, total)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || nextBeforeId != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 4, nextBeforeId)
        }
        // hasMore follows the same rule as ok: it is written only when true or when defaults are
        // encoded.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || hasMore) {
            beginStructure.encodeBooleanElement(serialDescriptor, 5, hasMore)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || message != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), message)
        }
        beginStructure.endStructure(serialDescriptor)
    }
}
