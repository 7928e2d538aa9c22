/*
 * Encodes and decodes GroupActivityResponse with seven optional elements, two of them lists whose
 * serializers come from the shared GroupActivityResponse.childSerializers array. Slots 1 and 2 of
 * that array are read with !! and .value, so they must hold non-null lazies, and both directions
 * and childSerializers fetch them the same way. deserialize fills absent elements with false, 0,
 * empty lists or null. serialize leaves out any element that still equals those values unless the
 * format asks for defaults, so an omitted key and its default mean the same thing.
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
object GroupActivityResponseSerializer : GeneratedSerializer<GroupActivityResponse> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupActivityResponse", GroupActivityResponseSerializer, 7).apply {
				addElement("ok", true)
				addElement("items", true)
				addElement("groups", true)
				addElement("unread_count", true)
				addElement("has_more", true)
				addElement("next_cursor", true)
				addElement("message", true)
			}

	/**
	 * Reading .value resolves the lazy list serializers on the first call rather than when this
	 * object is created.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
			val lazySerializers =
				GroupActivityResponse.childSerializers
			return arrayOf(
				Boolean.serializer(),
				lazySerializers[1]!!.value,
				lazySerializers[2]!!.value,
				Int.serializer(),
				Boolean.serializer(),
				String.serializer().nullable,
				String.serializer().nullable,
			)
		}

	override fun deserialize(decoder: Decoder): GroupActivityResponse =
		decoder.beginStructure(descriptor).run {
				val lazySerializers =
					GroupActivityResponse.childSerializers
				// Bit n of seen marks element n as read.
				var seen = 0
				var ok = false
				var unreadCount = 0
				var hasMore = false
				// The lists are held as List<*> and are cast to their element types only when the
				// response is built.
				var items: List<*>? = null
				var groups: List<*>? = null
				var nextCursor: String? = null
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
								// items is passed back as the previous value, so a repeated items
								// key may be merged into the list already read instead of
								// replacing it.
								items =
									decodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value, items) as List<*>?
								seen = seen or 2
							}
						
						2 -> {
								groups =
									decodeSerializableElement(descriptor, 2, lazySerializers[2]!!.value, groups) as List<*>?
								seen = seen or 4
							}
						
						3 -> {
								unreadCount =
									decodeIntElement(descriptor, 3)
								seen = seen or 8
							}
						
						4 -> {
								hasMore =
									decodeBooleanElement(descriptor, 4)
								seen = seen or 0x10
							}
						
						5 -> {
								nextCursor =
									decodeNullableSerializableElement(descriptor, 5, String.serializer(), nextCursor)
								seen = seen or 0x20
							}
						
						6 -> {
								message =
									decodeNullableSerializableElement(descriptor, 6, String.serializer(), message)
								seen = seen or 0x40
							}
						
						else -> {
								throw UnknownFieldException(index)
							}
						
					}
				}
				
				endStructure(descriptor)
				@Suppress("UNCHECKED_CAST")
				GroupActivityResponse(ok, (items ?: emptyList<GroupActivityItem>()) as List<GroupActivityItem>, (groups ?: emptyList<GroupActivitySource>()) as List<GroupActivitySource>, unreadCount, hasMore, nextCursor, message)
			}

	override fun serialize(encoder: Encoder, value: GroupActivityResponse) =
		encoder.beginStructure(descriptor).run {
				val lazySerializers =
					GroupActivityResponse.childSerializers
				if (shouldEncodeElementDefault(descriptor, 0) || value.ok) {
						encodeBooleanElement(descriptor, 0, value.ok)
					}
				
				// The list is compared by content with an empty list, so an empty items list is
				// omitted just as an absent one would be.
				if (shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<Any?>()) {
						encodeSerializableElement(descriptor, 1, lazySerializers[1]!!.value, value.items)
					}
				
				if (shouldEncodeElementDefault(descriptor, 2) || value.groups != emptyList<Any?>()) {
						encodeSerializableElement(descriptor, 2, lazySerializers[2]!!.value, value.groups)
					}
				
				// An unreadCount of 0 is omitted, and a reader restores it through the 0 start
				// value in deserialize.
				if (shouldEncodeElementDefault(descriptor, 3) || value.unreadCount != 0) {
						encodeIntElement(descriptor, 3, value.unreadCount)
					}
				
				if (shouldEncodeElementDefault(descriptor, 4) || value.hasMore) {
						encodeBooleanElement(descriptor, 4, value.hasMore)
					}
				
				if (shouldEncodeElementDefault(descriptor, 5) || value.nextCursor != null) {
						encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.nextCursor)
					}
				
				if (shouldEncodeElementDefault(descriptor, 6) || value.message != null) {
						encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.message)
					}
				
				endStructure(descriptor)
			}
}
