package auth

import kotlinx.coroutines.runBlocking
import lorvenix.core.ApiClient
import lorvenix.core.SessionOwner
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 from the backend. The backend has no token refresh call, so a token it refuses
 * ends the session it belongs to (the app then shows sign-in) and the call is not retried. A 401
 * for a token that is no longer the current one changes nothing.
 */
class TokenAuthenticator(private val client: ApiClient) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val sent = response.request.header("Authorization")?.removePrefix("Bearer ") ?: return null
        val owner = response.request.tag(SessionOwner::class.java)
        runBlocking { client.authStore.replaceSession(owner, sent) }
        return null
    }
}
