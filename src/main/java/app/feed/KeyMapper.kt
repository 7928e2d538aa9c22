/*
 * Turns an item into a value chosen by the kind fixed at construction: a key string or id for a
 * model object, a true/false test for network interfaces and addresses, a changed or registered
 * object, or a random number. invoke is the only entry point, and kind is the only state. Each
 * branch expects one input type, and the caller must pair the kind with a matching item. Kinds
 * outside 0 to 28 pass the item through unchanged.
 */
package app.feed

import app.preview.TokenProvider
import lorvenix.core.AccountLoginHistory
import lorvenix.core.AccountSecurityEvent
import lorvenix.core.Article
import lorvenix.core.Conversation
import lorvenix.core.DeviceRecord
import lorvenix.core.FavoriteItem
import lorvenix.core.FriendUser
import lorvenix.core.GlobalSearchGroup
import lorvenix.core.GlobalSearchMessage
import lorvenix.core.Moment
import lorvenix.core.NotificationItem
import lorvenix.core.OAuthConsent
import lorvenix.core.SiteAnnouncement
import lorvenix.core.VideoComment
import lorvenix.core.VideoItem
import app.profile.PublicProfileEntry
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

/**
 * Because kind is set once, each instance always runs the same branch of invoke, so one instance
 * serves one purpose.
 */
class KeyMapper(@JvmField val kind: Int) : kotlin.jvm.functions.Function1 {

    /**
     * Every branch casts item with an unchecked as. An item of the wrong type therefore throws
     * ClassCastException instead of returning null.
     */
    override operator fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                val it = item as GlobalSearchGroup
                // The prefixes keep group and message keys apart: a group and a message that both
                // have id 5 give search-group-5 and search-message-5.
                return "search-group-${it.id}"
            }
            1 -> {
                val it = item as GlobalSearchMessage
                return "search-message-${it.id}"
            }
            2 -> {
                val it = item as Conversation
                return it.id
            }
            3 -> {
                val it = item as String
                val parts = ne.j_2.M(it, charArrayOf('='), 2, 2)
                // Only a result with exactly two parts is returned; a result of any other size
                // gives null.
                return if (parts.size == 2) parts else null
            }
            4 -> {
                val it = item as FriendUser
                return "blocked-${it.id}"
            }
            5 -> {
                val it = item as o3.i
                // Passes o3.r_2.o and Unit to the item's i method, and the caller gets only Unit
                // back.
                it.i(o3.r_2.o, Unit)
                return Unit
            }
            6 -> {
                val it = item as cf.a_2
                // Registers five Json type names on the item, each paired with its own
                // ValueSupplier from 23 to 27 and wrapped by ff.p_2.
                cf.a_2.a(it, "JsonPrimitive", ff.p_2(ValueSupplier(23)))
                cf.a_2.a(it, "JsonNull", ff.p_2(ValueSupplier(24)))
                cf.a_2.a(it, "JsonLiteral", ff.p_2(ValueSupplier(25)))
                cf.a_2.a(it, "JsonObject", ff.p_2(ValueSupplier(26)))
                cf.a_2.a(it, "JsonArray", ff.p_2(ValueSupplier(27)))
                return Unit
            }
            7 -> {
                val it = item as Map.Entry<*, *>
                val key = it.key as String
                val element = it.value as kotlinx.serialization.json.JsonElement
                // Builds the key, a colon, then the element's string form, and the key goes
                // through gf.z_2.a instead of being appended directly.
                return buildString { gf.z_2.a(this, key); append(':'); append(element) }
            }
            8 -> {
                val it = item as SiteAnnouncement
                return it.id
            }
            9 -> {
                val it = item as NotificationItem
                return it.id
            }
            10 -> {
                val it = item as OAuthConsent
                return it.clientId
            }
            11 -> {
                val it = item as FavoriteItem
                // A blank favoriteId falls back to type and source, so sourceType video with
                // sourceId 42 gives video:42.
                return it.favoriteId.ifBlank { "${it.sourceType}:${it.sourceId}" }
            }
            12 -> {
                val it = item as Article
                return "article-${it.id}"
            }
            13 -> {
                val it = item as VideoItem
                return "video-${it.id}"
            }
            14 -> {
                val it = item as Moment
                return "moment-${it.id}"
            }
            15 -> {
                val it = item as NetworkInterface
                // Keeps only interfaces that are up and are not loopback.
                return it.isUp && !it.isLoopback
            }
            16 -> {
                val it = item as NetworkInterface
                // Collections.list copies the address enumeration into a list before rd.l_2.p
                // receives it.
                return rd.l_2.p(Collections.list(it.inetAddresses))
            }
            17 -> {
                val it = item as InetAddress
                // Accepts only non-loopback addresses whose host address is present.
                return !it.isLoopbackAddress && it.hostAddress != null
            }
            18 -> {
                val it = item as InetAddress
                // A null host address returns null without calling ne.j_2.R.
                return it.hostAddress?.let { address -> ne.j_2.R(address, '%') }
            }
            19 -> {
                val it = item as PublicProfileEntry
                // Joins type and entryId with a dash, so type post with entryId 7 gives post-7.
                return "${it.type}-${it.entryId}"
            }
            20 -> {
                val it = item as TokenProvider
                return it
            }
            21 -> {
                val it = item as e3.v0_2
                // Only the type check happens here, and the result is always Unit.
                return Unit
            }
            22 -> {
                val it = item as ff.h_2
                // Changes the passed object in place, setting d to true and a to false.
                it.d = true
                it.a = false
                return Unit
            }
            23 -> {
                val it = item as AccountLoginHistory
                return "login-${it.id}"
            }
            24 -> {
                val it = item as AccountSecurityEvent
                return "event-${it.id}"
            }
            25 -> {
                val it = item as FriendUser
                // Uses the same key format as kind 4.
                return "blocked-${it.id}"
            }
            26 -> {
                val it = item as DeviceRecord
                return it.id
            }
            27 -> {
                val it = item as VideoComment
                return it.id
            }
            28 -> {
                // Random value in [65536, Int.MAX_VALUE].
                val base = ie.c_2.a.a(2147418112)
                // Adding 0x10000 after the draw keeps the result at or above 65536 whenever base
                // is not negative.
                return base + 0x10000
            }
            else -> return item
        }
    }
}
