/*
 * Converts MomentPublishResponse to and from a structured format by hand, element by element,
 * through kotlinx.serialization's composite encoder and decoder. The descriptor fixes four
 * optional elements by index: ok, moment_id, message and code. childSerializers, deserialize and
 * serialize all address these elements by the same indices, so the four places must stay aligned.
 * Decoding fills locals that start at false or null and builds the object once the input ends.
 * Encoding skips any element still at that starting value unless the format asks for defaults.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
internal object MomentPublishResponseSerializer : GeneratedSerializer<MomentPublishResponse> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.MomentPublishResponse", this, 4).apply {
			// The true flag marks each element optional, so input lacking any key still decodes.
			// The strings are the wire keys, not the property names.
			addElement("ok", true)
			addElement("moment_id", true)
			addElement("message", true)
			addElement("code", true)
		}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		BooleanSerializer,
		IntSerializer.nullable,
		StringSerializer.nullable,
		StringSerializer.nullable,
	)

	override fun deserialize(decoder: Decoder): MomentPublishResponse {
		val descriptor = descriptor
		val composite = decoder.beginStructure(descriptor)
		var mask = 0
		var ok = false
		var momentId: Int? = null
		var message: String? = null
		var code: String? = null
		var loop = true
		while (loop) {
			val index = composite.decodeElementIndex(descriptor)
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
					// Passes the value decoded so far as the previous value. A missing key, or one
					// given as null, leaves momentId null.
					momentId = composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer, momentId)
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
		return MomentPublishResponse(ok, momentId, message, code)
	}

	override fun serialize(encoder: Encoder, value: MomentPublishResponse) {
		val descriptor = descriptor
		val composite = encoder.beginStructure(descriptor)
		val f0 = value.code
		val f1 = value.message
		val f2 = value.momentId
		val f3 = value.ok
		// Writes indices in descriptor order even though the locals were read in reverse. With
		// defaults off, ok = false, momentId = 7 and null texts encode only moment_id = 7.
		if (composite.shouldEncodeElementDefault(descriptor, 0) || f3) {
			composite.encodeBooleanElement(descriptor, 0, f3)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 1) || f2 != null) {
			composite.encodeNullableSerializableElement(descriptor, 1, IntSerializer, f2)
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
