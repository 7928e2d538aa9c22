/*
 * Renders the consent list screen. A launched effect loads OAuthConsent items into shared states,
 * and a full-screen Surface shows them through AuthFormBody. Up to two alert dialogs are drawn on
 * top, depending on state. The list, loading, error and selection states are created here and
 * passed by reference to the loader, the body and the dialog buttons, so any of them can change
 * what the screen shows. The first dialog appears while selectedConsent is non-null and the second
 * while showDialog is true, so both can be on screen together.
 */
package app.profile2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.chat.AuthFormBody
import app.chat.AuthFormLoader
import app.chat.GroupDialogContent
import app.chat.MediaFormContent
import app.chat.SettingsSection
import lorvenix.core.MainApi
import lorvenix.core.OAuthConsent
import app.group.StateSetter
import app.permission.DialogContent
import app.permission.PermissionScreenContent

object AuthFormScreen {
    /** 授权列表页：进入时加载数据，全屏展示内容，并按状态弹出对话框。 */
    @Composable
    fun AuthFormContent(api: MainApi, onClose: () -> Unit) {
        val items = remember { mutableStateOf<List<OAuthConsent>>(emptyList()) }
        val loading = remember { mutableStateOf(true) }
        val loadError = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val isAlreadyExists = remember { mutableStateOf(false) }
        val selectedConsent = remember { mutableStateOf<OAuthConsent?>(null) }
        val showDialog = remember { mutableStateOf(false) }
        val message2 = remember { mutableStateOf<String?>(null) }

        val scope = rememberCoroutineScope()
        // Keyed on api and scope; because the LaunchedEffect below is keyed on loader, a new api
        // restarts loading.
        val loader = remember(api, scope) {
            AuthFormLoader(scope, loadError, message2, api, items, loading, null)
        }
        LaunchedEffect(key1 = loader, block = loader)
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = AuthFormBody(
                onClose, scope, api, loadError, message2, items, loading,
                isAlreadyExists, error, showDialog, selectedConsent
            )
        )

        val value = selectedConsent.value
        if (value != null) {
            // Remembered inside the if branch, so it is dropped when the selection clears and is
            // rebuilt the next time the dialog opens.
            val dismiss = remember { StateSetter(error, selectedConsent, 16) }
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = MediaFormContent(scope, error, items, selectedConsent, message2, value, api),
                dismissButton = SettingsSection(error, selectedConsent, 28),
                title = DialogContent.resultTitle,
                text = GroupDialogContent(4, value)
            )
        }

        if (readFlag(showDialog)) {
            val dismiss = remember { StateSetter(isAlreadyExists, showDialog, 17) }
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = PermissionScreenContent(0, scope, isAlreadyExists, items, showDialog, message2, api),
                dismissButton = SettingsSection(isAlreadyExists, showDialog, 29),
                title = DialogContent.promptTitle,
                text = DialogContent.promptText
            )
        }
    }

    /**
     * Reading value during composition subscribes the caller to changes, so setting showDialog
     * recomposes the screen.
     */
    fun readFlag(state: MutableState<Boolean>): Boolean = state.value
}
