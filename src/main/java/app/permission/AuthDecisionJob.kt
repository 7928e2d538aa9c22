package app.permission

import android.content.Context
import lorvenix.core.MainApi
import app.api.NativeOAuthRequest
import app.profile2.AuthDialogHelper
import androidx.compose.runtime.MutableState

/**
 * Sends the consent decision (kind 0 denies, any other kind approves) and reports the outcome.
 */
class AuthDecisionJob(
    @JvmField val authorizer: MainApi,
    @JvmField val request: NativeOAuthRequest,
    @JvmField val reporter: kotlin.jvm.functions.Function0,
    @JvmField val context: Context,
    @JvmField val errorMessage: MutableState,
    @JvmField val loading: MutableState,
    @JvmField val kind: Int,
) {

    suspend fun run(): Unit {
        val result = runCatching {
            // Only action changes and the other fields are carried over from request. Kind 0 sends
            // "deny" and any other kind sends "approve".
            authorizer.nativeOAuth(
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
        result.exceptionOrNull()?.let { throwable ->
            errorMessage.setValue(
                throwable.message ?: if (kind == 0) {
                    "拒绝授权失败"
                } else {
                    "授权失败"
                },
            )
        }
        // Runs after either outcome, so loading is cleared on success and on failure.
        loading.setValue(false)
    }
}
