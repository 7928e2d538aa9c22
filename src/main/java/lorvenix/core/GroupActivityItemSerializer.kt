/*
 * Converts GroupActivityItem to and from kotlinx.serialization formats by hand, through a
 * 27-element descriptor. The descriptor's snake_case names and their index order tie together
 * childSerializers, the when branches in deserialize, the constructor call and the if chain in
 * serialize. Decoding seeds every property with a default, overwrites only the elements the input
 * supplies, and then builds the item positionally. Encoding skips any property still equal to that
 * same default unless the format asks for defaults. Element 21 is the only one whose serializer
 * comes from GroupActivityItem.childSerializers rather than a built-in.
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
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class)
object GroupActivityItemSerializer : GeneratedSerializer<GroupActivityItem> {
	/**
	 * The order of the addElement calls fixes each element's index: feed_id is 0, group_name is
	 * 20, related_groups is 21 and can_delete is 26. Every element is added with isOptional set to
	 * true, so input that lacks any key still decodes and that property keeps its starting value
	 * from deserialize.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupActivityItem", this, 27).apply {
		addElement("feed_id", true)
		addElement("item_type", true)
		addElement("post_id", true)
		addElement("author_user_id", true)
		addElement("username", true)
		addElement("nickname", true)
		addElement("avatar_url", true)
		addElement("content", true)
		addElement("title", true)
		addElement("media_json", true)
		addElement("cover_url", true)
		addElement("playback_url", true)
		addElement("duration_sec", true)
		addElement("visible_scope", true)
		addElement("created_at", true)
		addElement("location_name", true)
		addElement("location_address", true)
		addElement("latitude", true)
		addElement("longitude", true)
		addElement("group_id", true)
		addElement("group_name", true)
		addElement("related_groups", true)
		addElement("like_count", true)
		addElement("comment_count", true)
		addElement("is_liked", true)
		addElement("is_pinned", true)
		addElement("can_delete", true)
	}

	/**
	 * Returns one serializer per descriptor index, in the same order, with nullable wrappers on
	 * exactly the elements whose local in deserialize accepts null. Adding or moving an element
	 * therefore means editing this array, the descriptor, both chains and the constructor call
	 * together.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		// Entry 21 is unwrapped with !! and .value, so a null entry makes this method throw before
		// it returns anything.
		val childSerializers = GroupActivityItem.childSerializers
		return arrayOf<KSerializer<*>>(
			String.serializer(),
			String.serializer(),
			Int.serializer(),
			Int.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			JsonElement.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			Int.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			Double.serializer().nullable,
			Double.serializer().nullable,
			Int.serializer(),
			String.serializer(),
			childSerializers[21]!!.value as KSerializer<*>,
			Int.serializer(),
			Int.serializer(),
			Boolean.serializer(),
			Int.serializer(),
			Boolean.serializer(),
		)
	}

	/**
	 * Opens the structure, then repeatedly asks the decoder for the next element index and
	 * dispatches on it until DECODE_DONE. Elements may arrive in any order, and a key seen twice
	 * overwrites the earlier value.
	 */
	override fun deserialize(decoder: Decoder): GroupActivityItem {
		val compositeInput = decoder.beginStructure(descriptor)
		val childSerializers = GroupActivityItem.childSerializers

		// Each local starts at the property's default, so a key absent from the input leaves this
		// value in the built item. serialize compares against these same defaults, so a change
		// here must be mirrored there.
		var feedId: String = ""
		var itemType: String = ""
		var postId: Int = 0
		var authorUserId: Int = 0
		var username: String? = null
		var nickname: String? = null
		var avatarUrl: String? = null
		var content: String? = null
		var title: String? = null
		var mediaJson: JsonElement? = null
		var coverUrl: String? = null
		var playbackUrl: String? = null
		var durationSec: Int = 0
		var visibleScope: String? = null
		var createdAt: String? = null
		var locationName: String? = null
		var locationAddress: String? = null
		var latitude: Double? = null
		var longitude: Double? = null
		var groupId: Int = 0
		// groupName is the only String that defaults to a non-empty escaped literal, and serialize
		// tests against the identical literal, so the two must change together or a round trip
		// alters the name.
		var groupName: String = "\u7fa4\u804a"
		// An absent related_groups yields an empty list rather than null, since the property is
		// non-nullable.
		var relatedGroups: List<String> = emptyList()
		var likeCount: Int = 0
		var commentCount: Int = 0
		var isLiked: Boolean = false
		// isPinned is an Int, unlike isLiked and canDelete, so the input must carry a number for
		// is_pinned rather than a boolean.
		var isPinned: Int = 0
		var canDelete: Boolean = false

		decode@ while (true) {
			// Any index outside 0 to 26 reaches the else branch and aborts decoding with
			// UnknownFieldException.
			when (val index = compositeInput.decodeElementIndex(this.descriptor)) {
				CompositeDecoder.DECODE_DONE -> break@decode

				0 -> feedId = compositeInput.decodeStringElement(this.descriptor, 0)
				1 -> itemType = compositeInput.decodeStringElement(this.descriptor, 1)
				2 -> postId = compositeInput.decodeIntElement(this.descriptor, 2)
				3 -> authorUserId = compositeInput.decodeIntElement(this.descriptor, 3)
				// For nullable elements the current local is passed as the previous value; an
				// explicit null in the input sets the property to null rather than keeping its
				// default.
				4 -> username = compositeInput.decodeNullableSerializableElement(this.descriptor, 4, String.serializer(), username)
				5 -> nickname = compositeInput.decodeNullableSerializableElement(this.descriptor, 5, String.serializer(), nickname)
				6 -> avatarUrl = compositeInput.decodeNullableSerializableElement(this.descriptor, 6, String.serializer(), avatarUrl)
				7 -> content = compositeInput.decodeNullableSerializableElement(this.descriptor, 7, String.serializer(), content)
				8 -> title = compositeInput.decodeNullableSerializableElement(this.descriptor, 8, String.serializer(), title)
				// media_json is kept as an undecoded JsonElement tree, so any JSON shape is
				// accepted here. kotlinx.serialization supports JsonElement.serializer only with a
				// Json decoder.
				9 -> mediaJson = compositeInput.decodeNullableSerializableElement(this.descriptor, 9, JsonElement.serializer(), mediaJson)
				10 -> coverUrl = compositeInput.decodeNullableSerializableElement(this.descriptor, 10, String.serializer(), coverUrl)
				11 -> playbackUrl = compositeInput.decodeNullableSerializableElement(this.descriptor, 11, String.serializer(), playbackUrl)
				12 -> durationSec = compositeInput.decodeIntElement(this.descriptor, 12)
				13 -> visibleScope = compositeInput.decodeNullableSerializableElement(this.descriptor, 13, String.serializer(), visibleScope)
				14 -> createdAt = compositeInput.decodeNullableSerializableElement(this.descriptor, 14, String.serializer(), createdAt)
				15 -> locationName = compositeInput.decodeNullableSerializableElement(this.descriptor, 15, String.serializer(), locationName)
				16 -> locationAddress = compositeInput.decodeNullableSerializableElement(this.descriptor, 16, String.serializer(), locationAddress)
				// Coordinates are nullable Doubles, so an item can carry a location name with no
				// latitude or longitude.
				17 -> latitude = compositeInput.decodeNullableSerializableElement(this.descriptor, 17, Double.serializer(), latitude)
				18 -> longitude = compositeInput.decodeNullableSerializableElement(this.descriptor, 18, Double.serializer(), longitude)
				19 -> groupId = compositeInput.decodeIntElement(this.descriptor, 19)
				// group_name is read as a plain non-null String, unlike the optional text fields
				// above it.
				20 -> groupName = compositeInput.decodeStringElement(this.descriptor, 20)
				// The cast is unchecked, so entry 21 must really deserialize a
				// List<String>.
				21 -> relatedGroups = compositeInput.decodeSerializableElement(this.descriptor, 21, childSerializers[21]!!.value as KSerializer<List<String>>, relatedGroups)
				22 -> likeCount = compositeInput.decodeIntElement(this.descriptor, 22)
				23 -> commentCount = compositeInput.decodeIntElement(this.descriptor, 23)
				24 -> isLiked = compositeInput.decodeBooleanElement(this.descriptor, 24)
				25 -> isPinned = compositeInput.decodeIntElement(this.descriptor, 25)
				26 -> canDelete = compositeInput.decodeBooleanElement(this.descriptor, 26)
				else -> throw UnknownFieldException(index)
			}
		}

		// endStructure runs only after DECODE_DONE ends the loop. An UnknownFieldException from
		// the else branch, or a failing element decode, leaves the structure unfinished and
		// propagates to the caller.
		compositeInput.endStructure(this.descriptor)
		// Arguments are positional, so they must follow the order of the GroupActivityItem
		// constructor being called. Swapping two adjacent Ints or Strings would still compile and
		// would silently mix the values.
		return GroupActivityItem(feedId, itemType, postId, authorUserId, username, nickname, avatarUrl, content, title, mediaJson, coverUrl, playbackUrl, durationSec, visibleScope, createdAt, locationName, locationAddress, latitude, longitude, groupId, groupName, relatedGroups, likeCount, commentCount, isLiked, isPinned, canDelete)
	}

	/**
	 * Writes the elements in index order, each guarded by a test against the default that
	 * deserialize starts from, and then closes the structure.
	 */
	override fun serialize(encoder: Encoder, value: GroupActivityItem) {
		val childSerializers = GroupActivityItem.childSerializers
		val compositeOutput = encoder.beginStructure(this.descriptor)

		// Values equal to their defaults are written only when the format asks for defaults.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 0) || value.feedId != "") {
			compositeOutput.encodeStringElement(this.descriptor, 0, value.feedId)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 1) || value.itemType != "") {
			compositeOutput.encodeStringElement(this.descriptor, 1, value.itemType)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 2)  || value.postId != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 2, value.postId)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 3)  || value.authorUserId != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 3, value.authorUserId)
		}
		// A null username is omitted unless defaults are requested; when they are,
		// encodeNullableSerializableElement writes an explicit null.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 4) || value.username != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 4, String.serializer(), value.username)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 5) || value.nickname != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 5, String.serializer(), value.nickname)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 6) || value.avatarUrl != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 6, String.serializer(), value.avatarUrl)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 7) || value.content != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 7, String.serializer(), value.content)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 8) || value.title != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 8, String.serializer(), value.title)
		}
		// A JsonNull instance is a non-null Kotlin value, so it passes this test and is written.
		// Reading that output back with a Json decoder yields Kotlin null instead.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 9) || value.mediaJson != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 9, JsonElement.serializer(), value.mediaJson)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 10) || value.coverUrl != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 10, String.serializer(), value.coverUrl)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 11) || value.playbackUrl != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 11, String.serializer(), value.playbackUrl)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 12)  || value.durationSec != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 12, value.durationSec)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 13) || value.visibleScope != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 13, String.serializer(), value.visibleScope)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 14) || value.createdAt != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 14, String.serializer(), value.createdAt)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 15) || value.locationName != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 15, String.serializer(), value.locationName)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 16) || value.locationAddress != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 16, String.serializer(), value.locationAddress)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 17) || value.latitude != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 17, Double.serializer(), value.latitude)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 18) || value.longitude != null) {
			compositeOutput.encodeNullableSerializableElement(this.descriptor, 18, Double.serializer(), value.longitude)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 19)  || value.groupId != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 19, value.groupId)
		}
		// This compares against the same escaped literal that deserialize uses as its default, so
		// a name equal to it is omitted unless defaults are requested.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 20) || value.groupName != "\u7fa4\u804a") {
			compositeOutput.encodeStringElement(this.descriptor, 20, value.groupName)
		}
		// The test uses list equality, so any empty List counts as the default and is skipped. A
		// non-empty list is written through the same childSerializers entry 21 used for decoding.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 21) || value.relatedGroups != emptyList<String>()) {
			compositeOutput.encodeSerializableElement(this.descriptor, 21, childSerializers[21]!!.value as KSerializer<List<String>>, value.relatedGroups)
		}
		// Example: when defaults are not requested, a likeCount of 0 is omitted and decoding the
		// output restores 0 from the initial local, while a likeCount of 5 is written as
		// like_count.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 22)  || value.likeCount != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 22, value.likeCount)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 23)  || value.commentCount != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 23, value.commentCount)
		}
		// false is the default, so isLiked is written only when it is true, unless defaults are
		// requested; canDelete below follows the same rule.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 24)  || value.isLiked) {
			compositeOutput.encodeBooleanElement(this.descriptor, 24, value.isLiked)
		}
		// Every non-zero isPinned, whether 1 or 2, is written as an Int; only 0 is treated as the
		// default.
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 25)  || value.isPinned != 0) {
			compositeOutput.encodeIntElement(this.descriptor, 25, value.isPinned)
		}
		if (compositeOutput.shouldEncodeElementDefault(this.descriptor, 26)  || value.canDelete) {
			compositeOutput.encodeBooleanElement(this.descriptor, 26, value.canDelete)
		}

		// Closes the structure opened at the top, once all 27 guarded writes have been attempted.
		compositeOutput.endStructure(this.descriptor)
	}
}
