/*
 * Turns one item into a derived value chosen by kind. Most kinds build a string list key from a
 * type prefix and an id, but others give a hex byte, a read-status pair for a message, or reads
 * from a cursor. The instance is itself a one-argument function, so each call site fixes kind at
 * construction, and any kind outside 0 to 28 falls through to the contact key.
 */
package app.chat

import android.database.Cursor
import lorvenix.core.ActionItem
import lorvenix.core.CallRecord
import lorvenix.core.ChatMessage
import lorvenix.core.DetailItem
import lorvenix.core.DiscoveryFeedItem
import lorvenix.core.EntryItem
import lorvenix.core.FriendUser
import lorvenix.core.Group
import lorvenix.core.GroupActivityItem
import lorvenix.core.GroupMember
import lorvenix.core.GroupResourceItem
import lorvenix.core.Moment
import lorvenix.core.NearbyGroup
import lorvenix.core.OptionItem
import lorvenix.core.RecordItem
import lorvenix.core.SummaryItem
import lorvenix.core.VideoItem

/**
 * Maps items to list keys and similar derived values; [kind] selects the mapping.
 */
class CacheKeyMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts the argument to one expected type, so a null or mismatched argument throws
     * instead of returning a value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Masking with 0xff keeps negative bytes in range: byte -1 becomes 255 and formats as ff,
        // while byte 10 formats as 0a.
        0 -> String.format("%02x", (p1 as Byte).toInt() and 0xff)
        1 -> {
            val message = p1 as ChatMessage
            val receipt = message.receiptSummary
            var result: Pair<Int?, String>? = null
            if (receipt != null) {
                // Read wins over delivered. With readCount 0, lastReadAt null and deliveredCount 2
                // the status is delivered, while any positive readCount or a set lastReadAt gives
                // read.
                val status = if (receipt.readCount <= 0 && receipt.lastReadAt == null) {
                    if (receipt.deliveredCount <= 0 && receipt.firstDeliveredAt == null) {
                        null
                    } else {
                        "delivered"
                    }
                } else {
                    "read"
                }
                // With no receipt, or no read or delivery evidence, the branch yields null and not
                // a pair.
                if (status != null) {
                    result = Pair(message.id, status)
                }
            }
            result
        }
        2 -> "call-${(p1 as CallRecord).id}"
        // The prefixes keep keys from different sources apart, so a sent and a pending message
        // that both have id 7 get m-7 and p-7.
        3 -> "m-${(p1 as ChatMessage).id}"
        4 -> "p-${(p1 as PendingMessage).id}"
        5 -> "scheduled-${(p1 as ChatMessage).id}"
        6 -> "search-${(p1 as ChatMessage).id}"
        7 -> {
            val shared = p1 as SharedContentItem
            "shared-${shared.id}-${shared.ownerId}"
        }
        8 -> (p1 as OptionItem).key
        9 -> (p1 as SummaryItem).key
        10 -> (p1 as DetailItem).key
        11 -> (p1 as RecordItem).key
        12 -> "person-${(p1 as FriendUser).id}"
        13 -> "group-${(p1 as Group).id}"
        14 -> "member-${(p1 as GroupMember).userId}"
        15 -> (p1 as ActionItem).key
        16 -> "resource-${(p1 as GroupResourceItem).id}"
        17 -> "directory-${(p1 as GroupMember).userId}"
        18 -> (p1 as EntryItem).key
        19 -> (p1 as Cursor).moveToNext()
        20 -> {
            val statement = p1 as Cursor
            // Collect the first column of every remaining row.
            buildList {
                while (statement.moveToNext()) {
                    // toInt keeps only the low 32 bits of each long, and a cursor with no rows
                    // left yields an empty list.
                    add(statement.getLong(0).toInt())
                }
            }
        }
        21 -> {
            val item = p1 as DiscoveryFeedItem
            "discovery-" + item.normalizedItemType + "-" + item.id
        }
        22 -> "moment-${(p1 as Moment).id}"
        23 -> "video-${(p1 as VideoItem).id}"
        24 -> {
            val request = p1 as FriendUser
            "request-${request.requestId ?: request.id}"
        }
        25 -> "result-${(p1 as FriendUser).id}"
        26 -> "friend-${(p1 as FriendUser).id}"
        27 -> "group-${(p1 as NearbyGroup).id}"
        28 -> "group-activity-${(p1 as GroupActivityItem).feedId}"
        else -> "contact-${(p1 as FriendUser).id}"
    }
}
