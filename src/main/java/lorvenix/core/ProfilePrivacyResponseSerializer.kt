/*
 * Reads and writes ProfilePrivacyResponse by hand through kotlinx.serialization, mapping four
 * optional elements (ok, settings, message and code) to fixed indices. The descriptor,
 * childSerializers, deserialize and serialize must all agree on these indices. The settings
 * element is delegated as a nested structure to ProfilePrivacySettingsSerializer; the rest are a
 * boolean and two nullable strings. Decoding loops over whatever keys arrive, in any order, then
 * constructs the response. Encoding drops each element still equal to false or null unless the
 * format is set to encode defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
internal object ProfilePrivacyResponseSerializer : GeneratedSerializer<ProfilePrivacyResponse> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ProfilePrivacyResponse", this, 4).apply {
			addElement("ok", true)
			addElement("settings", true)
			addElement("message", true)
			addElement("code", true)
		}

	/**
	 * Entries follow descriptor indices, so index 1 here must be the same settings serializer used
	 * when decoding and encoding that element.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		BooleanSerializer,
		ProfilePrivacySettingsSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
	)

	override fun deserialize(decoder: Decoder): ProfilePrivacyResponse {
		val descriptor = descriptor
		val composite = decoder.beginStructure(descriptor)
		var mask = 0
		var ok = false
		var settings: ProfilePrivacySettings? = null
		var message: String? = null
		var code: String? = null
		var loop = true
		while (loop) {
			val index = composite.decodeElementIndex(descriptor)
			// Only DECODE_DONE ends the loop, and a decoder index outside 0 to 3 throws
			// UnknownFieldException.
			if (index == CompositeDecoder.DECODE_DONE) {
				loop = false
				continue
			}
			when (index) {
				0 -> {
					ok = composite.decodeBooleanElement(descriptor, 0)
					mask = mask or 1
				}

				1 -> {
					settings = composite.decodeNullableSerializableElement(descriptor, 1, ProfilePrivacySettingsSerializer, settings)
					mask = mask or 2
				}

				2 -> {
					message = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, message)
					mask = mask or 4
				}

				3 -> {
					code = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, code)
					mask = mask or 8
				}

				else -> throw UnknownFieldException(index)
			}
		}
		composite.endStructure(descriptor)
		// Keys never seen leave ok false and settings, message and code null. An empty object
		// therefore decodes to a response with every field at those values.
		return ProfilePrivacyResponse(ok, settings, message, code)
	}

	override fun serialize(encoder: Encoder, value: ProfilePrivacyResponse) {
		val descriptor = descriptor
		val composite = encoder.beginStructure(descriptor)
		val f0 = value.code
		val f1 = value.message
		val f2 = value.settings
		val f3 = value.ok
		if (composite.shouldEncodeElementDefault(descriptor, 0) || f3) {
			composite.encodeBooleanElement(descriptor, 0, f3)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 1) || f2 != null) {
			composite.encodeNullableSerializableElement(descriptor, 1, ProfilePrivacySettingsSerializer, f2)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 2) || f1 != null) {
			composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, f1)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 3) || f0 != null) {
			composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, f0)
		}
		composite.endStructure(descriptor)
	}
}
