package app.feed

import lorvenix.core.Error
import lorvenix.core.Marked
import lorvenix.core.CallSignalClient
import lorvenix.core.MainApi
import lorvenix.core.ForcedLogout
import lorvenix.core.SessionManager
import lorvenix.core.SessionOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Replaces the session on a forced logout of this owner; when the server asks for an auth
 * refresh, refetches the current user once per token and reconnects the signal client if the
 * session token has changed meanwhile.
 */
class AuthRefreshCollector(
    private val refreshToken: SessionOwner?,
    private val authRepository: SessionManager,
    private val tokenRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    scope: CoroutineScope,
    private val sessionStore: CallSignalClient,
    private val refreshAction: MainApi,
) : FlowCollector<Marked> {
    override suspend fun emit(p0: Marked) {
        // Logouts for other owners fall through and are ignored.
        if (p0 is ForcedLogout && p0.owner == refreshToken) {
            authRepository.replaceSession(p0.owner, p0.details)
            return
        }
        if (p0 is Error && p0.code == "auth_refresh_required") {
            // With no owner, refresh requests are ignored.
            val owner = refreshToken ?: return
            if (!authRepository.isCurrentOwner(owner)) return
            val current = authRepository.snapshot()
            val currentToken = current.token
            // Skips a missing token and one already handled, so each token triggers at most one
            // refetch.
            if (currentToken == null || currentToken == tokenRef.element) return
            // The token is recorded before fetching, so a failed fetch is not retried for the same
            // token.
            tokenRef.element = current.token
            val fresh = runCatching { refreshAction.fetchCurrentUser() }.getOrNull() ?: return
            // Reconnects only if the owner is still current and the access token has changed since
            // the snapshot.
            if (fresh.ok && authRepository.isCurrentOwner(owner) && authRepository.accessToken != current.token) {
                sessionStore.connect()
            }
        }
    }
}
