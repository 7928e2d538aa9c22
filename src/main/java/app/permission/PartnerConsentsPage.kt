/*
 * Lists the partner apps this account has consented to, each with a revoke button, plus a
 * revoke-all action; both are confirmed in a dialog before anything is sent. Loading and
 * revoke-all go through DiscoverLoadCoroutine, which gets the page's untyped states, while a
 * single revoke calls MainApi directly and then reloads. The states are Any?, so they are read by
 * cast or by comparison with true, and a null or non-list value counts as not loaded. busy
 * disables every revoke button while it is true, and pending or the revoke-all flag decides which
 * dialog shows.
 */
package app.permission

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.DiscoverLoadCoroutine
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lorvenix.core.MainApi
import lorvenix.core.OAuthConsent
import lorvenix.core.OAuthRevokeRequest

/**
 * 联合登录授权: the partner apps this account has let sign in with it (DiscoverLoadCoroutine mode
 * 2), each revocable (oauth/consent_revoke.php), and 撤销全部授权 (mode 1).
 */
@Composable
fun PartnerConsentsPage(api: MainApi, onClose: () -> Unit) {
    // Work launched here runs on the main thread and is cancelled when the page leaves
    // composition.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val consents = remember { mutableStateOf<Any?>(null) }
    val error = remember { mutableStateOf<Any?>(null) }
    val loading = remember { mutableStateOf<Any?>(true) }
    val busy = remember { mutableStateOf<Any?>(false) }
    val revokeAllDialog = remember { mutableStateOf<Any?>(false) }
    // The consent awaiting confirmation; a non-null value shows the single-revoke dialog below.
    var pending by remember { mutableStateOf<OAuthConsent?>(null) }
    // Always passes the remembered scope, not the caller's, so a reload started from the revoke
    // coroutine still hands DiscoverLoadCoroutine the page scope.
    val reload: suspend () -> Unit = { DiscoverLoadCoroutine(api, consents, error, loading, busy, 2).invoke(scope) }
    // Keyed on Unit, so the first load runs once when the page enters composition.
    LaunchedEffect(Unit) { reload() }
    // The cast gives null both before the first load and for any value that is not a list.
    @Suppress("UNCHECKED_CAST")
    val list = consents.value as? List<OAuthConsent>

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "\u8fd4\u56de") }
            Text("\u8054\u5408\u767b\u5f55\u6388\u6743", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // Enabled only when not busy and at least one consent is loaded. A null list counts as
            // empty here.
            TextButton(onClick = { revokeAllDialog.value = true }, enabled = busy.value != true && !list.isNullOrEmpty()) {
                Text("\u64a4\u9500\u5168\u90e8\u6388\u6743")
            }
        }
        (error.value as? String)?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
        // The empty notice needs a loaded, empty list; a null list (not loaded yet) shows nothing.
        if (list?.isEmpty() == true) ListItem(headlineContent = { Text("\u6682\u65e0\u7b2c\u4e09\u65b9\u6388\u6743") }, supportingContent = { Text("\u4f7f\u7528\u5408\u4f5c\u4f19\u4f34\u767b\u5f55\u5e76\u540c\u610f\u6388\u6743\u540e\u4f1a\u663e\u793a\u5728\u8fd9\u91cc") })
        LazyColumn(Modifier.fillMaxSize()) {
            items(list.orEmpty()) { consent ->
                ListItem(
                    headlineContent = { Text(consent.appName.ifBlank { consent.clientId }) },
                    supportingContent = {
                        Text(listOfNotNull(consent.partnerName, (consent.scopes + consent.scope).distinct().joinToString(" "), consent.grantedAt ?: consent.createdAt)
                            .filter { it.isNotBlank() }.joinToString(" \u00b7 "))
                    },
                    trailingContent = { TextButton(onClick = { pending = consent }, enabled = busy.value != true) { Text("\u64a4\u9500") } },
                )
            }
        }
    }

    pending?.let { consent ->
        AlertDialog(
            onDismissRequest = { pending = null },
            confirmButton = {
                TextButton(onClick = {
                    pending = null
                    busy.value = true
                    scope.launch {
                        // The revoke is keyed by the consent's clientId. A response with ok false
                        // shows the server's message or the fallback text.
                        runCatching { api.revokeOAuthConsent(OAuthRevokeRequest(consent.clientId)) }
                            .onSuccess { if (!it.ok) error.value = it.message ?: "\u64a4\u9500\u6388\u6743\u5931\u8d25" }
                            .onFailure {
                                // runCatching also catches cancellation, so it is rethrown;
                                // leaving the page then stops the coroutine instead of showing an
                                // error.
                                if (it is CancellationException) throw it
                                error.value = it.message ?: "\u64a4\u9500\u6388\u6743\u5931\u8d25"
                            }
                        // Reloads after success and failure alike, so the list follows the
                        // server's state.
                        reload()
                    }
                }) { Text("\u786e\u8ba4\u64a4\u9500") }
            },
            dismissButton = { TextButton(onClick = { pending = null }) { Text("\u53d6\u6d88") } },
            title = { Text("\u64a4\u9500\u6388\u6743\uff1f") },
            text = { Text("${consent.appName.ifBlank { consent.clientId }} \u5c06\u4e0d\u80fd\u518d\u4f7f\u7528\u4f60\u7684\u8d26\u53f7\u767b\u5f55\u3002") },
        )
    }

    // The flag is Any?, so only a value equal to true opens the dialog.
    if (revokeAllDialog.value == true) {
        // Confirming sets busy first, which disables this button and every row's revoke until busy
        // changes, then runs mode 1 with the dialog flag among its states.
        AlertDialog(
            onDismissRequest = { revokeAllDialog.value = false },
            confirmButton = {
                TextButton(enabled = busy.value != true, onClick = {
                    busy.value = true
                    scope.launch { DiscoverLoadCoroutine(api, consents, revokeAllDialog, error, busy, 1).invoke(this) }
                }) { Text("\u5168\u90e8\u64a4\u9500") }
            },
            dismissButton = { TextButton(onClick = { revokeAllDialog.value = false }) { Text("\u53d6\u6d88") } },
            title = { Text("\u64a4\u9500\u5168\u90e8\u6388\u6743\uff1f") },
            text = { Text("\u6240\u6709\u5408\u4f5c\u4f19\u4f34\u90fd\u5c06\u7acb\u5373\u5931\u53bb\u8bbf\u95ee\u6743\u9650\uff0c\u4e4b\u540e\u53ef\u4ee5\u91cd\u65b0\u6388\u6743\u3002") },
        )
    }
}
