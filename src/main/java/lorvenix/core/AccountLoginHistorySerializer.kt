/*
 * Converts AccountLoginHistory records to and from a structured format such as JSON, mapping eight
 * properties to snake_case keys at fixed indices 0 to 7. The descriptor fixes each key's name and
 * position, childSerializers gives each element's type at the same position, and serialize and
 * deserialize both address elements by those indices, so all four must change together when a
 * field is added or moved. Encoding leaves out fields still at their defaults unless the format
 * asks for defaults. Decoding accepts keys in any order and fills absent ones with 0 or null.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AccountLoginHistorySerializer : GeneratedSerializer<AccountLoginHistory> {
    /**
     * Positions match the descriptor: two non-null Ints for id and user_id, then six nullable
     * Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    /**
     * Each element is marked optional (second argument true), which is what lets deserialize
     * succeed when a key is missing; the count 8 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.AccountLoginHistory", this, 8).apply {
            addElement("id", true)
            addElement("user_id", true)
            addElement("result", true)
            addElement("reason", true)
            addElement("ip", true)
            addElement("device_id", true)
            addElement("app_id", true)
            addElement("created_at", true)
        }

    override fun serialize(encoder: Encoder, value: AccountLoginHistory) {
        val output = encoder.beginStructure(descriptor)
        // A field is written when the format wants defaults or the value differs from its default;
        // with defaults off, AccountLoginHistory(id = 5, userId = 0, result = "ok", rest null)
        // encodes as only id 5 and result "ok".
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
            output.encodeIntElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.userId != 0) {
            output.encodeIntElement(descriptor, 1, value.userId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.result != null) {
            // The plain String serializer is passed because encodeNullableSerializableElement
            // itself handles null; with defaults off this branch only runs for non-null values
            // anyway.
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.result)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.reason != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.reason)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.ip != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.ip)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.deviceId != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.deviceId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.appId != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.appId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.createdAt != null) {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.createdAt)
        }
        // endStructure must close the structure opened by beginStructure, or the output is left
        // unfinished.
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AccountLoginHistory {
        return decoder.decodeStructure(descriptor) {
            // Nulls here mark keys not yet seen, including the two Int fields, which are resolved
            // to 0 at construction.
            var id: Int? = null
            var userId: Int? = null
            var result: String? = null
            var reason: String? = null
            var ip: String? = null
            var deviceId: String? = null
            var appId: String? = null
            var createdAt: String? = null
            var input = true
            while (input) {
                // Reads one key index per pass until DECODE_DONE; a repeated key simply overwrites
                // the earlier value.
                val index = decodeElementIndex(descriptor)
                // Any index other than DECODE_DONE or 0 to 7 reaches the else branch and throws
                // UnknownFieldException.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> input = false
                    0 -> {
                        id = decodeIntElement(descriptor, 0)
                    }
                    1 -> {
                        userId = decodeIntElement(descriptor, 1)
                    }
                    2 -> {
                        // The current value is passed as the previous one, so a later occurrence
                        // of the same key replaces it.
                        result = decodeNullableSerializableElement(descriptor, 2, String.serializer(), result)
                    }
                    3 -> {
                        reason = decodeNullableSerializableElement(descriptor, 3, String.serializer(), reason)
                    }
                    4 -> {
                        ip = decodeNullableSerializableElement(descriptor, 4, String.serializer(), ip)
                    }
                    5 -> {
                        deviceId = decodeNullableSerializableElement(descriptor, 5, String.serializer(), deviceId)
                    }
                    6 -> {
                        appId = decodeNullableSerializableElement(descriptor, 6, String.serializer(), appId)
                    }
                    7 -> {
                        createdAt = decodeNullableSerializableElement(descriptor, 7, String.serializer(), createdAt)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Arguments are positional and must follow the constructor's order; input {"user_id":
            // 7} yields id 0, userId 7 and six null strings.
            AccountLoginHistory(id ?: 0, userId ?: 0, result, reason, ip, deviceId, appId, createdAt)
        }
    }
}
