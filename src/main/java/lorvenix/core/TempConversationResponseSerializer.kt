/*
 * Reads and writes a TempConversationResponse as a structure of eight snake_case fields through
 * kotlinx.serialization. The descriptor assigns names and indices that childSerializers,
 * deserialize and serialize all share. Decoding starts with ok false and every other field null,
 * then overwrites only what the input carries, so an object with no keys yields ok false and all
 * nulls. Encoding omits each field still at that starting value unless the format asks for
 * defaults.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TempConversationResponseSerializer : GeneratedSerializer<TempConversationResponse> {
    /**
     * Element order fixes the indices 0..7 shared by childSerializers(), the decode loop and the encoder.
     * Renaming, adding or reordering an entry must change all three together.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnenia.lorvenix.core.TempConversationResponse",
        this,
        8
    ).apply {
        // Serial names are snake_case while the properties are camelCase, so an input key such as
        // temp_id lands in tempId; every element is optional, so none is required.
        addElement("ok", true)
        addElement("temp_id", true)
        addElement("conversation_id", true)
        addElement("status", true)
        addElement("expires_at", true)
        addElement("max_message_count", true)
        addElement("message", true)
        addElement("code", true)
    }

    /**
     * Entry i pairs with element i. Only entry 0, for the non-null ok flag, is not passed through
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        IntSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): TempConversationResponse {
        val descriptor = this.descriptor
        // ok is the only non-null field; input that lacks it decodes with ok false.
        var ok = false
        var tempId: Int? = null
        var conversationId: Int? = null
        var status: String? = null
        var expiresAt: String? = null
        var maxMessageCount: Int? = null
        var message: String? = null
        var code: String? = null
        // All element reads go through this composite decoder, opened here and closed after the
        // loop.
        val composite = decoder.beginStructure(descriptor)
        var reading = true
        while (reading) {
            // For example, {"ok":true,"temp_id":5} yields indices 0, then 1, then -1, giving ok
            // true, tempId 5 and the other six fields null.
            val index = composite.decodeElementIndex(descriptor)
            // Index -1 ends the loop. Any index outside 0..7 throws UnknownFieldException.
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    ok = composite.decodeBooleanElement(descriptor, 0)
                }
                1 -> {
                    // The current tempId is handed in as the previous value; an explicit null in
                    // the input resets the field to null, and a repeated key overwrites the
                    // earlier value.
                    tempId = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, tempId) as Int?
                }
                2 -> {
                    conversationId = composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer, conversationId) as Int?
                }
                3 -> {
                    status = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, status) as String?
                }
                4 -> {
                    expiresAt = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, expiresAt) as String?
                }
                5 -> {
                    maxMessageCount = composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer, maxMessageCount) as Int?
                }
                6 -> {
                    message = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, message) as String?
                }
                7 -> {
                    code = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, code) as String?
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder leaves this object before the caller
        // reads on.
        composite.endStructure(descriptor)
        // Arguments are positional, so their order must match the TempConversationResponse
        // constructor rather than the descriptor names.
        return TempConversationResponse(
            ok,
            tempId,
            conversationId,
            status,
            expiresAt,
            maxMessageCount,
            message,
            code
        )
    }

    /**
     * The values are copied into locals first, then written in index order 0 to 7.
     */
    override fun serialize(encoder: Encoder, value: TempConversationResponse) {
        val code = value.code
        val message = value.message
        val maxMessageCount = value.maxMessageCount
        val expiresAt = value.expiresAt
        val status = value.status
        val conversationId = value.conversationId
        val tempId = value.tempId
        val ok = value.ok
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // A field is written when shouldEncodeElementDefault holds or when it differs from the decoder's
        // starting value, false or null. A skipped field therefore decodes back to the same value.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || ok) {
            composite.encodeBooleanElement(descriptor, 0, ok)
        }
        // A null tempId is left out; when the format asks for defaults it is written as an
        // explicit null, which also decodes to null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || tempId != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, tempId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || conversationId != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, IntSerializer, conversationId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || status != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, status)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || expiresAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, expiresAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || maxMessageCount != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, IntSerializer, maxMessageCount)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || message != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, message)
        }
        // For example, a response with ok false, a message and every other field null writes
        // message alone unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || code != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer, code)
        }
        // endStructure closes the object opened by beginStructure once every element is written.
        composite.endStructure(descriptor)
    }
}
