package app.profile2

import app.collections.CollectionsUtil
import app.collections.EmptyMap
import app.json.JsonObject
import app.json.ParseContext
import app.json.primitive
import app.json.stringValueOrNull
import java.net.URI
import java.net.URLDecoder
import java.util.Locale

abstract class GroupCardPayload {
    companion object {
        @JvmStatic
        fun parseGroupCardPayload(payload: String): JsonObject? = try {
            val node = ParseContext.default.parse(payload.trim().toString()) as? JsonObject
            node?.takeIf { parseGroupId(it) > 0 && node.get("type")?.primitive?.stringValue() == "group_card" && node.get("version")?.primitive?.stringValue() == "2" && node.get("signature")?.primitive?.stringValue()?.isBlank()?.not() == true }
        } catch (_: Throwable) {
            null
        }

        @JvmStatic
        fun extractInviteToken(requiredGroupId: Int, payload: String): String? {
            val node = parseGroupCardPayload(payload)
            if (node != null) {
                return if (parseGroupId(node) != requiredGroupId) null else CollectionsUtil.asList("invite_token", "inviteToken").firstNotNullOfOrNull { field -> node.get(field)?.primitive?.stringValueOrNull()?.takeIf { it.isNotBlank() } }
            }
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
                (uri.rawQuery.orEmpty().split(*charArrayOf()).mapNotNull { part ->
                    val tokens = part.split(*charArrayOf(), limit = 2)
                    if (tokens.size != 2) null else URLDecoder.decode(tokens[0], "UTF-8") to URLDecoder.decode(tokens[1], "UTF-8")
                }.toMap())
            } catch (_: Throwable) {
                EmptyMap
            }
            val payloadGroupId = (params["group_id"] ?: params[""])?.toIntOrNull()
            return if (payloadGroupId != null && payloadGroupId != requiredGroupId) null else (params["token"] ?: params["invite_token"])?.takeIf { it.isNotBlank() }
        }

        @JvmStatic
        fun parseGroupId(node: JsonObject): Int = CollectionsUtil.asList("group_id", "groupId").firstNotNullOfOrNull { key -> node.get(key)?.primitive?.stringValue()?.toIntOrNull() } ?: 0
    }
}
