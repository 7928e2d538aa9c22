/*
 * Encodes and decodes FavoriteResponse, whose three elements are all optional, so any subset of
 * them, including none, decodes without error. deserialize starts from false and nulls and
 * replaces only the values the input supplies. serialize omits any element still at that starting
 * value unless the format asks for defaults, so the two directions round-trip.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FavoriteResponseSerializer : GeneratedSerializer<FavoriteResponse> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.FavoriteResponse", FavoriteResponseSerializer, 3).apply {
				// Every element is optional, which is why deserialize does no missing-field check.
				addElement("ok", true)
				addElement("active", true)
				addElement("message", true)
			}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			Boolean.serializer(),
			Boolean.serializer().nullable,
			String.serializer().nullable,
		)

	override fun deserialize(decoder: Decoder): FavoriteResponse =
		decoder.beginStructure(descriptor).run {
				// Bit n of seen marks element n as read.
				var seen = 0
				// false is the value kept when ok is absent, and it is also the value serialize
				// treats as the default and leaves out.
				var ok = false
				var active: Boolean? = null
				var message: String? = null
				var reading = true
				while (reading) {
					val index =
						decodeElementIndex(descriptor)
					when (index) {
						-1 -> {
								reading = false
							}
						
						0 -> {
								ok = decodeBooleanElement(descriptor, 0)
								seen = seen or 1
							}
						
						1 -> {
								active = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), active)
								seen = seen or 2
							}
						
						2 -> {
								message = decodeNullableSerializableElement(descriptor, 2, String.serializer(), message)
								seen = seen or 4
							}
						
						else -> {
								throw UnknownFieldException(index)
							}
						
					}
				}
				
				endStructure(descriptor)
				// An empty object yields FavoriteResponse(false, null, null).
				FavoriteResponse(ok, active, message)
			}

	override fun serialize(encoder: Encoder, value: FavoriteResponse) =
		encoder.beginStructure(descriptor).run {
				// ok is written only when it is true or when defaults are requested, so ok = false
				// is sent by leaving the key out.
				if (shouldEncodeElementDefault(descriptor, 0) || value.ok) {
						encodeBooleanElement(descriptor, 0, value.ok)
					}
				
				if (shouldEncodeElementDefault(descriptor, 1) || value.active != null) {
						encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.active)
					}
				
				if (shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
						encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.message)
					}
				
				endStructure(descriptor)
			}
}
