/*
 * Fetches one account-center response, picking the request by kind, and returns null instead of
 * throwing when the fetch fails.
 */
package app.account

import lorvenix.core.AccountCenterResponse
import lorvenix.core.MainApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ReportLoader(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val repository: MainApi
) {

    suspend fun load(): AccountCenterResponse? {
        // Any Throwable other than coroutine cancellation is turned into a null result instead of
        // propagating.
        return try {
            // A kind of 0 requests security events, 1 requests the login-history state, and any
            // other value, including negatives, requests the status summary.
            when (kind) {
                0 -> repository.fetchAccountCenter("security_events")
                1 -> repository.fetchAccountCenterState("login_history")
                else -> repository.fetchAccountStatus("summary")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the catch-all below does not swallow it and report
            // a plain null.
            throw e
        } catch (_: Throwable) {
            null
        }
    }
}
