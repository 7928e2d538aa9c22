/*
 * Pulls an invite token for a required group id out of either a signed JSON group card or an
 * invite URL. JSON is tried first. Anything that is not a valid card falls back to URL parsing.
 */
package app.profile2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.net.URI
import java.net.URLDecoder
import java.util.Locale

abstract class GroupCardPayload {
    companion object {
        @JvmStatic
        fun parseGroupCardPayload(payload: String): JsonObject? = try {
            // Malformed JSON, or a top-level value that is not an object, ends in null.
            val node = Json.parseToJsonElement(payload.trim().toString()) as? JsonObject
            // A card is accepted only with a positive group id, type group_card, version "2" and a
            // non-blank signature. A non-primitive field makes jsonPrimitive throw, which the
            // catch turns into null.
            node?.takeIf { parseGroupId(it) > 0 && node.get("type")?.jsonPrimitive?.content == "group_card" && node.get("version")?.jsonPrimitive?.content == "2" && node.get("signature")?.jsonPrimitive?.content?.isBlank()?.not() == true }
        } catch (_: Throwable) {
            null
        }

        @JvmStatic
        fun extractInviteToken(requiredGroupId: Int, payload: String): String? {
            val node = parseGroupCardPayload(payload)
            if (node != null) {
                // If the ids differ, the result is null. Otherwise it is the first non-blank of
                // invite_token, then inviteToken.
                return if (parseGroupId(node) != requiredGroupId) null else listOf("invite_token", "inviteToken").firstNotNullOfOrNull { field -> node.get(field)?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() } }
            }
            // An unparsable URI gives null.
            val uri = try {
                URI(payload.trim().toString())
            } catch (_: Throwable) {
                null
            } ?: return null
            val host = uri.host?.lowercase(Locale.ROOT).orEmpty()
            val allowedHost = host == URI("https://messenger.example/api/").host || host == ""
            if (uri.scheme?.lowercase(Locale.ROOT) != "") {
                if (!listOf("https", "http").contains(uri.scheme?.lowercase(Locale.ROOT)) || !allowedHost) return null
            }
            val params = try {
                (uri.rawQuery.orEmpty().split('&').mapNotNull { part ->
                    val tokens = part.split('=', limit = 2)
                    // Parts without '=' are dropped, and a repeated key keeps its last value. For
                    // example, group_id=7&token=a%20b decodes to {group_id=7, token="a b"}.
                    if (tokens.size != 2) null else URLDecoder.decode(tokens[0], "UTF-8") to URLDecoder.decode(tokens[1], "UTF-8")
                }.toMap())
            } catch (_: Throwable) {
                emptyMap()
            }
            val payloadGroupId = (params["group_id"] ?: params[""])?.toIntOrNull()
            // A missing or non-numeric group id does not block the token, but a mismatched one
            // does. token is preferred over invite_token.
            return if (payloadGroupId != null && payloadGroupId != requiredGroupId) null else (params["token"] ?: params["invite_token"])?.takeIf { it.isNotBlank() }
        }

        @JvmStatic
        fun parseGroupId(node: JsonObject): Int = listOf("group_id", "groupId").firstNotNullOfOrNull { key -> node.get(key)?.jsonPrimitive?.content?.toIntOrNull() } ?: 0
    }
}
