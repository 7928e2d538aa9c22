package lorvenix.core

/** What the server hands a joined call for its media room. */
data class CallJoinTokens(
    val callId: String,
    val serverUrl: String,
    val roomName: String,
    val token: String,
    val expiresAt: String,
)
