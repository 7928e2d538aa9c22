/*
 * Runs as a coroutine body that sends one authorization decision and then updates UI state. kind 0
 * copies the request with action "deny", and any other kind uses "approve". A successful response
 * goes to AuthDialogHelper.launchPartnerApp together with the reporter, context and errorMessage.
 * A failure writes a message into errorMessage. loading is set to false in the normal outcomes,
 * and also before a cancellation is rethrown.
 */
package app.permission

import android.content.Context
import lorvenix.core.MainApi
import lorvenix.core.NativeOAuthRequest
import app.profile2.AuthDialogHelper
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the consent decision (kind 0 denies, any other kind approves) and reports the outcome.
 */
class AuthDecisionJob(
    @JvmField val authorizer: MainApi,
    @JvmField val request: NativeOAuthRequest,
    @JvmField val reporter: () -> Unit,
    @JvmField val context: Context,
    @JvmField val errorMessage: MutableState<String?>,
    @JvmField val loading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        // runCatching also captures CancellationException, which is why cancellation is checked
        // explicitly below.
        val result = runCatching {
            authorizer.nativeAuthorize(
                request.copy(
                    action = if (kind == 0) {
                        "deny"
                    } else {
                        "approve"
                    },
                ),
            )
        }
        result.getOrNull()?.let { response ->
            AuthDialogHelper.launchPartnerApp(reporter, context, errorMessage, response)
        }
        // On cancellation, loading is cleared and the exception is rethrown so that cancellation
        // propagates, and no error text is shown.
        result.exceptionOrNull()?.let { throwable ->
            if (throwable is CancellationException) {
                loading.value = false
                throw throwable
            }
            // If the exception has no message, the fallback text depends on kind: one string for
            // deny (0), another for approve.
            errorMessage.value =
                throwable.message ?: if (kind == 0) {
                    "拒绝授权失败"
                } else {
                    "授权失败"
                }
        }
        // Reached after success or after a non-cancellation failure.
        loading.value = false
    }
}
