/*
 * Converts TempMessageSendResponse to and from a structured format through kotlinx.serialization,
 * using a twelve-element descriptor whose order gives each field its index. childSerializers lists
 * one serializer per index in that order, and ChatMessageSerializer handles the nested message.
 * deserialize reads keys into local variables in whatever order the decoder reports them, then
 * builds the response once after closing the structure. serialize walks the indices in ascending
 * order and omits values still at their defaults unless the format requests them. The descriptor,
 * childSerializers, the decode branches, the constructor mapping and the encode steps must all
 * agree on each field's index.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is required because PluginGeneratedSerialDescriptor and GeneratedSerializer are
 * marked as internal library API.
 */
@OptIn(InternalSerializationApi::class)
object TempMessageSendResponseSerializer : GeneratedSerializer<TempMessageSendResponse> {
    /**
     * Each name is the exact key matched on input and written on output. The true flag makes every
     * element optional, so missing keys decode to the fallbacks set in deserialize instead of
     * failing.
     */
    override val descriptor: SerialDescriptor = run {
        // The count 12 must equal the number of addElement calls that follow.
        val serialDescriptor0 = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.TempMessageSendResponse", this, 12)
        serialDescriptor0.addElement("ok", true)
        serialDescriptor0.addElement("temp_id", true)
        serialDescriptor0.addElement("conversation_id", true)
        serialDescriptor0.addElement("message", true)
        serialDescriptor0.addElement("remaining_messages", true)
        serialDescriptor0.addElement("sent_count", true)
        serialDescriptor0.addElement("waiting_for_peer_reply", true)
        serialDescriptor0.addElement("state", true)
        serialDescriptor0.addElement("expires_at", true)
        serialDescriptor0.addElement("idempotent", true)
        // This key is matched exactly in camelCase, while the keys around it use snake_case.
        serialDescriptor0.addElement("messageText", true)
        serialDescriptor0.addElement("code", true)
        serialDescriptor0
    }

    /**
     * Indices 0, 6 and 9 are non-null Booleans, indices 1, 2, 4 and 5 nullable Int, index 3 a
     * nullable ChatMessage, and indices 7, 8, 10 and 11 nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer0: KSerializer<Int> = Int.serializer()
        val serializer0: KSerializer<out Any?> = intSerializer0.nullable
        val serializer1: KSerializer<out Any?> = intSerializer0.nullable
        // The message element is a nested object, so it uses ChatMessageSerializer made nullable
        // rather than a primitive serializer.
        val serializer2: KSerializer<out Any?> = ChatMessageSerializer.nullable
        val serializer3: KSerializer<out Any?> = intSerializer0.nullable
        val serializer4: KSerializer<out Any?> = intSerializer0.nullable
        val serializer5: KSerializer<out Any?> = String.serializer().nullable
        val serializer6: KSerializer<out Any?> = String.serializer().nullable
        val serializer7: KSerializer<out Any?> = String.serializer().nullable
        val serializer8: KSerializer<out Any?> = String.serializer().nullable
        // A single Boolean serializer instance fills all three non-null flag slots: ok,
        // waiting_for_peer_reply and idempotent.
        val booleanSerializer0: KSerializer<Boolean> = Boolean.serializer()
        return arrayOf(booleanSerializer0, serializer0, serializer1, serializer2, serializer3, serializer4, booleanSerializer0, serializer5, serializer6, booleanSerializer0, serializer7, serializer8)
    }

    override fun deserialize(decoder: Decoder): TempMessageSendResponse {
        val serialDescriptor0: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor0)
        // Each decoded index ORs bit 1 shl index into this mask. expires_at (index 8) adds 256,
        // and all twelve keys together give 4095.
        var intValue0 = 0
        // z, z1 and z2 hold ok, waiting_for_peer_reply and idempotent, and each stays false when
        // its key is absent.
        var z = false
        // The obj locals are numbered by order of appearance, skipping the Booleans: obj0 and obj1
        // hold indices 1 and 2, obj2 holds 3, obj3 and obj4 hold 4 and 5, obj5 and obj6 hold 7 and
        // 8, and obj7 and obj8 hold 10 and 11.
        var obj0: Any? = null
        var obj1: Any? = null
        var z1 = false
        var obj2: Any? = null
        var obj3: Any? = null
        var z2 = false
        var obj4: Any? = null
        var obj5: Any? = null
        var obj6: Any? = null
        var obj7: Any? = null
        var obj8: Any? = null
        // The loop runs until the decoder reports -1.
        var z3 = true
        while (z3) {
            // Keys arrive in input order rather than index order. An index outside 0..11 reaches
            // the else branch and throws UnknownFieldException.
            val intValue3: Int = compositeDecoder.decodeElementIndex(serialDescriptor0)
            when (intValue3) {
                -1 -> z3 = false
                0 -> {
                    // ok is read as a plain Boolean with no nullable wrapper.
                    z = compositeDecoder.decodeBooleanElement(serialDescriptor0, 0)
                    intValue0 = 1 or intValue0
                }

                1 -> {
                    obj0 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        1,
                        Int.serializer(),
                        obj0
                    )
                    intValue0 = 2 or intValue0
                }

                2 -> {
                    obj1 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        2,
                        Int.serializer(),
                        obj1
                    )
                    intValue0 = 4 or intValue0
                }

                3 -> {
                    // The nested message is decoded as a whole ChatMessage or as an explicit null,
                    // with the value held so far passed in as the previous one.
                    obj2 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        3,
                        ChatMessageSerializer,
                        obj2
                    )
                    intValue0 = 8 or intValue0
                }

                4 -> {
                    obj3 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        4,
                        Int.serializer(),
                        obj3
                    )
                    intValue0 = 16 or intValue0
                }

                5 -> {
                    obj4 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        5,
                        Int.serializer(),
                        obj4
                    )
                    intValue0 = 32 or intValue0
                }

                6 -> {
                    // waiting_for_peer_reply is decoded as a non-null Boolean, like ok.
                    z1 = compositeDecoder.decodeBooleanElement(serialDescriptor0, 6)
                    intValue0 = 64 or intValue0
                }

                7 -> {
                    obj5 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        7,
                        String.serializer(),
                        obj5
                    )
                    intValue0 = 128 or intValue0
                }

                8 -> {
                    obj6 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        8,
                        String.serializer(),
                        obj6
                    )
                    intValue0 = 256 or intValue0
                }

                9 -> {
                    // idempotent is the third non-null Boolean and sets bit 512 once seen.
                    z2 = compositeDecoder.decodeBooleanElement(serialDescriptor0, 9)
                    intValue0 = 512 or intValue0
                }

                10 -> {
                    obj7 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        10,
                        String.serializer(),
                        obj7
                    )
                    intValue0 = 1024 or intValue0
                }

                11 -> {
                    obj8 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        11,
                        String.serializer(),
                        obj8
                    )
                    // Index 11 sets the highest bit, 2048.
                    intValue0 = 2048 or intValue0
                }

                else -> throw UnknownFieldException(intValue3)
            }
        }
        // The structure is closed before the constructor runs, so the decoder has consumed the
        // whole object.
        compositeDecoder.endStructure(serialDescriptor0)
        // Casts restore each local's field type. For example, input with only ok=true and
        // temp_id=7 yields tempId=7, false for waitingForPeerReply and idempotent, and null for
        // all other fields.
        return TempMessageSendResponse(
            ok = z,
            tempId = obj0 as Int?,
            conversationId = obj1 as Int?,
            message = obj2 as ChatMessage?,
            remainingMessages = obj3 as Int?,
            sentCount = obj4 as Int?,
            waitingForPeerReply = z1,
            state = obj5 as String?,
            expiresAt = obj6 as String?,
            idempotent = z2,
            messageText = obj7 as String?,
            code = obj8 as String?
        )
    }

    /**
     * Fields are written in index order. Each is emitted when shouldEncodeElementDefault returns
     * true or the value differs from its default, meaning a Boolean that is true or a nullable
     * field that is non-null.
     */
    override fun serialize(encoder: Encoder, value: TempMessageSendResponse) {
        val serialDescriptor0: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor0)
        // ok is written when it is true or when the format asks for defaults. Under a format that
        // skips defaults, ok=false is left out entirely.
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor0,
                0
            ) || value.ok
        ) {
            compositeEncoder.encodeBooleanElement(serialDescriptor0, 0, value.ok)
        }
        // Each nullable field follows the same steps: compute the condition, copy the property
        // into a local, then encode that local under its index.
        val shouldEncodeElementDefault: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            1
        ) || value.tempId != null
        val intValue0: Int? = value.tempId
        if (shouldEncodeElementDefault) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                1,
                Int.serializer(),
                intValue0
            )
        }
        val shouldEncodeElementDefault2: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            2
        ) || value.conversationId != null
        val intValue1: Int? = value.conversationId
        if (shouldEncodeElementDefault2) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                2,
                Int.serializer(),
                intValue1
            )
        }
        // A non-null message is written as a nested object through ChatMessageSerializer.
        val shouldEncodeElementDefault3: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            3
        ) || value.message != null
        val chatMessage0: ChatMessage? = value.message
        if (shouldEncodeElementDefault3) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                3,
                ChatMessageSerializer,
                chatMessage0
            )
        }
        val shouldEncodeElementDefault4: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            4
        ) || value.remainingMessages != null
        val intValue2: Int? = value.remainingMessages
        if (shouldEncodeElementDefault4) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                4,
                Int.serializer(),
                intValue2
            )
        }
        val shouldEncodeElementDefault5: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            5
        ) || value.sentCount != null
        val intValue3: Int? = value.sentCount
        if (shouldEncodeElementDefault5) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                5,
                Int.serializer(),
                intValue3
            )
        }
        // waiting_for_peer_reply is written only when true, unless defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor0,
                6
            ) || value.waitingForPeerReply
        ) {
            compositeEncoder.encodeBooleanElement(
                serialDescriptor0,
                6,
                value.waitingForPeerReply
            )
        }
        val shouldEncodeElementDefault6: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            7
        ) || value.state != null
        val str: String? = value.state
        if (shouldEncodeElementDefault6) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                7,
                String.serializer(),
                str
            )
        }
        val shouldEncodeElementDefault7: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            8
        ) || value.expiresAt != null
        val str1: String? = value.expiresAt
        if (shouldEncodeElementDefault7) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                8,
                String.serializer(),
                str1
            )
        }
        // idempotent follows the same rule as the other Boolean flags: it is omitted when false
        // under a format that skips defaults.
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor0,
                9
            ) || value.idempotent
        ) {
            compositeEncoder.encodeBooleanElement(serialDescriptor0, 9, value.idempotent)
        }
        // messageText is written under its camelCase key, index 10.
        val shouldEncodeElementDefault8: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            10
        ) || value.messageText != null
        val str2: String? = value.messageText
        if (shouldEncodeElementDefault8) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                10,
                String.serializer(),
                str2
            )
        }
        // For example, a response with ok=true, tempId=7 and all else default writes only ok and
        // temp_id when defaults are skipped.
        val shouldEncodeElementDefault9: Boolean = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            11
        ) || value.code != null
        val str3: String? = value.code
        if (shouldEncodeElementDefault9) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                11,
                String.serializer(),
                str3
            )
        }
        // Closes the structure after the last element, index 11, has been considered.
        compositeEncoder.endStructure(serialDescriptor0)
    }
}
