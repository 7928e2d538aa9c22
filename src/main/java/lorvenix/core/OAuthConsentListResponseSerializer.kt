/*
 * Encodes and decodes OAuthConsentListResponse, whose consent entries may arrive under any of
 * three keys: consents, items or data. Each key is read into its own list with the same
 * ListSerializer of OAuthConsent. Decoding leaves a list null while its key is absent and
 * substitutes an empty list when building the result, so no null list is ever passed on. Encoding
 * skips any empty list, so such a list round-trips as a missing key and comes back empty.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object OAuthConsentListResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<OAuthConsentListResponse> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.OAuthConsentListResponse", OAuthConsentListResponseSerializer, 5).apply {
            // All five elements are optional, so a response carrying only message decodes with ok
            // false and three empty lists.
            addElement("ok", true)
            addElement("consents", true)
            addElement("items", true)
            addElement("data", true)
            addElement("message", true)
        }

    /**
     * Indices 1 to 3 share one list serializer instance, and message at index 4 is the only
     * nullable element.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val typeSerial0 = kotlinx.serialization.builtins.ListSerializer(OAuthConsent.serializer())
        return arrayOf(
            Boolean.serializer(),
            typeSerial0,
            typeSerial0,
            typeSerial0,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): OAuthConsentListResponse {
        val d = decoder.beginStructure(descriptor)
        var seen = 0
        var ok = false
        // A new ListSerializer is built here, in serialize and in childSerializers; all three
        // describe the same list type.
        val typeSerial0 = kotlinx.serialization.builtins.ListSerializer(OAuthConsent.serializer())
        var consents: List<OAuthConsent>? = null
        var items: List<OAuthConsent>? = null
        var data: List<OAuthConsent>? = null
        var message: String? = null

        var done = false
        while (!done) {
            // Keys may come in any order: decoding runs until DECODE_DONE, and an index outside
            // 0..4 throws UnknownFieldException.
            when (val index = d.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                    done = true
                }
                0 -> {
                    ok = d.decodeBooleanElement(descriptor, 0)
                    seen = seen or (1 shl 0)
                }
                1 -> {
                    // The three list elements use the non-nullable decode call, unlike message at
                    // index 4.
                    consents = d.decodeSerializableElement(descriptor, 1, typeSerial0, consents)
                    seen = seen or (1 shl 1)
                }
                2 -> {
                    items = d.decodeSerializableElement(descriptor, 2, typeSerial0, items)
                    seen = seen or (1 shl 2)
                }
                3 -> {
                    data = d.decodeSerializableElement(descriptor, 3, typeSerial0, data)
                    seen = seen or (1 shl 3)
                }
                4 -> {
                    message = d.decodeNullableSerializableElement(descriptor, 4, String.serializer(), message)
                    seen = seen or (1 shl 4)
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        d.endStructure(descriptor)

        // Any list whose key was missing becomes emptyList(). The arguments are positional and
        // must follow the constructor order.
        return OAuthConsentListResponse(ok, consents ?: emptyList(), items ?: emptyList(), data ?: emptyList(), message)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: OAuthConsentListResponse) {
        val e = encoder.beginStructure(descriptor)
        val typeSerial0 = kotlinx.serialization.builtins.ListSerializer(OAuthConsent.serializer())
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            e.encodeBooleanElement(descriptor, 0, value.ok)
        }
        // The comparison is by list contents, so any empty list counts as the default and is left
        // out unless the encoder asks for defaults. A consents list of two entries with empty
        // items and data writes only consents, plus ok when it is true.
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.consents != emptyList<Any?>()) {
            e.encodeSerializableElement(descriptor, 1, typeSerial0, value.consents)
        }
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.items != emptyList<Any?>()) {
            e.encodeSerializableElement(descriptor, 2, typeSerial0, value.items)
        }
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.data != emptyList<Any?>()) {
            e.encodeSerializableElement(descriptor, 3, typeSerial0, value.data)
        }
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.message != null) {
            e.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.message)
        }
        e.endStructure(descriptor)
    }
}
