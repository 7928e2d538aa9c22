/*
 * Renders a screen with a back-arrow header, an optional progress bar and error line, and, once a
 * pending response exists, a consent card with two action buttons. All state lives in MutableState
 * holders owned by the caller, so this code only reads them and passes them on. isLoading,
 * errorMessage and pendingRequest decide what is shown, and isBusy gates the buttons. Both buttons
 * build a LaunchAction from the same scope, api, session, callback and state, differing only in
 * the final integer, and invoke it at once.
 */
package app.comments

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import app.permission.AuthConsentContent
import app.permission.LaunchAction
import app.widgets.SectionCard
import lorvenix.core.MainApi
import lorvenix.core.NativeOAuthRequest
import lorvenix.core.NativeOAuthResponse

/**
 * Recomposes whenever any passed state holder it reads changes, since their values are read here
 * during composition.
 */
@Composable
fun FederatedLoginContent(
    onBack: () -> Unit,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    pendingRequest: MutableState<NativeOAuthResponse?>,
    scope: CoroutineScope,
    api: MainApi,
    session: NativeOAuthRequest?,
    isBusy: MutableState<Boolean>,
    context: Context
) {
    Column(
        modifier = Modifier.fillMaxHeight().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The 48 dp spacer matches the default IconButton touch size, so under SpaceEvenly the
        // title sits between two equal-width items.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text("联合登录", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.width(48.dp))
        }
        if (isLoading.value) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // A null message hides the line; any non-null value is shown in the theme's error color.
        errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Copied into a local so the null check below smart-casts; a MutableState value property
        // cannot be smart-cast directly.
        val request = pendingRequest.value
        if (request != null) {
            SectionCard(content = AuthConsentContent(request, 0) as @Composable ColumnScope.() -> Unit)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Both buttons take weight 1f to split the row equally, and both are disabled
                // while isBusy is true, so neither can start another action until that flag is
                // cleared.
                OutlinedButton(
                    onClick = {
                        LaunchAction(scope, isBusy, api, session, onBack, context, errorMessage, 0).invoke()
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isBusy.value
                ) { Text("拒绝") }
                // Same LaunchAction call as the outlined button except the final argument is 1
                // instead of 0; the label also includes the request's appName.
                Button(
                    onClick = {
                        LaunchAction(scope, isBusy, api, session, onBack, context, errorMessage, 1).invoke()
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isBusy.value
                ) { Text("授权 ${request.appName}") }
            }
        }
    }
}
