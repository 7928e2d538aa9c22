/*
 * Encodes and decodes GroupJoinRequestResponse from four optional elements, taking the items list
 * serializer from slot 1 of GroupJoinRequestResponse.childSerializers. Decoding starts from false,
 * an empty list and nulls, so any missing key keeps that value. Encoding drops elements still at
 * those values unless the format asks for defaults. Both directions and childSerializers must
 * agree on the slot index used for the list.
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
object GroupJoinRequestResponseSerializer : GeneratedSerializer<GroupJoinRequestResponse> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupJoinRequestResponse", GroupJoinRequestResponseSerializer, 4).apply {
				addElement("ok", true)
				addElement("items", true)
				addElement("message", true)
				addElement("code", true)
			}

	/**
	 * Only slot 1 of the shared array is read, and it must hold a non-null lazy or the !! throws.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
			val lazySerializers =
				GroupJoinRequestResponse.childSerializers
			return arrayOf(
				Boolean.serializer(),
				lazySerializers[1]!!.value,
				String.serializer().nullable,
				String.serializer().nullable,
			)
		}

	override fun deserialize(decoder: Decoder): GroupJoinRequestResponse =
		decoder.beginStructure(descriptor).run {
				val lazySerializers =
					GroupJoinRequestResponse.childSerializers
				// Bit n of seen marks element n as read.
				var seen = 0
				var ok = false
				// null marks items as not yet read, and it becomes an empty list when the response
				// is built.
				var items: List<*>? =
					null
				var message: String? =
					null
				var code: String? =
					null
				var reading = true
				while (reading) {
					val index =
						decodeElementIndex(descriptor)
					when (index) {
						-1 -> {
								reading = false
							}
						
						0 -> {
								ok =
									decodeBooleanElement(descriptor, 0)
								seen = seen or 1
							}
						
						1 -> {
								// The earlier value is passed back in, so a repeated items key may
								// be merged into what was already read instead of replacing it.
								items =
									decodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value, items) as List<*>?
								seen = seen or 2
							}
						
						2 -> {
								message =
									decodeNullableSerializableElement(descriptor, 2, String.serializer(), message)
								seen = seen or 4
							}
						
						3 -> {
								code =
									decodeNullableSerializableElement(descriptor, 3, String.serializer(), code)
								seen = seen or 8
							}
						
						else -> {
								throw UnknownFieldException(index)
							}
						
					}
				}
				
				// Input carrying only ok and code yields ok true, an empty items list, a null
				// message and that code.
				endStructure(descriptor)
				// seen tells absent elements from decoded ones; an absent items list stays empty.
				@Suppress("UNCHECKED_CAST")
				GroupJoinRequestResponse(ok, (items ?: emptyList<GroupJoinRequest>()) as List<GroupJoinRequest>, message, code)
			}

	override fun serialize(encoder: Encoder, value: GroupJoinRequestResponse) =
		encoder.beginStructure(descriptor).run {
				val lazySerializers =
					GroupJoinRequestResponse.childSerializers
				if (shouldEncodeElementDefault(descriptor, 0) || value.ok) {
						encodeBooleanElement(descriptor, 0, value.ok)
					}
				
				// An empty items list compares equal to emptyList and is left out, which decodes
				// back to the same empty list.
				if (shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<Any?>()) {
						// The cast gives the untyped lazy serializer the element type that
						// encodeSerializableElement needs for value.items.
						encodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value as KSerializer<List<GroupJoinRequest>>, value.items)
					}
				
				if (shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
						encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.message)
					}
				
				if (shouldEncodeElementDefault(descriptor, 3) || value.code != null) {
						encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.code)
					}
				
				endStructure(descriptor)
			}
}
