/*
 * Turns one incoming link string into at most one navigation request for the UI. handle() runs
 * once, guarded by the handledState flag, and asks parseDeepLink for a DeepLinkAction. It then
 * writes the result into the matching Compose state holders, and for some actions also switches
 * the selected tab. parseDeepLink accepts only the two app schemes, or https on the app's own
 * host. It decodes the query into a map and derives the candidate ids once, then tries path-based
 * rules before host-based rules and returns the first match.
 */
package app.feed

import app.profile2.setBooleanState
import app.profile2.updateCounter
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.Conversation
import lorvenix.core.NativeOAuthRequest
import java.net.URI
import java.net.URLDecoder
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Every state holder is shared with the caller. The handler reads only handledState and writes the
 * others.
 */
internal class DeepLinkHandler(
    private val url: String?,
    private val handledState: MutableState<Boolean>,
    private val selectedTabState: MutableIntState,
    private val pendingMomentIdState: MutableState<Int?>,
    private val pendingVideoIdState: MutableState<Int?>,
    private val videoSearchState: MutableState<Boolean>,
    private val pendingArticleIdState: MutableState<Int?>,
    private val pendingProfileIdState: MutableState<Int?>,
    private val pendingOAuthState: MutableState<NativeOAuthRequest?>,
    private val pendingIncomingCallState: MutableState<IncomingCall?>,
    private val pendingConversationState: MutableState<Conversation?>,
    private val pendingGroupIdState: MutableState<Int?>,
    private val pendingGroupTokenState: MutableState<String?>,
    private val deepLinkErrorState: MutableState<String?>
) {

    /**
     * Does nothing when the url is null or blank, or when handledState is already true.
     */
    suspend fun handle() {
        val deepLinkUrl = url
        if (deepLinkUrl.isNullOrBlank()) {
            return
        }
        if (handledState.value) {
            return
        }
        // The flag is set before parsing, so a link that parses to null still counts as handled
        // and is not retried.
        handledState.value = true
        val action = parseDeepLink(deepLinkUrl)
        // Only one branch runs. A null action leaves every other state untouched.
        when (action) {
            is DeepLinkAction.TabIndex -> {
                updateCounter(selectedTabState, action.index)
            }
            is DeepLinkAction.MomentId -> {
                // Moments open on tab 3, videos on tab 2, and calls and conversations on tab 0.
                // Article, profile, OAuth and group links keep the current tab.
                updateCounter(selectedTabState, 3)
                pendingMomentIdState.value = action.id
            }
            is DeepLinkAction.VideoId -> {
                updateCounter(selectedTabState, 2)
                pendingVideoIdState.value = action.id
            }
            is DeepLinkAction.ArticleId -> {
                setBooleanState(videoSearchState, true)
                pendingArticleIdState.value = action.id
            }
            is DeepLinkAction.ProfileId -> {
                pendingProfileIdState.value = action.id
            }
            is DeepLinkAction.OAuthData -> {
                pendingOAuthState.value = action.request
            }
            is DeepLinkAction.CallInfo -> {
                updateCounter(selectedTabState, 0)
                // The call and its conversation are queued together. The conversation title is a
                // fixed literal, not taken from the link.
                pendingIncomingCallState.value = IncomingCall(type = action.type, roomId = action.roomId, actorId = action.actorId)
                pendingConversationState.value = Conversation(
                    id = action.conversationId,
                    title = "\u901a\u8bdd"
                )
            }
            is DeepLinkAction.ConversationInfo -> {
                updateCounter(selectedTabState, 0)
                pendingConversationState.value = Conversation(
                    id = action.id,
                    title = "\u4f1a\u8bdd",
                    focusMessageId = action.focusMessageId,
                    focusMessageServerSeq = action.focusMessageServerSeq
                )
            }
            is DeepLinkAction.GroupId -> {
                pendingGroupIdState.value = action.id
                // The link's invite token, or none: an earlier pending token is reset.
                pendingGroupTokenState.value = action.token
            }
            is DeepLinkAction.NativeOAuthData -> {
                // The raw text of any brace-starting or unmatched link lands here, not in
                // pendingOAuthState.
                deepLinkErrorState.value = action.request
            }
            null -> {}
        }
    }

    /**
     * Returns null for text that does not parse as a URI, other origins, APK download paths and
     * tab links with a bad index. Any other accepted link either matches a rule or falls back to
     * NativeOAuthData carrying the untrimmed input.
     */
    private fun parseDeepLink(value: String): DeepLinkAction? {
        val raw = value.trim()
        // Text that starts with '{' after trimming skips URI parsing entirely, and the untrimmed
        // value is kept.
        if (raw.startsWith("{")) {
            return DeepLinkAction.NativeOAuthData(value)
        }
        // URI throws on malformed text, for example a raw space, and that yields null.
        val uri = try {
            URI(value)
        } catch (e: Throwable) {
            return null
        }
        // scheme and host can be null for relative or opaque URIs. Kotlin's String?.equals then
        // returns false.
        val scheme = uri.scheme
        val host = uri.host
        // Push notifications and the widget write their links as lorvenix://.
        val isAppScheme = scheme.equals("exampleapp", ignoreCase = true) || scheme.equals("lorvenix", ignoreCase = true)
        // https links must name the app's host exactly, carry no user info, and use no port or
        // port 443. A link on port 8443 is therefore refused.
        val isAppHttps =
            scheme.equals("https", ignoreCase = true) &&
                (host.equals("exampleapp.example", ignoreCase = true) || host.equals("www.exampleapp.example", ignoreCase = true)) &&
                (uri.rawUserInfo == null) &&
                (uri.port == -1 || uri.port == 443)
        if (!isAppScheme && !isAppHttps) {
            return null
        }
        // Opaque URIs have a null path, which is treated as empty. Lowercasing with Locale.ROOT
        // makes all later path matching case-insensitive.
        val pathRaw = uri.path ?: ""
        val path = pathRaw.lowercase(Locale.ROOT)
        // APK download links are never handled as deep links. For example, /files/App.APK is
        // rejected after lowercasing.
        if (
            path.startsWith("/androidapk/") ||
                path.startsWith("/downloads/android/") ||
                path.endsWith(".apk")
        ) {
            return null
        }
        val rawQuery = uri.rawQuery ?: ""
        // key/value pairs of the query; parts without '=' are skipped
        val parts = rawQuery.split('&').asSequence().mapNotNull { part ->
            part.split("=", limit = 2).takeIf { it.size == 2 }
        }
        // Only values are percent-decoded; keys stay raw. A repeated key keeps its last value.
        val params = LinkedHashMap<String, String>()
        for (pair in parts) {
            val k = pair[0]
            val v = pair[1]
            val decodedValue = try {
                // '+' decodes to a space. A malformed escape such as %zz throws, and the raw value
                // is kept.
                URLDecoder.decode(v, "UTF-8")
            } catch (e: Throwable) {
                v
            }
            params[k] = decodedValue
        }
        val id = params["id"]?.toIntOrNull()
        // The id fallback applies only when both named keys are absent. group_id=abc&id=5 gives
        // null, not 5, because the elvis chain stops at the present but non-numeric string.
        val groupId =
            (params["group_id"]
                ?: params["groupId"]
                ?: id?.toString())?.toIntOrNull()
        val userId =
            (params["user_id"]
                ?: params["userId"]
                ?: id?.toString())?.toIntOrNull()
        val articleId =
            (params["article_id"]
                ?: params["articleId"])?.toIntOrNull()
        val videoId =
            (params["video_id"]
                ?: params["videoId"])?.toIntOrNull()
        val conversationId =
            (params["conversation_id"]
                ?: params["conversationId"])?.toIntOrNull()
        val messageId =
            (params["message_id"]
                ?: params["messageId"])?.toIntOrNull()
        val serverSeq =
            (params["server_seq"]
                ?: params["serverSeq"])?.toLongOrNull()
        // Call links default to an empty room, actor 0 and voice. Only a type equal to video in
        // any case, for example VIDEO, selects video.
        val roomId = params["room_id"] ?: params["roomId"] ?: ""
        val actorId = (params["actor_id"] ?: params["actorId"])?.toIntOrNull() ?: 0
        val rawType = params["type"] ?: ""
        val normalizedType = if (rawType.isBlank()) "voice" else rawType
        val type = if (normalizedType.lowercase(Locale.ROOT) == "video") "video" else "voice"
        if (isAppScheme && host.equals("tab", ignoreCase = true)) {
            val tabIndex = params["index"]?.toIntOrNull()
            if (tabIndex != null && tabIndex in 0..4) {
                return DeepLinkAction.TabIndex(tabIndex)
            }
            return null
        }
        // Path rules run for both schemes and come before the host rules. If the id is missing or
        // not positive, matching continues with the later rules.
        if (path.endsWith("/moments.php") || path.contains("/moment/")) {
            if (id != null && id > 0) {
                return DeepLinkAction.MomentId(id)
            }
        }
        // article_id wins over id, so /articles.php?id=3&article_id=8 gives ArticleId(8).
        if (path.endsWith("/articles.php")) {
            val finalArticleId = articleId ?: id
            if (finalArticleId != null && finalArticleId > 0) {
                return DeepLinkAction.ArticleId(finalArticleId)
            }
        }
        if (path.endsWith("/videos.php") || path.endsWith("/video.php") || path.endsWith("/video_list.php")) {
            val finalVideoId = videoId ?: id
            if (finalVideoId != null && finalVideoId > 0) {
                return DeepLinkAction.VideoId(finalVideoId)
            }
        }
        if (path.endsWith("/public_profile.php") || path.endsWith("/profile.php") || path.contains("/user/")) {
            if (userId != null && userId > 0) {
                return DeepLinkAction.ProfileId(userId)
            }
        }
        // A non-blank token is preferred over a non-blank invite_token. With neither, the group
        // opens without a token.
        if (path.endsWith("/group.php") || path.endsWith("/groups.php") || path.contains("/group/")) {
            if (groupId != null && groupId > 0) {
                val token = params["token"]
                if (token.isNullOrBlank()) {
                    val inviteToken = params["invite_token"]
                    if (inviteToken.isNullOrBlank()) {
                        return DeepLinkAction.GroupId(groupId)
                    }
                    return DeepLinkAction.GroupId(groupId, inviteToken)
                }
                return DeepLinkAction.GroupId(groupId, token)
            }
        }
        if (isAppScheme && host.equals("article", ignoreCase = true)) {
            val id2 = articleId ?: id ?: path.substringAfterLast('/').toIntOrNull()
            if (id2 != null && id2 > 0) {
                return DeepLinkAction.ArticleId(id2)
            }
        }
        if (isAppScheme && host.equals("video", ignoreCase = true)) {
            val id3 = videoId ?: id ?: path.substringAfterLast('/').toIntOrNull()
            if (id3 != null && id3 > 0) {
                return DeepLinkAction.VideoId(id3)
            }
        }
        if (isAppScheme && (host.equals("profile", ignoreCase = true) || host.equals("user", ignoreCase = true))) {
            // userId already falls back to id, so only the path segment is added here.
            val id3 = userId ?: path.substringAfterLast('/').toIntOrNull()
            if (id3 != null && id3 > 0) {
                return DeepLinkAction.ProfileId(id3)
            }
        }
        if (isAppScheme && (host.equals("moment", ignoreCase = true) || host.equals("moments", ignoreCase = true))) {
            val id3 = id ?: path.substringAfterLast('/').toIntOrNull()
            if (id3 != null && id3 > 0) {
                return DeepLinkAction.MomentId(id3)
            }
        }
        // OAuth needs client_id, redirect_uri, state and code_challenge to be non-blank, and the
        // method to be S256. A missing method counts as S256, and s256 passes after upper-casing.
        // plain drops through to the later rules.
        val isOAuthAuthorize =
            (isAppScheme && host.equals("oauth", ignoreCase = true) && path.endsWith("/authorize")) ||
                (isAppHttps && path.endsWith("/oauth/authorize"))
        if (isOAuthAuthorize) {
            val client_id = params["client_id"] ?: ""
            val redirect_uri = params["redirect_uri"] ?: ""
            val state = params["state"] ?: ""
            val code_challenge = params["code_challenge"] ?: ""
            val code_challenge_method = params["code_challenge_method"]?.uppercase(Locale.ROOT) ?: "S256"
            if (!client_id.isBlank() && !redirect_uri.isBlank() && !state.isBlank() && !code_challenge.isBlank() && code_challenge_method == "S256") {
                // Optional fields get defaults: response_type code, a built-in scope list, and an
                // empty nonce.
                val response_type = params["response_type"] ?: "code"
                val scope = params["scope"] ?: "openid profile email exampleapp_basic_profile"
                val nonce = params["nonce"] ?: ""
                return DeepLinkAction.OAuthData(NativeOAuthRequest(action = "prepare", clientId = client_id, redirectUri = redirect_uri, responseType = response_type, scope = scope, state = state, nonce = nonce, codeChallenge = code_challenge, codeChallengeMethod = code_challenge_method))
            }
        }
        // A call link needs a positive conversation_id. The other call fields come from the
        // defaults above.
        if (isAppScheme && host.equals("call", ignoreCase = true) && conversationId != null && conversationId > 0) {
            return DeepLinkAction.CallInfo(conversationId, actorId, roomId, type)
        }
        if (isAppScheme && (host.equals("conversation", ignoreCase = true) || host.equals("chat", ignoreCase = true))) {
            val id4 = id ?: path.substringAfterLast('/').toIntOrNull()
            if (id4 != null && id4 > 0) {
                // message_id and server_seq stay null when absent or non-numeric.
                return DeepLinkAction.ConversationInfo(id4, messageId, serverSeq)
            }
        }
        if (isAppScheme && (host.equals("group", ignoreCase = true) || host.equals("groups", ignoreCase = true))) {
            val id5 = groupId ?: path.substringAfterLast('/').toIntOrNull()
            if (id5 != null && id5 > 0) {
                return DeepLinkAction.GroupId(id5, params["token"] ?: params["invite_token"])
            }
        }
        // Any accepted link that no rule matched ends here with its untrimmed text, which handle()
        // stores in deepLinkErrorState.
        return DeepLinkAction.NativeOAuthData(value)
    }
}
