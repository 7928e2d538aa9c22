/*
 * Converts ArticleActionResponse to and from a structured format through kotlinx.serialization,
 * using a six-element descriptor whose order gives each field its index. childSerializers supplies
 * one serializer per index in that same order. deserialize collects each key into a local
 * variable, in whatever order the decoder reports keys, and calls the constructor once at the end.
 * serialize writes the fields in ascending index order and skips values still at their defaults
 * unless the format asks for defaults. The descriptor, childSerializers, the decode branches and
 * the encode steps must all agree on the index of each field.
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
 * The opt-in is required because the library marks PluginGeneratedSerialDescriptor and
 * GeneratedSerializer as internal API.
 */
@OptIn(InternalSerializationApi::class)
object ArticleActionResponseSerializer : GeneratedSerializer<ArticleActionResponse> {
    /**
     * Element names are the exact keys matched on input and written on output. The true flag marks
     * every element optional, so input lacking any key still decodes and the field takes the
     * fallback set in deserialize.
     */
    override val descriptor: SerialDescriptor = run {
        // The count 6 must equal the number of addElement calls below, and `this` ties the
        // descriptor to this serializer.
        val serialDescriptor0 = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ArticleActionResponse", this, 6)
        serialDescriptor0.addElement("ok", true)
        serialDescriptor0.addElement("active", true)
        serialDescriptor0.addElement("like_count", true)
        serialDescriptor0.addElement("comment_count", true)
        serialDescriptor0.addElement("comment_id", true)
        serialDescriptor0.addElement("message", true)
        serialDescriptor0
    }

    /**
     * Index 0 is a non-null Boolean for ok, index 1 a nullable Boolean, indices 2 to 4 nullable
     * Int and index 5 a nullable String. Reordering this array without reordering the descriptor
     * breaks the pairing.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val booleanSerializer0: KSerializer<Boolean> = Boolean.serializer()
        val serializer0: KSerializer<out Any?> = booleanSerializer0.nullable
        val intSerializer0: KSerializer<Int> = Int.serializer()
        val serializer1: KSerializer<out Any?> = intSerializer0.nullable
        val serializer2: KSerializer<out Any?> = intSerializer0.nullable
        val serializer3: KSerializer<out Any?> = intSerializer0.nullable
        return arrayOf(booleanSerializer0, serializer0, serializer1, serializer2, serializer3, String.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): ArticleActionResponse {
        val serialDescriptor0: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor0)
        // Locals start at the values used when a key is absent: false for ok and null for the
        // others. The constructor call below receives these directly instead of relying on the
        // class's own defaults.
        var zDecodeBooleanElement = false
        // Each decoded index ORs bit 1 shl index into this mask. Reading like_count (index 2) adds
        // 4, and reading all six keys gives 63.
        var intValue0 = 0
        var obj0: Any? = null
        var obj1: Any? = null
        var obj2: Any? = null
        var obj3: Any? = null
        var obj4: Any? = null
        var z = true
        while (z) {
            // The decoder returns the index of the next key it finds, so keys may arrive in any
            // order. -1 marks the end of the object and stops the loop, and any index outside 0..5
            // throws UnknownFieldException.
            val intValue1: Int = compositeDecoder.decodeElementIndex(serialDescriptor0)
            when (intValue1) {
                -1 -> z = false
                0 -> {
                    // ok is the only element read as a plain Boolean with no nullable wrapper.
                    zDecodeBooleanElement = compositeDecoder.decodeBooleanElement(serialDescriptor0, 0)
                    intValue0 = 1 or intValue0
                }
                1 -> {
                    // Nullable decoding accepts an explicit null as well as a value, and the value
                    // already held is passed in as the previous one.
                    obj0 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        1,
                        Boolean.serializer(),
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
                    obj2 = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor0,
                        3,
                        Int.serializer(),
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
                        String.serializer(),
                        obj4
                    )
                    intValue0 = 32 or intValue0
                }
                else -> throw UnknownFieldException(intValue1)
            }
        }
        // The structure is closed after the loop and before the instance is built, so the decoder
        // finishes consuming the object first.
        compositeDecoder.endStructure(serialDescriptor0)
        // Each Any? local is cast back to its field's type. For example, input containing only ok
        // set to true yields ok=true and null for every other field.
        return ArticleActionResponse(
            ok = zDecodeBooleanElement,
            active = obj0 as Boolean?,
            likeCount = obj1 as Int?,
            commentCount = obj2 as Int?,
            commentId = obj3 as Int?,
            message = obj4 as String?
        )
    }

    /**
     * Each element is written only when shouldEncodeElementDefault returns true or the value
     * differs from its default, meaning ok is true or a nullable field is non-null.
     */
    override fun serialize(encoder: Encoder, value: ArticleActionResponse) {
        val serialDescriptor0: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor0)
        // For example, under a format that does not encode defaults, ok=false with likeCount=3 and
        // everything else null writes only the like_count element.
        var shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            0
        ) || value.ok
        if (shouldEncodeElementDefault) {
            compositeEncoder.encodeBooleanElement(serialDescriptor0, 0, value.ok)
        }
        shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            1
        ) || value.active != null
        if (shouldEncodeElementDefault) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                1,
                Boolean.serializer(),
                value.active
            )
        }
        shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            2
        ) || value.likeCount != null
        if (shouldEncodeElementDefault) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                2,
                Int.serializer(),
                value.likeCount
            )
        }
        shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            3
        ) || value.commentCount != null
        if (shouldEncodeElementDefault) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                3,
                Int.serializer(),
                value.commentCount
            )
        }
        shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            4
        ) || value.commentId != null
        if (shouldEncodeElementDefault) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                4,
                Int.serializer(),
                value.commentId
            )
        }
        // message is the last element, index 5, so it is written after every count and id.
        shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(
            serialDescriptor0,
            5
        ) || value.message != null
        if (shouldEncodeElementDefault) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor0,
                5,
                String.serializer(),
                value.message
            )
        }
        // Closes the structure opened above; this must come after the last element is written.
        compositeEncoder.endStructure(serialDescriptor0)
    }
}
