/*
 * Converts SiteAnnouncementsResponse to and from a structured format by hand, with five optional
 * elements: ok, items, total, unread_count and message. The serializer for the announcement list
 * is not built here. It is taken from entry 1 of the lazy array
 * SiteAnnouncementsResponse.childSerializers, and childSerializers, deserialize and serialize all
 * use that same entry. Absent keys fall back to false, an empty list, zero and null. Encoding
 * omits any element equal to those values unless the format encodes defaults.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class)
internal object SiteAnnouncementsResponseSerializer : GeneratedSerializer<SiteAnnouncementsResponse> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.SiteAnnouncementsResponse", this, 5).apply {
			addElement("ok", true)
			addElement("items", true)
			addElement("total", true)
			addElement("unread_count", true)
			addElement("message", true)
		}

	override fun childSerializers(): Array<KSerializer<*>> {
		// Entry 1 must be non-null or the !! throws; the other entries of that array are not read
		// here.
		val lazy = SiteAnnouncementsResponse.childSerializers
		return arrayOf(
			BooleanSerializer,
			lazy[1]!!.value,
			IntSerializer,
			IntSerializer,
			StringSerializer.nullable,
		)
	}

	override fun deserialize(decoder: Decoder): SiteAnnouncementsResponse {
		val descriptor = descriptor
		val composite = decoder.beginStructure(descriptor)
		val lazy = SiteAnnouncementsResponse.childSerializers
		var mask = 0
		var ok = false
		var items: List<SiteAnnouncement>? = null
		var total = 0
		var unreadCount = 0
		var message: String? = null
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
					// The cast is not checked at runtime, so entry 1 must produce a serializer for
					// List<SiteAnnouncement>.
					items = composite.decodeSerializableElement(descriptor, 1, lazy[1]!!.value as KSerializer<List<SiteAnnouncement>>, items)
					mask = mask or 2
				}

				2 -> {
					// total and unread_count are non-null ints, and a key that never arrives
					// leaves them at 0.
					total = composite.decodeIntElement(descriptor, 2)
					mask = mask or 4
				}

				3 -> {
					unreadCount = composite.decodeIntElement(descriptor, 3)
					mask = mask or 8
				}

				4 -> {
					message = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, message)
					mask = mask or 16
				}

				else -> throw UnknownFieldException(index)
			}
		}
		composite.endStructure(descriptor)
		// items stays null when its key is absent and becomes an empty list here, so the response
		// always carries a list.
		return SiteAnnouncementsResponse(ok, items ?: emptyList(), total, unreadCount, message)
	}

	override fun serialize(encoder: Encoder, value: SiteAnnouncementsResponse) {
		val descriptor = descriptor
		val composite = encoder.beginStructure(descriptor)
		val lazy = SiteAnnouncementsResponse.childSerializers
		val f0 = value.message
		val f1 = value.unreadCount
		val f2 = value.total
		val f3 = value.items
		val f4 = value.ok
		if (composite.shouldEncodeElementDefault(descriptor, 0) || f4) {
			composite.encodeBooleanElement(descriptor, 0, f4)
		}
		// Compares by list equality, so any empty list is omitted. Example with defaults off: ok =
		// true, items empty, total = 3, unreadCount = 0 and message null writes only ok and total
		// = 3.
		if (composite.shouldEncodeElementDefault(descriptor, 1) || f3 != emptyList<SiteAnnouncement>()) {
			composite.encodeSerializableElement(descriptor, 1, lazy[1]!!.value as KSerializer<List<SiteAnnouncement>>, f3)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 2) || f2 != 0) {
			composite.encodeIntElement(descriptor, 2, f2)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 3) || f1 != 0) {
			composite.encodeIntElement(descriptor, 3, f1)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 4) || f0 != null) {
			composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, f0)
		}
		composite.endStructure(descriptor)
	}
}
