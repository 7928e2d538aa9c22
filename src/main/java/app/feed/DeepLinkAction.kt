package app.feed

import lorvenix.core.NativeOAuthRequest

/** What an incoming link asks the home shell to do, as DeepLinkHandler parses it. */
internal sealed interface DeepLinkAction {
    data class TabIndex(val index: Int) : DeepLinkAction
    data class MomentId(val id: Int) : DeepLinkAction
    data class VideoId(val id: Int) : DeepLinkAction
    data class ArticleId(val id: Int) : DeepLinkAction
    data class ProfileId(val id: Int) : DeepLinkAction
    data class GroupId(val id: Int, val token: String? = null) : DeepLinkAction
    data class OAuthData(val request: NativeOAuthRequest) : DeepLinkAction
    data class CallInfo(val conversationId: Int, val actorId: Int, val roomId: String, val type: String) : DeepLinkAction
    data class ConversationInfo(val id: Int, val focusMessageId: Int?, val focusMessageServerSeq: Long?) : DeepLinkAction
    /** Any other accepted link (or a JSON payload), handed on whole. */
    data class NativeOAuthData(val request: String) : DeepLinkAction
}
