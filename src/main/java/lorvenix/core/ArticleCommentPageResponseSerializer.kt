/*
 * Converts ArticleCommentPageResponse to and from six keys, and every key is optional. The
 * descriptor fixes element indexes 0 to 5, and childSerializers, deserialize and serialize all use
 * them, so an index must mean the same key in all three. Decoding takes keys in whatever order the
 * decoder reports them, leaves absent ones at their start values and builds the model after the
 * structure is closed. Encoding writes a key only when its value differs from its default or when
 * the encoder asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ArticleCommentPageResponseSerializer : GeneratedSerializer<ArticleCommentPageResponse> {
    /**
     * Passing true to addElement marks the key as optional, so a payload may leave out any of
     * these six keys without an error.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ArticleCommentPageResponse", this, 6).apply {
                addElement("ok", true)
                addElement("items", true)
                addElement("total", true)
                addElement("has_more", true)
                addElement("next_before_id", true)
                addElement("message", true)
            }

    /**
     * Entries follow the descriptor's index order: has_more reuses the Boolean serializer, and
     * next_before_id uses the Int serializer made nullable. Slot 1 is the list serializer that the
     * model's companion builds lazily.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val ok = Boolean.serializer()
        val items = ArticleCommentPageResponse.childSerializers[1]!!.value
        val total = Int.serializer()
        return arrayOf(ok, items, total, ok, total.nullable, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): ArticleCommentPageResponse {
        val descriptor = descriptor
        // Every element is read through this composite decoder, and endStructure must close it
        // after the loop.
        val destroy = decoder.beginStructure(descriptor)
        val args = ArticleCommentPageResponse.childSerializers
        // Bit mask of the elements read, so the constructor can apply defaults for the others
        var operation = 0
        // The start values are the same values that serialize treats as defaults: false, no items
        // (null here, turned into an empty list at the end), 0, false, null and null.
        var ok = false
        var items = null as List<ArticleComment>?
        var total = 0
        var next = false
        var nextBeforeId = null as Int?
        var message = null as String?
        var discovered = true
        // The loop runs until the decoder reports DECODE_DONE; a scalar key that appears twice is
        // decoded again and its later value wins.
        while (discovered) {
            when (val requested: Int = destroy.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> discovered = false
                0 -> {
                    val requestedValue = destroy.decodeBooleanElement(descriptor, 0)
                    operation = operation or 0x01
                    ok = requestedValue
                }
                1 -> {
                    // The current items value is passed to the list serializer taken from the
                    // model's childSerializers as the previous value.
                    val requestedValue =
                            destroy.decodeSerializableElement<List<ArticleComment>?>(descriptor, 1, args[1]!!.value as KSerializer<List<ArticleComment>>, items)
                    operation = operation or 0x02
                    items = requestedValue
                }
                2 -> {
                    val requestedValue = destroy.decodeIntElement(descriptor, 2)
                    operation = operation or 0x04
                    total = requestedValue
                }
                3 -> {
                    val requestedValue = destroy.decodeBooleanElement(descriptor, 3)
                    operation = operation or 0x08
                    next = requestedValue
                }
                4 -> {
                    val requestedValue = destroy.decodeNullableSerializableElement<Int>(descriptor, 4, Int.serializer(), nextBeforeId as Int?)
                    operation = operation or 0x10
                    nextBeforeId = requestedValue
                }
                5 -> {
                    val requestedValue = destroy.decodeNullableSerializableElement<String>(
                            descriptor,
                            5,
                            String.serializer(),
                            message
                                    as String?,
                    )
                    operation = operation or 0x20
                    message = requestedValue
                }
                else -> throw UnknownFieldException(requested)
            }
        }
        destroy.endStructure(descriptor)
        // With only ok and items present the mask is 0x01 or 0x02 = 0x03; the unread fields keep
        // their start values, the model's defaults.
        return ArticleCommentPageResponse(ok, items ?: emptyList(), total, next, nextBeforeId, message)
    }

    /**
     * All six properties are read before beginStructure, then written in index order.
     */
    override fun serialize(encoder: Encoder, value: ArticleCommentPageResponse) {
        // Each local holds the property of the next slot along: result is message, serverMessage
        // is nextBeforeId, nextBeforeId is hasMore, hasMore is total, total is items and items is
        // ok.
        val result = value.message
        val serverMessage = value.nextBeforeId
        val nextBeforeId = value.hasMore
        val hasMore = value.total
        val total = value.items
        val items = value.ok
        val element0 = encoder.beginStructure(descriptor)
        val args = ArticleCommentPageResponse.childSerializers
        // ok is written when it is true or when the encoder asks for defaults; with defaults off,
        // ok = false leaves the key out, and the decoder's start value of false restores it.
        if (run { element0.shouldEncodeElementDefault(descriptor, 0) || items })
                element0.encodeBooleanElement(
                        descriptor,
                        0,
                        items,
                )
        // List equality compares contents, so an empty items list counts as the default and is
        // skipped.
        if (run { element0.shouldEncodeElementDefault(descriptor, 1) || total != emptyList<Any?>() })
                element0.encodeSerializableElement(descriptor, 1, args[1]!!.value as KSerializer<List<Any?>>, total)
        // With defaults off, total = 0 is skipped and total = 3 writes 3; has_more is handled the
        // same way, compared against false.
        if (run { element0.shouldEncodeElementDefault(descriptor, 2) || hasMore != 0 })
                element0.encodeIntElement(descriptor, 2, hasMore)
        if (run { element0.shouldEncodeElementDefault(descriptor, 3) || nextBeforeId })
                element0.encodeBooleanElement(
                        descriptor,
                        3,
                        nextBeforeId,
                )
        // With defaults off, a null next_before_id or message is left out, because the decoder
        // starts both at null.
        if (run { element0.shouldEncodeElementDefault(descriptor, 4) || serverMessage != null })
                element0.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), serverMessage)
        if (run { element0.shouldEncodeElementDefault(descriptor, 5) || result != null })
                element0.encodeNullableSerializableElement(descriptor, 5, String.serializer(), result)
        element0.endStructure(descriptor)
    }
}
