/*
 * Converts TempMessagesResponse to and from kotlinx.serialization formats across thirteen optional
 * snake_case keys, so even an empty object decodes. The two message lists at indices 3 and 4 use
 * serializers taken from TempMessagesResponse.childSerializers and cast unchecked to list
 * serializers; the other elements use the built-in boolean, int and string serializers.
 * deserialize walks the elements in whatever order the decoder yields them, keeps the start value
 * for any key not seen, and builds the response. serialize writes each field only when it differs
 * from its default or the encoder asks for defaults. Element indices must agree across the
 * descriptor, childSerializers and both methods.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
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

object TempMessagesResponseSerializer : GeneratedSerializer<TempMessagesResponse> {
    /**
     * Thirteen elements, each marked optional by the second argument, so no key is required and no
     * missing-field check follows decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.TempMessagesResponse", this, 13).apply {
            addElement("ok", true)
            addElement("temp_id", true)
            addElement("conversation_id", true)
            addElement("items", true)
            addElement("data", true)
            addElement("expires_at", true)
            addElement("max_message_count", true)
            addElement("sent_count", true)
            addElement("remaining_messages", true)
            addElement("waiting_for_peer_reply", true)
            addElement("state", true)
            addElement("message", true)
            addElement("code", true)
        }
    /**
     * Entries 3 and 4 read the value of the matching slot in
     * TempMessagesResponse.childSerializers, so this table, decode and encode all use the same
     * list serializer. The !! throws if that slot is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        IntSerializer.nullable,
        IntSerializer.nullable,
        TempMessagesResponse.childSerializers[3]!!.value,
        TempMessagesResponse.childSerializers[4]!!.value,
        StringSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        BooleanSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )
    override fun deserialize(decoder: Decoder): TempMessagesResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Start values match the defaults: false for the two flags and null for the nullable
        // fields. items and data start null only so the return can turn an unread list into an
        // empty one.
        var ok = false
        var tempId: Int? = null
        var conversationId: Int? = null
        var items: List<OpenBoxMessage>? = null
        var data: List<OpenBoxMessage>? = null
        var expiresAt: String? = null
        var maxMessageCount: Int? = null
        var sentCount: Int? = null
        var remainingMessages: Int? = null
        var waitingForPeerReply = false
        var state: String? = null
        var message: String? = null
        var code: String? = null
        // Bit n records that element n was read, e.g. ok then items gives 0x1 or 0x8, that is 0x9.
        // Because every element is optional, the mask is not checked afterwards.
        var seen1 = 0
        var shouldDecode = true
        while (shouldDecode) {
            // The loop stops on -1 from decodeElementIndex; an index above 12 throws
            // UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    ok = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    tempId = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, tempId)
                    seen1 = seen1 or 0x00000002
                }
                2 -> {
                    conversationId =
                        compositeDecoder.decodeNullableSerializableElement(descriptor, 2, IntSerializer, conversationId)
                    seen1 = seen1 or 0x00000004
                }
                3 -> {
                    // The slot entry is cast to KSerializer<List<OpenBoxMessage>> because the
                    // table does not carry that type; the cast is unchecked, which the file-level
                    // UNCHECKED_CAST suppression covers.
                    items = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        3,
                        TempMessagesResponse.childSerializers[3]!!.value as KSerializer<List<OpenBoxMessage>>,
                        items
                    )
                    seen1 = seen1 or 0x00000008
                }
                4 -> {
                    // data decodes exactly like items, through the serializer in slot 4.
                    data = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        4,
                        TempMessagesResponse.childSerializers[4]!!.value as KSerializer<List<OpenBoxMessage>>,
                        data
                    )
                    seen1 = seen1 or 0x00000010
                }
                5 -> {
                    expiresAt = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, expiresAt)
                    seen1 = seen1 or 0x00000020
                }
                6 -> {
                    maxMessageCount = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        IntSerializer,
                        maxMessageCount
                    )
                    seen1 = seen1 or 0x00000040
                }
                7 -> {
                    sentCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, IntSerializer, sentCount)
                    seen1 = seen1 or 0x00000080
                }
                8 -> {
                    remainingMessages = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        IntSerializer,
                        remainingMessages
                    )
                    seen1 = seen1 or 0x00000100
                }
                9 -> {
                    waitingForPeerReply = compositeDecoder.decodeBooleanElement(descriptor, 9)
                    seen1 = seen1 or 0x00000200
                }
                10 -> {
                    state = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, StringSerializer, state)
                    seen1 = seen1 or 0x00000400
                }
                11 -> {
                    message = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer, message)
                    seen1 = seen1 or 0x00000800
                }
                12 -> {
                    code = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, StringSerializer, code)
                    seen1 = seen1 or 0x00001000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input {"ok":true,"sent_count":2} gives seen1 0x81 and a response with ok true,
        // sentCount 2, both lists empty, waitingForPeerReply false and every other field null.
        compositeDecoder.endStructure(descriptor)
        // The mask records the decoded fields; missing ones keep their start values, the defaults.
        return TempMessagesResponse(
            ok,
            tempId,
            conversationId,
            items ?: emptyList(),
            data ?: emptyList(),
            expiresAt,
            maxMessageCount,
            sentCount,
            remainingMessages,
            waitingForPeerReply,
            state,
            message,
            code
        )
    }
    override fun serialize(encoder: Encoder, value: TempMessagesResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // false is the default for ok, so it is written only when it is true or when the encoder
        // asks for defaults; a skipped false decodes back to false.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, value.ok)
        }
        // Nullable fields are skipped while null, and an absent key decodes back to null, so the
        // round trip keeps them.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.tempId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.tempId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.conversationId != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.conversationId)
        }
        // The items test is split into a variable but matches the one-line test for data: write
        // when defaults are requested, otherwise only when the list is non-empty.
        var encodeItems = compositeEncoder.shouldEncodeElementDefault(descriptor, 3)
        if (!encodeItems) {
            // List equality compares contents, so any empty list, whatever its class, counts as
            // the default and is omitted.
            encodeItems = value.items != emptyList<OpenBoxMessage>()
        }
        if (encodeItems) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                3,
                TempMessagesResponse.childSerializers[3]!!.value as KSerializer<List<OpenBoxMessage>>,
                value.items
            )
        }
        // An omitted data key decodes back as an empty list through the fallback in deserialize.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.data != emptyList<OpenBoxMessage>()) {
            compositeEncoder.encodeSerializableElement(
                descriptor,
                4,
                TempMessagesResponse.childSerializers[4]!!.value as KSerializer<List<OpenBoxMessage>>,
                value.data
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.expiresAt != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.expiresAt)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.maxMessageCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, IntSerializer, value.maxMessageCount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.sentCount != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.sentCount)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.remainingMessages != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, IntSerializer, value.remainingMessages)
        }
        // waitingForPeerReply follows the same rule as ok: only true is written unless defaults
        // are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.waitingForPeerReply) {
            compositeEncoder.encodeBooleanElement(descriptor, 9, value.waitingForPeerReply)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.state != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.state)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.message != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.message)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.code != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.code)
        }
        // endStructure closes the structure opened at the top, and every conditional write above
        // must finish before it.
        compositeEncoder.endStructure(descriptor)
    }
}
