/*
 * Converts GroupInviteLink to and from a structured format by hand over a fourteen-element
 * descriptor in which every element is optional. deserialize collects elements by index into
 * locals holding each default, leaves the loop on the end marker, and then builds the link.
 * serialize checks each value against that same default. Counters default to 0, while the text
 * fields and average_risk_score default to null. Indices 0–13 must match across the descriptor,
 * childSerializers and both index switches.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object GroupInviteLinkSerializer : GeneratedSerializer<GroupInviteLink> {
    /**
     * Because no element is required, an empty object decodes to a link with id 0, zero counters
     * and null text.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.GroupInviteLink") {
        element<Int>("id", isOptional = true)
        element<String?>("title", isOptional = true)
        element<String?>("expires_at", isOptional = true)
        element<Int>("max_uses", isOptional = true)
        element<Int>("used_count", isOptional = true)
        element<Int>("open_count", isOptional = true)
        element<Int>("request_count", isOptional = true)
        element<Int>("join_request_count", isOptional = true)
        element<Int>("conversion_count", isOptional = true)
        element<Int>("event_count", isOptional = true)
        element<Int>("blocked_count", isOptional = true)
        element<Double?>("average_risk_score", isOptional = true)
        element<String?>("invite_url", isOptional = true)
        element<String?>("status", isOptional = true)
    }

    /**
     * One serializer per descriptor index; positions 1, 2, 11, 12 and 13 are nullable, and the
     * rest are plain Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Double.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): GroupInviteLink = decoder.decodeStructure(descriptor) {
        // Initial values are the defaults for absent keys and must equal the ones serialize
        // compares against; decoding {"id": 7} gives id 7, every counter 0 and every nullable
        // field null.
        var id = 0
        var title: String? = null
        var expiresAt: String? = null
        var maxUses = 0
        var usedCount = 0
        var openCount = 0
        var requestCount = 0
        var joinRequestCount = 0
        var conversionCount = 0
        var eventCount = 0
        var blockedCount = 0
        var averageRiskScore: Double? = null
        var inviteUrl: String? = null
        var status: String? = null
        while (true) {
            // A repeated key overwrites the earlier value, and an index outside 0–13 throws
            // UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                // break ends the loop so that the link is built once, after every element has been
                // read.
                CompositeDecoder.DECODE_DONE -> break
                0 -> id = decodeIntElement(descriptor, index)
                1 -> title = decodeNullableSerializableElement(descriptor, index, String.serializer())
                2 -> expiresAt = decodeNullableSerializableElement(descriptor, index, String.serializer())
                3 -> maxUses = decodeIntElement(descriptor, index)
                4 -> usedCount = decodeIntElement(descriptor, index)
                5 -> openCount = decodeIntElement(descriptor, index)
                6 -> requestCount = decodeIntElement(descriptor, index)
                7 -> joinRequestCount = decodeIntElement(descriptor, index)
                8 -> conversionCount = decodeIntElement(descriptor, index)
                9 -> eventCount = decodeIntElement(descriptor, index)
                10 -> blockedCount = decodeIntElement(descriptor, index)
                // average_risk_score accepts a number or an explicit null; if absent, it stays
                // null.
                11 -> averageRiskScore = decodeNullableSerializableElement(descriptor, index, Double.serializer())
                12 -> inviteUrl = decodeNullableSerializableElement(descriptor, index, String.serializer())
                13 -> status = decodeNullableSerializableElement(descriptor, index, String.serializer())
                else -> throw UnknownFieldException(index)
            }
        }
        // No element is checked for presence here, so a missing key never fails decoding.
        GroupInviteLink(
            id = id,
            title = title,
            expiresAt = expiresAt,
            maxUses = maxUses,
            usedCount = usedCount,
            openCount = openCount,
            requestCount = requestCount,
            joinRequestCount = joinRequestCount,
            conversionCount = conversionCount,
            eventCount = eventCount,
            blockedCount = blockedCount,
            averageRiskScore = averageRiskScore,
            inviteUrl = inviteUrl,
            status = status,
        )
    }

    override fun serialize(encoder: Encoder, value: GroupInviteLink) {
        // Example: with defaults off, a link with id 3, maxUses 0 and usedCount 2 writes only id
        // and used_count.
        encoder.encodeStructure(descriptor) {
            // Elements holding their default value are written only when the format asks for defaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != 0) encodeIntElement(descriptor, 0, value.id)
            // A null title or expiry is skipped unless defaults are requested, in which case it is
            // written as an explicit null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.title != null) encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
            if (shouldEncodeElementDefault(descriptor, 2) || value.expiresAt != null) encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.expiresAt)
            // A zero counter cannot be told apart from an absent one after a round trip, since 0
            // is both the skip condition and the decode default.
            if (shouldEncodeElementDefault(descriptor, 3) || value.maxUses != 0) encodeIntElement(descriptor, 3, value.maxUses)
            if (shouldEncodeElementDefault(descriptor, 4) || value.usedCount != 0) encodeIntElement(descriptor, 4, value.usedCount)
            if (shouldEncodeElementDefault(descriptor, 5) || value.openCount != 0) encodeIntElement(descriptor, 5, value.openCount)
            if (shouldEncodeElementDefault(descriptor, 6) || value.requestCount != 0) encodeIntElement(descriptor, 6, value.requestCount)
            if (shouldEncodeElementDefault(descriptor, 7) || value.joinRequestCount != 0) encodeIntElement(descriptor, 7, value.joinRequestCount)
            if (shouldEncodeElementDefault(descriptor, 8) || value.conversionCount != 0) encodeIntElement(descriptor, 8, value.conversionCount)
            if (shouldEncodeElementDefault(descriptor, 9) || value.eventCount != 0) encodeIntElement(descriptor, 9, value.eventCount)
            if (shouldEncodeElementDefault(descriptor, 10) || value.blockedCount != 0) encodeIntElement(descriptor, 10, value.blockedCount)
            // A Double is written as it is; only null leads to the skip.
            if (shouldEncodeElementDefault(descriptor, 11) || value.averageRiskScore != null) encodeNullableSerializableElement(descriptor, 11, Double.serializer(), value.averageRiskScore)
            if (shouldEncodeElementDefault(descriptor, 12) || value.inviteUrl != null) encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.inviteUrl)
            if (shouldEncodeElementDefault(descriptor, 13) || value.status != null) encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.status)
        }
    }
}
