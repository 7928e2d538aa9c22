/*
 * Shows a clickable list item whose click runs a LoadAction built from the passed scope, API and
 * state holders.
 */
package app.feed

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.chat.ChatApi

@Composable
internal fun PeerCall(expandedState: MutableState<Boolean>, scope: CoroutineScope, api: ChatApi, loadingState: MutableState<Boolean>, errorState: MutableState<Boolean>, errorTextState: MutableState<String?>) {
    // The handler is rebuilt only when expandedState, scope or api change. New loadingState,
    // errorState or errorTextState objects alone keep the old handler.
    val onClick = remember(expandedState, scope, api) {
        LoadAction(scope, expandedState, loadingState, api, errorState, errorTextState)
    }
    ListItem(
        headlineContent = { Text(text = "\u53d1\u5e03\u52a8\u6001") },
        modifier = Modifier.Companion.clickable(onClick = onClick),
        supportingContent = { Text(text = "\u66f4\u591a") },
        leadingContent = { Icon(imageVector = InstanceNotification1(), contentDescription = null) }
    )
}
