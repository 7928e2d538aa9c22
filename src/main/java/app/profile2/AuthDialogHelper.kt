/*
 * Shows a full-screen authorization panel for a NativeOAuthRequest and can then open the partner
 * app through the response's redirect URL. AuthDialog creates the error, loaded, loading and
 * response states once. It hands those same instances to ActionContinuation, which runs as the
 * launched effect, and to FederatedLoginContent, which renders them. launchPartnerApp takes a
 * finished NativeOAuthResponse and either opens its redirect URL or writes a message into a state
 * supplied by the caller.
 */
package app.profile2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.comments.ActionContinuation
import app.comments.FederatedLoginContent
import lorvenix.core.MainApi
import lorvenix.core.NativeOAuthRequest
import lorvenix.core.NativeOAuthResponse

/** 授权面板：按请求加载授权结果并全屏展示。 */
object AuthDialogHelper {
    @Composable
    fun AuthDialog(api: MainApi, request: NativeOAuthRequest?, onClose: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val error = remember { mutableStateOf<String?>(null) }
        val loaded = remember { mutableStateOf(true) }
        val loading = remember { mutableStateOf(false) }
        val response = remember { mutableStateOf<NativeOAuthResponse?>(null) }
        // Keyed on api and request, so a new request builds a fresh continuation, and that
        // restarts the effect below.
        val loader = remember(api, request) {
            ActionContinuation(loaded, error, api, request, response, null)
        }
        LaunchedEffect(request, loader, loader)
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = { FederatedLoginContent(onClose, loaded, error, response, scope, api, request, loading, context) }
        )
    }

    fun launchPartnerApp(
        onClose: () -> Unit,
        context: Context,
        message: MutableState<String?>,
        response: NativeOAuthResponse,
    ) {
        val redirect = response.redirectUrl
        // A blank redirect such as " " goes to the else branch, where a null message and an error
        // of "denied" set the message to "denied".
        if (redirect != null && !redirect.isBlank()) {
            // 以 VIEW Intent 跳回合作伙伴应用；失败时把原因写入 message。
            val exception = runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
            }.exceptionOrNull()
            // The close check below reads the whole message state, so a message set before this
            // call also keeps the panel open.
            exception?.let { message.value = "无法返回合作伙伴应用：${it.message ?: "未安装对应应用"}" }
            // 没有错误信息时关闭面板。
            if (message.value == null) onClose()
        } else {
            // Precedence is response.message, then its error, then the fixed text.
            message.value = response.message ?: response.error ?: "授权没有返回结果"
        }
    }
}
