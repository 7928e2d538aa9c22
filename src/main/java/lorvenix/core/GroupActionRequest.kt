/*
 * Describes one group action as a serializable request: a required action name and group id, plus
 * optional nullable fields that default to null, so a payload only needs the fields its action
 * uses. The companion holds one table of collection serializers, indexed by property position and
 * shared by every instance. Each table entry builds its serializer only when it is first read.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * Because every optional property defaults to null, a missing key decodes to null. Whether null
 * values are written out on encode depends on the Json instance that is used.
 */
@Serializable
data class GroupActionRequest(
    val action: String,
    val groupId: Int,
    val source: String? = null,
    val enabled: Boolean? = null,
    val title: String? = null,
    val body: String? = null,
    val targetUserId: Int? = null,
    val memberRole: String? = null,
    val requestId: Int? = null,
    val linkId: Int? = null,
    val decision: String? = null,
    val reason: String? = null,
    val minutes: Int? = null,
    val userIds: List<Int>? = null,
    val permissions: Map<String, JsonElement>? = null,
    val expiresHours: Int? = null,
    val maxUses: Int? = null,
    val requiresApproval: Boolean? = null,
    val sourceCode: String? = null,
    val restrictions: Map<String, JsonElement>? = null,
    val note: String? = null,
    val groupNickname: String? = null,
    val intro: String? = null,
    val interests: List<String>? = null,
    val description: String? = null,
    val topicKind: String? = null,
    val symbol: String? = null,
    val colorHex: String? = null,
    val topicId: Int? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val locationName: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val capacity: Int? = null,
    val eventId: Int? = null,
    val attendeeStatus: String? = null,
    val question: String? = null,
    val pollKind: String? = null,
    val options: List<String>? = null,
    val anonymous: Boolean? = null,
    val closesAt: String? = null,
    val pollId: Int? = null,
    val optionIds: List<Int>? = null,
    val optionId: Int? = null,
    val welcomeEnabled: Boolean? = null,
    val welcomeMessage: String? = null,
    val rulesText: String? = null,
    val joinQuestions: kotlinx.serialization.json.JsonElement? = null,
    val mode: String? = null,
    val notifyMentions: Boolean? = null,
    val notifyReplies: Boolean? = null,
    val notifyAnnouncements: Boolean? = null,
    val notifyAdmin: Boolean? = null,
    val mutedUntil: String? = null,
    val notificationMode: String? = null,
    val isPinned: Boolean? = null,
    val answers: Map<String, JsonElement>? = null,
    val token: String? = null,
) {
    // The table lives in the companion, so it is created once per class load rather than once per
    // request.
    companion object {
        /**
         * One slot per property; the list and map serializers (user_ids, permissions, restrictions,
         * interests, options, option_ids, answers) are built on first use.
         */
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(60).also {
            // PUBLICATION mode lets concurrent first reads each build a serializer while only the
            // first stored result is kept, so no lock is taken. Each of the three Lazy values is
            // shared by every slot of the same shape.
            val ints = lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) }
            val strings = lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
            val maps = lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), JsonElement.serializer()) }
            // Indices follow declaration order with action as 0. For example, userIds is the
            // fourteenth property, so it takes slot 13. Slots for scalar, string and plain
            // JsonElement properties stay null.
            it[13] = ints; it[14] = maps; it[19] = maps; it[23] = strings; it[40] = strings; it[44] = ints; it[58] = maps
        }
    }
}
