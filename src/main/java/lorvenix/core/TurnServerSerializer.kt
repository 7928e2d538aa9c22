/*
 * Converts TurnServer to and from kotlinx.serialization formats through three optional elements:
 * urls, a list of strings at index 0, and the nullable strings username and credential at indexes
 * 1 and 2. The list serializer comes from entry 0 of TurnServer.serializers. It is read in
 * childSerializers, deserialize and serialize, so all three use the same one. Missing urls decode
 * as an empty list and missing strings as null. serialize leaves out exactly those default values
 * unless the encoder asks for defaults.
 */
package lorvenix.core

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

@OptIn(InternalSerializationApi::class)
object TurnServerSerializer : GeneratedSerializer<TurnServer> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.TurnServer", this, 3).apply {
            addElement("urls", true)
            addElement("username", true)
            addElement("credential", true)
        }

    /**
     * The serializers must be listed in descriptor order; entry 0 is unwrapped with .value on
     * every call.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TurnServer.serializers
        return arrayOf(
            serializers[0].value,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): TurnServer {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = TurnServer.serializers
        // Starts as null, so an absent urls key can be replaced by an empty list when the object
        // is built.
        var urls: List<String>? = null
        var username: String? = null
        var credential: String? = null
        var running = true

        while (running) {
            // Indexes other than 0 to 2 and DECODE_DONE throw UnknownFieldException; a repeated
            // key keeps its last value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> running = false
                0 -> urls = composite.decodeSerializableElement(descriptor, 0, serializers[0].value as KSerializer<List<String>>, urls)
                1 -> username = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), username)
                2 -> credential = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), credential)
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Example: the input {"urls": ["a"]} yields urls=[a], username=null and credential=null.
        return TurnServer(urls ?: emptyList(), username, credential)
    }

    override fun serialize(encoder: Encoder, value: TurnServer) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = TurnServer.serializers

        // Uses structural comparison, so an empty list is omitted unless defaults are requested,
        // while a non-empty one is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.urls != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 0, serializers[0].value as KSerializer<List<String>>, value.urls)
        }
        // Null strings are skipped unless defaults are requested, which matches the null they
        // decode to when absent.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.username != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.username)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.credential != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.credential)
        }

        composite.endStructure(descriptor)
    }
}
