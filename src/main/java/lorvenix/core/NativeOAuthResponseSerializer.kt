/*
 * Converts NativeOAuthResponse to and from any kotlinx.serialization format by hand, field by
 * field. The descriptor fixes thirteen element names and their indexes 0 to 12. childSerializers,
 * deserialize and serialize all address fields by those same indexes, so adding, removing or
 * reordering an element means changing all four places together. Decoding starts every field at
 * its default, overwrites only the elements present in the input, and builds the object after the
 * structure ends. Encoding writes an element only when it differs from that same default or when
 * the encoder asks for defaults, so a round trip gives omitted fields back the values they had.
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
object NativeOAuthResponseSerializer : GeneratedSerializer<NativeOAuthResponse> {
    /**
     * Each element is marked optional, so input may leave out any of the thirteen keys. The order
     * of the addElement calls gives the indexes 0 to 12 used below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.NativeOAuthResponse", this, 13).apply {
            addElement("ok", true)
            addElement("status", true)
            addElement("client_id", true)
            addElement("app_name", true)
            addElement("app_logo_url", true)
            addElement("partner_name", true)
            addElement("redirect_uri", true)
            addElement("scope", true)
            addElement("scope_labels", true)
            addElement("needs_consent", true)
            addElement("redirect_url", true)
            addElement("message", true)
            addElement("error", true)
        }

    /**
     * Positions must match the descriptor's indexes: booleans at 0 and 9, the two list serializers
     * for scope and scope_labels at 7 and 8, and nullable strings everywhere else. The list
     * serializers come from entries 7 and 8 of NativeOAuthResponse.childSerializers, where the !!
     * throws a NullPointerException if either entry is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val scopeSerializers = NativeOAuthResponse.childSerializers
        return arrayOf(
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            scopeSerializers[7]!!.value,
            scopeSerializers[8]!!.value,
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): NativeOAuthResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Looked up once, so that cases 7 and 8 use the same list serializers that
        // childSerializers reports.
        val scopeSerializers = NativeOAuthResponse.childSerializers
        // "ok" and "needs_consent" default to true when absent
        var ok = true
        // Nullable fields start at null, which is the same default that serialize treats as absent
        // and skips.
        var status: String? = null
        var clientId: String? = null
        var appName: String? = null
        var appLogoUrl: String? = null
        var partnerName: String? = null
        var redirectUri: String? = null
        // The lists stay null until decoded, so an absent key can be detected; the constructor
        // call below turns null into an empty list.
        var scope: List<String>? = null
        var scopeLabels: List<String>? = null
        var needsConsent = true
        var redirectUrl: String? = null
        var message: String? = null
        var error: String? = null
        var running = true

        // Reads elements in whatever order the input gives them until DECODE_DONE. A key that
        // appears twice keeps the later value, and the nullable cases pass the current value in as
        // the previous one.
        while (running) {
            // Any index outside 0 to 12, other than DECODE_DONE, ends decoding with
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> running = false
                0 -> ok = composite.decodeBooleanElement(descriptor, 0)
                1 -> status = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), status)
                2 -> clientId = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), clientId)
                3 -> appName = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), appName)
                4 -> appLogoUrl = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), appLogoUrl)
                5 -> partnerName = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), partnerName)
                6 -> redirectUri = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), redirectUri)
                7 -> scope = composite.decodeSerializableElement(descriptor, 7, scopeSerializers[7]!!.value as KSerializer<List<String>>, scope)
                8 -> scopeLabels = composite.decodeSerializableElement(descriptor, 8, scopeSerializers[8]!!.value as KSerializer<List<String>>, scopeLabels)
                9 -> needsConsent = composite.decodeBooleanElement(descriptor, 9)
                10 -> redirectUrl = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), redirectUrl)
                11 -> message = composite.decodeNullableSerializableElement(descriptor, 11, String.serializer(), message)
                12 -> error = composite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), error)
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure must follow the loop and come before the object is built, so the decoder
        // can finish reading this structure.
        composite.endStructure(descriptor)
        // Example: the input {"ok": false, "scope": ["a"]} yields ok=false, scope=[a],
        // scopeLabels=[], needsConsent=true and null for every string.
        return NativeOAuthResponse(
            ok = ok,
            status = status,
            clientId = clientId,
            appName = appName,
            appLogoUrl = appLogoUrl,
            partnerName = partnerName,
            redirectUri = redirectUri,
            scope = scope ?: emptyList(),
            scopeLabels = scopeLabels ?: emptyList(),
            needsConsent = needsConsent,
            redirectUrl = redirectUrl,
            message = message,
            error = error,
        )
    }

    override fun serialize(encoder: Encoder, value: NativeOAuthResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val scopeSerializers = NativeOAuthResponse.childSerializers

        // Each block writes its element when the encoder asks for defaults or when the value
        // differs from the default used in deserialize. For ok that default is true, so otherwise
        // only false is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || !value.ok) {
            composite.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.status != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.status)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.clientId != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.clientId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.appName != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.appName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.appLogoUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.appLogoUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.partnerName != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.partnerName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.redirectUri != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.redirectUri)
        }
        // The list test uses structural equality, so any non-empty scope is written and an empty
        // one is skipped unless defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.scope != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 7, scopeSerializers[7]!!.value as KSerializer<List<String>>, value.scope)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.scopeLabels != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 8, scopeSerializers[8]!!.value as KSerializer<List<String>>, value.scopeLabels)
        }
        // Like ok, needs_consent defaults to true, so with defaults off only false is written.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || !value.needsConsent) {
            composite.encodeBooleanElement(descriptor, 9, value.needsConsent)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.redirectUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.redirectUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.message != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.message)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.error != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.error)
        }

        // Closes the structure opened above; skipped elements leave nothing in the output.
        composite.endStructure(descriptor)
    }
}
