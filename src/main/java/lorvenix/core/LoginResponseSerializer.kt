/*
 * Converts LoginResponse to and from a structured format by hand, through the
 * kotlinx.serialization encoder and decoder interfaces. One descriptor lists nine optional
 * elements by index. childSerializers, deserialize and serialize all address the fields by those
 * same indices, so the four places must keep the same order. Decoding starts from local defaults,
 * overwrites whichever keys the input holds, then builds the object positionally. Encoding writes
 * only the elements that differ from their defaults, unless the encoder asks for defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object LoginResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<LoginResponse> {
    /**
     * The count passed with the name must equal the number of addElement calls below, nine here,
     * and index n of this descriptor is the nth element added.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.LoginResponse", LoginResponseSerializer, 9).apply {
            // Passing true marks each element optional, so input that omits any key, even ok,
            // still decodes and that field keeps its starting value.
            addElement("ok", true)
            addElement("token", true)
            addElement("access_token", true)
            addElement("tokens", true)
            addElement("user", true)
            addElement("message", true)
            addElement("code", true)
            addElement("status", true)
            addElement("conversation_id", true)
        }

    /**
     * Returns one serializer per element in descriptor order. The descriptor above receives this
     * object and takes its element descriptors from this array, so index 5 must stay the flexible
     * message serializer and index 8 the nullable Int.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val booleanSerializer = Boolean.serializer()
        val nullableStringSerializer = String.serializer().nullable
        val nullableTokenSetSerializer = TokenSetSerializer.nullable
        val nullableUserSerializer = UserSerializer.nullable
        val nullableFlexibleMessageSerializer = FlexibleMessageSerializer.INSTANCE.nullable

        return arrayOf(
            booleanSerializer,
            nullableStringSerializer,
            nullableStringSerializer,
            nullableTokenSetSerializer,
            nullableUserSerializer,
            nullableFlexibleMessageSerializer,
            nullableStringSerializer,
            nullableStringSerializer,
            Int.serializer().nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them until DECODE_DONE, so key order in
     * the input does not matter, and an index outside 0..8 throws UnknownFieldException. For input
     * holding only ok and token, those two are set and the other seven fields stay null.
     */
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): LoginResponse {
        val d = decoder.beginStructure(descriptor)
        var seen = 0
        // Starts false, which is also the value serialize leaves out, so an omitted ok and a false
        // ok decode the same.
        var ok = false
        var token: String? = null
        var accessToken: String? = null
        var tokens: TokenSet? = null
        var user: User? = null
        var message: String? = null
        var code: String? = null
        var status: String? = null
        var conversationId: Int? = null

        var done = false
        while (!done) {
            when (val index = d.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                    done = true
                }
                0 -> {
                    ok = d.decodeBooleanElement(descriptor, 0)
                    seen = seen or (1 shl 0)
                }
                1 -> {
                    token = d.decodeNullableSerializableElement(descriptor, 1, String.serializer(), token)
                    seen = seen or (1 shl 1)
                }
                2 -> {
                    accessToken = d.decodeNullableSerializableElement(descriptor, 2, String.serializer(), accessToken)
                    seen = seen or (1 shl 2)
                }
                3 -> {
                    tokens = d.decodeNullableSerializableElement(descriptor, 3, TokenSetSerializer, tokens)
                    seen = seen or (1 shl 3)
                }
                4 -> {
                    user = d.decodeNullableSerializableElement(descriptor, 4, UserSerializer, user)
                    seen = seen or (1 shl 4)
                }
                5 -> {
                    // The flexible serializer is used only for this element; code and status at
                    // indices 6 and 7 use the plain String serializer.
                    message = d.decodeNullableSerializableElement(descriptor, 5, FlexibleMessageSerializer.INSTANCE, message)
                    seen = seen or (1 shl 5)
                }
                6 -> {
                    code = d.decodeNullableSerializableElement(descriptor, 6, String.serializer(), code)
                    seen = seen or (1 shl 6)
                }
                7 -> {
                    status = d.decodeNullableSerializableElement(descriptor, 7, String.serializer(), status)
                    seen = seen or (1 shl 7)
                }
                8 -> {
                    conversationId = d.decodeNullableSerializableElement(descriptor, 8, Int.serializer(), conversationId)
                    seen = seen or (1 shl 8)
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // Closes the structure opened by beginStructure, after the loop has reached DECODE_DONE
        // and before the result is built.
        d.endStructure(descriptor)

        // Arguments are positional, so their order must match LoginResponse's constructor
        // parameters.
        return LoginResponse(ok, token, accessToken, tokens, user, message, code, status, conversationId)
    }

    /**
     * Writes an element when the encoder asks for defaults or when the value differs from its
     * default: ok only when true, every other field only when non-null. With defaults off, a
     * LoginResponse with ok false and only token set writes just token; with defaults on, all nine
     * elements are written, nulls included.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: LoginResponse) {
        val e = encoder.beginStructure(descriptor)
        if (e.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            e.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (e.shouldEncodeElementDefault(descriptor, 1) || value.token != null) {
            e.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.token)
        }
        if (e.shouldEncodeElementDefault(descriptor, 2) || value.accessToken != null) {
            e.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.accessToken)
        }
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.tokens != null) {
            e.encodeNullableSerializableElement(descriptor, 3, TokenSetSerializer, value.tokens)
        }
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.user != null) {
            e.encodeNullableSerializableElement(descriptor, 4, UserSerializer, value.user)
        }
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.message != null) {
            e.encodeNullableSerializableElement(descriptor, 5, FlexibleMessageSerializer.INSTANCE, value.message)
        }
        if (e.shouldEncodeElementDefault(descriptor, 6) || value.code != null) {
            e.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.code)
        }
        if (e.shouldEncodeElementDefault(descriptor, 7) || value.status != null) {
            e.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.status)
        }
        if (e.shouldEncodeElementDefault(descriptor, 8) || value.conversationId != null) {
            e.encodeNullableSerializableElement(descriptor, 8, Int.serializer(), value.conversationId)
        }
        e.endStructure(descriptor)
    }
}
