/*
 * Converts OAuthConsent to and from kotlinx.serialization formats across twelve elements, all of
 * them declared optional. Element indices tie together the descriptor, the childSerializers array,
 * the when branches in deserialize and the bit positions of the seen mask, so all four must stay
 * in the same order. deserialize runs no missing-field check of its own; it hands the raw seen
 * mask to the OAuthConsent constructor together with whatever values were read. serialize skips an
 * element when it holds its omission value, unless the format asks for defaults. The omission
 * value is the empty string for client_id and app_name, the empty list for scope and scopes, and
 * null for the rest.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object OAuthConsentSerializer : kotlinx.serialization.internal.GeneratedSerializer<OAuthConsent> {
    /**
     * All twelve elements are added with isOptional set to true, so the descriptor marks none of
     * them as required.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.OAuthConsent", this, 12).apply {
                addElement("client_id", true)
                addElement("app_name", true)
                addElement("partner_name", true)
                addElement("app_logo_url", true)
                addElement("environment", true)
                addElement("client_status", true)
                addElement("partner_status", true)
                addElement("scope", true)
                addElement("scopes", true)
                addElement("created_at", true)
                addElement("granted_at", true)
                addElement("last_used_at", true)
        }

    /**
     * Indices 0 and 1 are non-null strings, and indices 2 to 6 and 9 to 11 are nullable strings.
     * Indices 7 and 8 are taken unchanged from OAuthConsent.childSerializers and are not wrapped
     * in nullable, which matches the non-null list types used for scope and scopes in serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cloneSerializers = OAuthConsent.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            cloneSerializers[7].value,
            cloneSerializers[8].value,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): OAuthConsent {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val decode: CompositeDecoder = decoder.beginStructure(descriptor)
        val cloneSerializers = OAuthConsent.childSerializers
        // Every local starts as null, including those for the non-null string and list elements.
        // An element absent from the input therefore reaches the constructor as null, with its bit
        // clear in seen.
        var scopes: List<String>? = null
        var lastUsedAt: String? = null
        var createdAt: String? = null
        var grantedAt: String? = null
        var clientId: String? = null
        var appName: String? = null
        var partnerName: String? = null
        var appLogoUrl: String? = null
        var environment: String? = null
        var clientStatus: String? = null
        var partnerStatus: String? = null
        var scope: List<String>? = null
        // Bit mask of the elements read from the input
        var seen = 0
        var flag = true
        // Reads until decodeElementIndex returns -1, with each branch recording 1 shl index in
        // seen. For example, input carrying only client_id and scopes ends with seen = 1 or 256 =
        // 257.
        while (flag) {
            val index: Int = decode.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    flag = false
                }
                0 -> {
                    // client_id and app_name are read with decodeStringElement, which yields a
                    // non-null string, unlike the nullable decode used for the other string
                    // elements.
                    clientId = decode.decodeStringElement(descriptor, 0)
                    seen = (seen or 1)
                }
                1 -> {
                    appName = decode.decodeStringElement(descriptor, 1)
                    seen = (seen or 2)
                }
                2 -> {
                    partnerName = decode.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        partnerName
                    )
                    seen = (seen or 4)
                }
                3 -> {
                    appLogoUrl = decode.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        appLogoUrl
                    )
                    seen = (seen or 8)
                }
                4 -> {
                    environment = decode.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        environment
                    )
                    seen = (seen or 16)
                }
                5 -> {
                    clientStatus = decode.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        clientStatus
                    )
                    seen = (seen or 32)
                }
                6 -> {
                    partnerStatus = decode.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        String.serializer(),
                        partnerStatus
                    )
                    seen = (seen or 64)
                }
                7 -> {
                    // scope and scopes use decodeSerializableElement rather than the nullable
                    // variant, with the list serializer from index 7 (and index 8 below) of
                    // childSerializers, the same ones serialize uses.
                    scope = decode.decodeSerializableElement(
                        descriptor,
                        7,
                        cloneSerializers[7].value as KSerializer<List<String>>,
                        scope
                    )
                    seen = (seen or 128)
                }
                8 -> {
                    scopes = decode.decodeSerializableElement(
                        descriptor,
                        8,
                        cloneSerializers[8].value as KSerializer<List<String>>,
                        scopes
                    )
                    seen = (seen or 256)
                }
                9 -> {
                    createdAt = decode.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        String.serializer(),
                        createdAt
                    )
                    seen = (seen or 512)
                }
                10 -> {
                    grantedAt = decode.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        String.serializer(),
                        grantedAt
                    )
                    seen = (seen or 1024)
                }
                11 -> {
                    lastUsedAt = decode.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        String.serializer(),
                        lastUsedAt
                    )
                    seen = (seen or 2048)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure before the object is built; any error the decoder raises at the end
        // of input surfaces here.
        decode.endStructure(descriptor)
        // seen is passed as the first argument alongside the twelve values. Unlike
        // MomentActionRequestSerializer, no throwMissingFieldException call runs here, which is
        // consistent with every element being declared optional.
        return OAuthConsent(
            seen,
            clientId,
            appName,
            partnerName,
            appLogoUrl,
            environment,
            clientStatus,
            partnerStatus,
            scope,
            scopes,
            createdAt,
            grantedAt,
            lastUsedAt
        )
    }

    /**
     * All property values are read into locals before beginStructure. Writing still follows index
     * order, 0 to 11.
     */
    override fun serialize(encoder: Encoder, value: OAuthConsent) {
        val lastUsedAt: String? = value.lastUsedAt
        val grantedAt: String? = value.grantedAt
        val createdAt: String? = value.createdAt
        val scopes: List<String> = value.scopes
        val scope: List<String> = value.scope
        val partnerStatus: String? = value.partnerStatus
        val clientStatus: String? = value.clientStatus
        val environment: String? = value.environment
        val appLogoUrl: String? = value.appLogoUrl
        val partnerName: String? = value.partnerName
        val appName: String = value.appName
        val clientId: String = value.clientId
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = this.descriptor
        val encode: CompositeEncoder = encoder.beginStructure(descriptor)
        val cloneSerializers = OAuthConsent.childSerializers
        // client_id and app_name are skipped when they equal the empty string, unless
        // shouldEncodeElementDefault returns true for their index.
        if (encode.shouldEncodeElementDefault(descriptor, 0) || clientId != "") {
            encode.encodeStringElement(descriptor, 0, clientId)
        }
        if (encode.shouldEncodeElementDefault(descriptor, 1) || appName != "") {
            encode.encodeStringElement(descriptor, 1, appName)
        }
        // The nullable strings at indices 2 to 6 are written only when non-null or when defaults
        // are requested.
        if (encode.shouldEncodeElementDefault(descriptor, 2) || partnerName != null) {
            encode.encodeNullableSerializableElement(descriptor, 2, String.serializer(), partnerName)
        }
        if (encode.shouldEncodeElementDefault(descriptor, 3) || appLogoUrl != null) {
            encode.encodeNullableSerializableElement(descriptor, 3, String.serializer(), appLogoUrl)
        }
        if (encode.shouldEncodeElementDefault(descriptor, 4) || environment != null) {
            encode.encodeNullableSerializableElement(descriptor, 4, String.serializer(), environment)
        }
        if (encode.shouldEncodeElementDefault(descriptor, 5) || clientStatus != null) {
            encode.encodeNullableSerializableElement(descriptor, 5, String.serializer(), clientStatus)
        }
        if (encode.shouldEncodeElementDefault(descriptor, 6) || partnerStatus != null) {
            encode.encodeNullableSerializableElement(descriptor, 6, String.serializer(), partnerStatus)
        }
        // The comparison uses List equality, so any empty list, whatever its implementation,
        // counts as equal and is skipped. For example, scope = ["read"] is written as element 7,
        // while scope = [] is omitted under default settings.
        val emptyList: List<String> = emptyList()
        if (encode.shouldEncodeElementDefault(descriptor, 7) || scope != emptyList) {
            // The cast only restates the element type; the serializer is the one that
            // childSerializers returns for index 7.
            encode.encodeSerializableElement(descriptor, 7, cloneSerializers[7].value as KSerializer<List<String>>, scope)
        }
        if (encode.shouldEncodeElementDefault(descriptor, 8) || scopes != emptyList) {
            encode.encodeSerializableElement(descriptor, 8, cloneSerializers[8].value as KSerializer<List<String>>, scopes)
        }
        // created_at, granted_at and last_used_at follow the same rule as the other nullable
        // strings: null is omitted unless defaults are requested.
        if (encode.shouldEncodeElementDefault(descriptor, 9) || createdAt != null) {
            encode.encodeNullableSerializableElement(descriptor, 9, String.serializer(), createdAt)
        }
        if (encode.shouldEncodeElementDefault(descriptor, 10) || grantedAt != null) {
            encode.encodeNullableSerializableElement(descriptor, 10, String.serializer(), grantedAt)
        }
        if (encode.shouldEncodeElementDefault(descriptor, 11) || lastUsedAt != null) {
            encode.encodeNullableSerializableElement(descriptor, 11, String.serializer(), lastUsedAt)
        }
        // Closes the structure opened by beginStructure after element 11.
        encode.endStructure(descriptor)
    }
}
