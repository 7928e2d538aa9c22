/*
 * Ends the session held by settings. For the current owner it unregisters the push token, and when
 * mode is nonzero it also sends a logout; then it always replaces the session with null.
 */
package app.feed

import android.content.Context
import app.push.PushRegistrar
import lorvenix.core.LogoutRequest
import lorvenix.core.MainApi
import lorvenix.core.SessionManager
import lorvenix.core.SessionOwner

internal class BootstrapTask(
    private val repository: SessionManager,
    private val settings: SessionOwner,
    private val context: Context,
    private val postService: MainApi,
    private val mode: Int,
) {
    suspend fun run() {
            if (mode == 0) {
                if (repository.isCurrentOwner(settings)) runCatching { PushRegistrar.unregisterToken(context, postService, repository, settings) }
                repository.replaceSession(settings, null)
            } else {
                if (repository.isCurrentOwner(settings)) runCatching { PushRegistrar.unregisterToken(context, postService, repository, settings) }
                // Ownership is checked again after unregistering, so logout is sent only if
                // settings still owns the session. Network failures are swallowed, so the session
                // is cleared anyway.
                if (repository.isCurrentOwner(settings)) runCatching { postService.logout(LogoutRequest(false)) }
                repository.replaceSession(settings, null)
            }
    }
}
