/*
 * Reads and writes GroupJoinRequest by hand through a ten-element descriptor, using only built-in
 * serializers. deserialize seeds each property with a default, fills in whichever elements the
 * input names, and passes all ten to the constructor in descriptor order. serialize walks the same
 * indices and skips any value equal to those defaults unless the format requests defaults. Element
 * indices, the childSerializers array, both chains and the constructor arguments must therefore
 * stay in one order.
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
object GroupJoinRequestSerializer : GeneratedSerializer<GroupJoinRequest> {
	/**
	 * All ten elements are optional. A request decoded from input without status gets "pending",
	 * and one without id gets 0.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupJoinRequest", this, 10).apply {
		addElement("id", true)
		addElement("group_id", true)
		addElement("user_id", true)
		addElement("username", true)
		addElement("nickname", true)
		addElement("avatar_url", true)
		addElement("message", true)
		addElement("source", true)
		addElement("status", true)
		addElement("created_at", true)
	}

	/**
	 * status at index 8 is the only non-nullable String; every other string element accepts null.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf<KSerializer<*>>(
			Int.serializer(),
			Int.serializer(),
			Int.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer(),
			String.serializer().nullable,
		)
	}

	/**
	 * Loops on decodeElementIndex until DECODE_DONE, assigning each element to its local. A
	 * repeated key overwrites the earlier value, and any index above 9 throws
	 * UnknownFieldException.
	 */
	override fun deserialize(decoder: Decoder): GroupJoinRequest {
		val compositeInput = decoder.beginStructure(descriptor)

		var id: Int = 0
		var groupId: Int = 0
		var userId: Int = 0
		var username: String? = null
		var nickname: String? = null
		var avatarUrl: String? = null
		var message: String? = null
		var source: String? = null
		// This is the only non-empty default, and serialize tests status against the same
		// "pending" literal, so the two must change together.
		var status: String = "pending"
		var createdAt: String? = null

		decode@ while (true) {
			when (val index = compositeInput.decodeElementIndex(this.descriptor)) {
				CompositeDecoder.DECODE_DONE -> break@decode

				0 -> id = compositeInput.decodeIntElement(this.descriptor, 0)
				1 -> groupId = compositeInput.decodeIntElement(this.descriptor, 1)
				2 -> userId = compositeInput.decodeIntElement(this.descriptor, 2)
				// An explicit null for a nullable element replaces its local with null, which here
				// is already the default.
				3 -> username = compositeInput.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), username)
				4 -> nickname = compositeInput.decodeNullableSerializableElement(this.descriptor, 4, String.serializer(), nickname)
				5 -> avatarUrl = compositeInput.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), avatarUrl)
				6 -> message = compositeInput.decodeNullableSerializableElement(this.descriptor, 6, String.serializer(), message)
				7 -> source = compositeInput.decodeNullableSerializableElement(this.descriptor, 7, String.serializer(), source)
				// status is decoded as a plain non-null String through decodeStringElement.
				8 -> status = compositeInput.decodeStringElement(this.descriptor, 8)
				9 -> createdAt = compositeInput.decodeNullableSerializableElement(this.descriptor, 9, String.serializer(), createdAt)
				else -> throw UnknownFieldException(index)
			}
		}

		// Reached only after DECODE_DONE; an exception from any element skips it and propagates.
		compositeInput.endStructure(this.descriptor)
		// Positional arguments must match the order of the GroupJoinRequest constructor being
		// called. id, groupId and userId are all Ints, so swapping any two of them would still
		// compile.
		return GroupJoinRequest(id, groupId, userId, username, nickname, avatarUrl, message, source, status, createdAt)
	}

	/**
	 * Writes the elements in index order, skipping each one that still equals its decode default
	 * unless the format requests defaults.
	 */
	override fun serialize(encoder: Encoder, value: GroupJoinRequest) {
		val compositeOutput = encoder.beginStructure(this.descriptor)

		// Values equal to their defaults are written only when the format asks for defaults.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 0)  || value.id != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 0, value.id)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 1)  || value.groupId != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 1, value.groupId)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 2)  || value.userId != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 2, value.userId)
		}
		// A null username is omitted unless defaults are requested, in which case an explicit null
		// is written.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 3) || value.username != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 3, String.serializer(), value.username)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 4) || value.nickname != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 4, String.serializer(), value.nickname)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 5) || value.avatarUrl != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 5, String.serializer(), value.avatarUrl)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 6) || value.message != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 6, String.serializer(), value.message)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 7) || value.source != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 7, String.serializer(), value.source)
		}
		// Example: a status of "pending" is omitted unless defaults are requested, and decoding
		// then restores "pending" from the initial local. A status of "" differs from the default
		// and is written.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 8) || value.status != "pending") {
			compositeOutput.encodeStringElement(this.descriptor, 8, value.status)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 9) || value.createdAt != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 9, String.serializer(), value.createdAt)
		}

		// Closes the structure once all ten guarded writes have run.
		compositeOutput.endStructure(this.descriptor)
	}
}
