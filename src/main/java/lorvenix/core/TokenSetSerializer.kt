/*
 * Converts TokenSet to and from a structured format with three optional elements, access_token,
 * refresh_token and expires_in, addressed by indices 0 to 2 throughout. Both tokens are nullable
 * strings that decode as null when absent, and expires_in is a Long. deserialize collects
 * whichever keys arrive, in any order, before building the TokenSet in the order access token,
 * refresh token, expiry. serialize writes them back in index order, leaving out nulls and a zero
 * expiry unless defaults are encoded.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
internal object TokenSetSerializer : GeneratedSerializer<TokenSet> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.TokenSet", this, 3).apply {
			addElement("access_token", true)
			addElement("refresh_token", true)
			addElement("expires_in", true)
		}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		StringSerializer.nullable,
		StringSerializer.nullable,
		LongSerializer,
	)

	override fun deserialize(decoder: Decoder): TokenSet {
		val descriptor = descriptor
		val composite = decoder.beginStructure(descriptor)
		var mask = 0
		var accessToken: String? = null
		var refreshToken: String? = null
		var expiresIn = 0L
		var loop = true
		while (loop) {
			val index = composite.decodeElementIndex(descriptor)
			if (index == CompositeDecoder.DECODE_DONE) {
				loop = false
				continue
			}
			when (index) {
				0 -> {
					// Passes the value decoded so far as the previous value. An explicit null in
					// the input yields a null token rather than an error.
					accessToken = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, accessToken)
					mask = mask or 1
				}

				1 -> {
					refreshToken = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, refreshToken)
					mask = mask or 2
				}

				2 -> {
					// expires_in is a non-null Long. The 0 it starts with is the model's default,
					// kept when the key is absent.
					expiresIn = composite.decodeLongElement(descriptor, 2)
					mask = mask or 4
				}

				else -> throw UnknownFieldException(index)
			}
		}
		composite.endStructure(descriptor)
		return TokenSet(accessToken, refreshToken, expiresIn)
	}

	override fun serialize(encoder: Encoder, value: TokenSet) {
		val descriptor = descriptor
		val composite = encoder.beginStructure(descriptor)
		val f0 = value.expiresIn
		val f1 = value.refreshToken
		val f2 = value.accessToken
		// Index 0 is the access token even though its local is f2, because the locals are read in
		// reverse order.
		if (composite.shouldEncodeElementDefault(descriptor, 0) || f2 != null) {
			composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, f2)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 1) || f1 != null) {
			composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, f1)
		}
		// Example with defaults off: expiresIn = 3600 writes expires_in = 3600, while expiresIn =
		// 0 omits the key, which decodes back to 0.
		if (composite.shouldEncodeElementDefault(descriptor, 2) || f0 != 0L) {
			composite.encodeLongElement(descriptor, 2, f0)
		}
		composite.endStructure(descriptor)
	}
}
