/*
 * Shows a full-screen dialog that loads a NetworkIdentitySnapshot once when it opens and again on
 * each refresh tap. Three remembered states are shared by the screen and launchRequest: the
 * snapshot, a busy flag and an error message. launchRequest refuses to start while busy is true.
 * It sets busy, clears the error and launches CallActionCoroutine, which receives all three
 * states. While busy is true, the screen shows a progress bar and disables the refresh button. The
 * sections below render the current snapshot, which may still be null, and show any error text.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import app.call.CallActionCoroutine
import app.chat.ContentBlocks
import app.profile.NetworkIdentitySnapshot
import app.profile.NetworkSectionContent
import app.util.AvatarImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Weights 0.38 and 0.62 split the width left after padding and the 12dp gap. For a 400dp row that
 * leaves 356dp: about 135dp for the label and 221dp for the value.
 */
@Composable
fun TwoColumnRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(0.38f),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = value,
            modifier = Modifier.weight(0.62f),
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun DismissableContent(onClose: () -> Unit) {
    val ctx = LocalContext.current
    // Coroutines launched from this scope are cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    // remember keeps these three states across recompositions; the snapshot stays null until a
    // load sets it.
    val state = remember { mutableStateOf<NetworkIdentitySnapshot?>(null) }
    val busy = remember { mutableStateOf(false) }
    val err = remember { mutableStateOf<String?>(null) }

    // The Unit key makes this run once on entry, not on every recomposition.
    LaunchedEffect(Unit) {
        launchRequest(scope, busy, err, ctx, state)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClose) {
            }
            Text(
                text = "",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge
            )
            // The disabled state and the busy check in launchRequest both stop a second request
            // from starting while one is running.
            IconButton(
                onClick = { launchRequest(scope, busy, err, ctx, state) },
                enabled = !busy.value
            ) {
            }
        }
        if (busy.value)
            LinearProgressIndicator(Modifier.fillMaxWidth())

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Reading state.value here makes this column recompose when a new snapshot arrives.
            val snapshot = state.value
            AvatarImage {
                // The same section composable is used twice, with third arguments 0 and 1.
                NetworkSectionContent(snapshot, busy, 0)
            }
            AvatarImage {
                ContentBlocks(9, snapshot)
            }
            AvatarImage {
                NetworkSectionContent(snapshot, busy, 1)
            }
            AvatarImage(
                title = {}
            )
            // The error text appears only while err is non-null; each new request clears it first.
            err.value?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(bottom = 24.dp)
                )
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

// Starts a refresh unless one is already running.
fun launchRequest(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    err: MutableState<String?>,
    ctx: Context,
    state: MutableState<NetworkIdentitySnapshot?>
) {
    // A call made while a request is running returns without doing anything.
    if (busy.value)
        return
    busy.value = true
    err.value = null
    // Nothing here resets busy. The launched block is handed busy and err along with the snapshot
    // state.
    scope.launch(
        block = CallActionCoroutine(ctx, state, err, busy)
    )
}
