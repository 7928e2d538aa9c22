/*
 * A hand-written generic serializer for ListResponse<T>, built from the serializer for T, which it
 * reuses for the data, items and pinned_items lists. The init block builds the descriptor with
 * nine optional elements keyed by their JSON names. Both directions depend on that descriptor.
 * deserialize gathers each element into a local starting at its default and then calls the
 * constructor once. serialize writes only the values that differ from those defaults.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Handles ListResponse<T> as nine indexed elements. Each index must match across
 * childSerializers, the descriptor built in init, both when blocks and the ListResponse
 * constructor order.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ListResponseSerializer<T> constructor(val typeSerial0: KSerializer<T>) : GeneratedSerializer<ListResponse<T>> {
    /**
     * Has no initializer and is assigned exactly once in init. Construction therefore finishes
     * before deserialize or serialize can pass it to any element call.
     */
    override val descriptor: SerialDescriptor

    /**
     * Exposes T's serializer as the single type argument. For ListResponse<DiscoveryFeedItem>,
     * this is the item serializer.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(this.typeSerial0)

    override fun childSerializers(): Array<KSerializer<*>> {
        // Listed in element index order 0 to 8; data, items and pinned_items use the list serializer for T.
        return arrayOf<KSerializer<*>>(Boolean.serializer(), ListSerializer(this.typeSerial0), ListSerializer(this.typeSerial0), String.serializer().nullable, Int.serializer(), Int.serializer(), String.serializer().nullable, Boolean.serializer().nullable, ListSerializer(this.typeSerial0))
    }

    /**
     * Keys may arrive in any order, and any key may be absent. Each local's starting value is what
     * the constructor receives when its key is missing.
     */
    override fun deserialize(decoder: Decoder): ListResponse<T> {
        val inputComp = decoder.beginStructure(this.descriptor)
        // Bit mask of the elements present in the input; defaults are applied by ListResponse.
        var seen = 0
        // Starts true, so a response with no ok key decodes as successful.
        var ok = true
        var data: List<T>? = null
        var items: List<T>? = null
        var message: String? = null
        // Both paging ids fall back to 0 when their keys are absent.
        var beforeId = 0
        var nextBeforeId = 0
        var cursor: String? = null
        var hasMore: Boolean? = null
        var pinnedItems: List<T>? = null
        var reading = true
        // Loops until the decoder reports DECODE_DONE, dispatching on the element index the
        // descriptor assigned to each key.
        while (reading) {
            val index = inputComp.decodeElementIndex(this.descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    reading = false
                }
                0 -> {
                    ok = inputComp.decodeBooleanElement(this.descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    data = inputComp.decodeSerializableElement(this.descriptor, 1, ListSerializer(this.typeSerial0), data)
                    seen = seen or 2
                }
                2 -> {
                    items = inputComp.decodeSerializableElement(this.descriptor, 2, ListSerializer(this.typeSerial0), items)
                    seen = seen or 4
                }
                3 -> {
                    // An explicit JSON null and an absent key both leave message null.
                    message = inputComp.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), message)
                    seen = seen or 8
                }
                4 -> {
                    beforeId = inputComp.decodeIntElement(this.descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    nextBeforeId = inputComp.decodeIntElement(this.descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    cursor = inputComp.decodeNullableSerializableElement(this.descriptor, 6, String.serializer(), cursor)
                    seen = seen or 64
                }
                7 -> {
                    // Stays null when has_more is absent, so callers can tell "not sent" apart
                    // from false.
                    hasMore = inputComp.decodeNullableSerializableElement(this.descriptor, 7, Boolean.serializer(), hasMore)
                    seen = seen or 128
                }
                8 -> {
                    pinnedItems = inputComp.decodeSerializableElement(this.descriptor, 8, ListSerializer(this.typeSerial0), pinnedItems)
                    seen = seen or 256
                }
                else -> {
                    // Any index outside 0 to 8 stops decoding instead of being skipped.
                    throw UnknownFieldException(index)
                }
            }
        }
        // Must follow the loop so the decoder closes the object it opened in beginStructure.
        inputComp.endStructure(this.descriptor)
        // The three lists are stored as empty lists instead of null. For example,
        // {"ok":false,"message":"x"} yields ok false, message "x", empty data, items and
        // pinned_items, zero paging ids, and null cursor and hasMore.
        return ListResponse(ok, data ?: emptyList(), items ?: emptyList(), message, beforeId, nextBeforeId, cursor, hasMore, pinnedItems ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: ListResponse<T>) {
        val outputComp = encoder.beginStructure(this.descriptor)
        // Elements equal to their defaults are skipped unless the format asks for them.
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 0) || !value.ok) {
            outputComp.encodeBooleanElement(this.descriptor, 0, value.ok)
        }
        // The list comparison checks contents, so any empty list is skipped and any non-empty list
        // is written.
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 1) || value.data != emptyList<Any?>()) {
            outputComp.encodeSerializableElement(this.descriptor, 1, ListSerializer(this.typeSerial0), value.data)
        }
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 2) || value.items != emptyList<Any?>()) {
            outputComp.encodeSerializableElement(this.descriptor, 2, ListSerializer(this.typeSerial0), value.items)
        }
        // A null message is skipped. A non-null message is written through the nullable wrapper.
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 3) || value.message != null) {
            outputComp.encodeNullableSerializableElement(this.descriptor, 3, String.serializer(), value.message)
        }
        // For example, a beforeId of 0 is omitted, while 25 is written as before_id.
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 4) || value.beforeId != 0) {
            outputComp.encodeIntElement(this.descriptor, 4, value.beforeId)
        }
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 5) || value.nextBeforeId != 0) {
            outputComp.encodeIntElement(this.descriptor, 5, value.nextBeforeId)
        }
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 6) || value.cursor != null) {
            outputComp.encodeNullableSerializableElement(this.descriptor, 6, String.serializer(), value.cursor)
        }
        // Only a non-null hasMore reaches the output, which matches how deserialize leaves it null
        // when the key is missing.
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 7) || value.hasMore != null) {
            outputComp.encodeNullableSerializableElement(this.descriptor, 7, Boolean.serializer(), value.hasMore)
        }
        if (outputComp.shouldEncodeElementDefault(this.descriptor, 8) || value.pinnedItems != emptyList<Any?>()) {
            outputComp.encodeSerializableElement(this.descriptor, 8, ListSerializer(this.typeSerial0), value.pinnedItems)
        }
        // Closes the object begun in beginStructure and pairs with it.
        outputComp.endStructure(this.descriptor)
    }

    init {
        // The element count of 9 must equal the number of addElement calls below.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ListResponse", this@ListResponseSerializer, 9)
        // The true flag marks each element optional, so decoding accepts a missing key. The names
        // given here are the JSON keys that map to the camelCase constructor parameters.
        serialDescriptor.addElement("ok", true)
        serialDescriptor.addElement("data", true)
        serialDescriptor.addElement("items", true)
        serialDescriptor.addElement("message", true)
        serialDescriptor.addElement("before_id", true)
        serialDescriptor.addElement("next_before_id", true)
        serialDescriptor.addElement("cursor", true)
        serialDescriptor.addElement("has_more", true)
        serialDescriptor.addElement("pinned_items", true)
        this.descriptor = serialDescriptor
    }
}
