/*
 * Runs a join-group flow. showJoinDialog loads the group for groupId, then shows a progress
 * indicator, an error text or an apply button. Apply opens renderMembers, which collects one
 * answer per question id and hands the map back. The map is then submitted through api.joinGroup
 * in a coroutine, and on success the outer callbacks are called with the group id.
 * isApprovedStatus separately maps a status string, with a numeric fallback, to approved or not.
 */
package app.profile2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lorvenix.core.ApiClient
import app.data.GroupInfo
import app.data.JoinInfo
import app.join.JoinQuestion
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Answers are seeded with an empty string for each question id and kept across recompositions;
 * with duplicate ids, only one entry survives.
 */
@Composable
fun renderMembers(list: List<JoinQuestion>, onBack: () -> Unit, onSubmit: (Map<String, String>) -> Unit) {
    val answers = remember {
        mutableStateOf(list.associate { q -> q.id to "" })
    }
    // 必填未填则禁用提交
    val requiredAnswered = list.filter { it.required }.all { q ->
        !(answers.value[q.id] ?: "").trim().isBlank()
    }
    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(onClick = { onSubmit(answers.value) }, enabled = requiredAnswered) {
                Text("提交")
            }
        },
        dismissButton = {
            TextButton(onClick = onBack) {
                Text("取消")
            }
        },
        title = { Text("入组问题") },
        text = {
            Column {
                // Each edit builds a new map and assigns it to the state, which triggers
                // recomposition, so the field shows the new text and the submit check is
                // re-evaluated.
                list.forEach { q ->
                    OutlinedTextField(
                        value = answers.value[q.id] ?: "",
                        onValueChange = { answers.value = answers.value + (q.id to it) },
                        label = { Text(q.title) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        },
    )
}

@Composable
fun showJoinDialog(
    api: ApiClient,
    groupId: String?,
    onClose: () -> Unit,
    onAction: ((String) -> Unit)?,
    onResult: ((String) -> Unit)?,
) {
    // 入组状态与问题表单
    var group by remember { mutableStateOf<GroupInfo?>(null) }
    var loading by remember { mutableStateOf(true) }
    var myJoin by remember { mutableStateOf<JoinInfo?>(null) }
    var submitting by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    var showQuestions by remember { mutableStateOf(false) }
    var questions by remember { mutableStateOf<List<JoinQuestion>>(emptyList()) }
    val scope = rememberCoroutineScope()

    // Reruns when groupId changes. CancellationException is rethrown so that cancellation ends the
    // load instead of being shown as a message.
    LaunchedEffect(groupId) {
        loading = true
        val loaded = runCatching { api.loadGroup(groupId) }
            .onFailure { if (it is CancellationException) throw it else message = it.message ?: it.toString() }
            .getOrNull()
        // After a failed load, group stays null and the message branch below is shown.
        group = loaded
        myJoin = loaded?.joinInfo
        questions = loaded?.joinInfo?.questions.orEmpty()
        loading = false
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            val current = group
            when {
                loading -> CircularProgressIndicator()
                // If loadGroup returns null without throwing, message is still null and an empty
                // text is shown.
                current == null -> Text(message ?: "")
                else -> {
                    message?.let { Text(it) }
                    // A group that has no joinInfo still shows the button, but it stays disabled.
                    Button(
                        enabled = !submitting && myJoin != null,
                        onClick = { showQuestions = true },
                    ) {
                        Text("申请加入")
                    }
                }
            }
            TextButton(onClick = onClose) {
                Text("关闭")
            }
        }
    }

    if (showQuestions) {
        val current = group
        // The question dialog is drawn only while the loaded group has joinInfo.
        if (current?.joinInfo != null) {
            renderMembers(
                list = questions,
                onBack = { showQuestions = false },
            ) { answers ->
                scope.launch {
                    // While the request is in flight, the apply button stays disabled.
                    submitting = true
                    runCatching { api.joinGroup(current, answers) }
                        .onSuccess { joined ->
                            myJoin = joined
                            showQuestions = false
                            onAction?.invoke(current.id)
                            onResult?.invoke(current.id)
                        }
                        .onFailure { message = it.message }
                    submitting = false
                }
            }
        }
    }
}

/**
 * The status is trimmed and lowercased before matching, so " Joined " is approved. A listed
 * negative status such as "pending" is false even with a positive gid. For any other or null
 * status the result falls back to gid: (null, 5) gives true, and (null, null) gives false.
 */
fun isApprovedStatus(status: String?, gid: Int?): Boolean {
    val normalizedStatus = status?.trim()?.lowercase()
    return when (normalizedStatus) {
        "success", "joined", "already_member", "already-member", "approved", "active", "member" -> true
        "pending", "requested", "denied", "rejected", "banned" -> false
        else -> (gid ?: 0) > 0
    }
}
