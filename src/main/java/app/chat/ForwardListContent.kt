/*
 * Shows a spinner while loading is true and a placeholder text when the session list is empty.
 * Otherwise it shows a column of buttons for at most the first 20 sessions. A click stores the
 * session's target id in selectedId and launches forwardSendBlock on the given scope with this
 * screen's result, error, sending and text states. The outcome of the forward therefore reaches
 * the UI only through those states.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore

/** Content displayed in the forward target picker (conversation list, at most 20 entries). */
@Composable
internal fun ForwardListContent(
    loading: MutableState<Boolean>,
    sessions: MutableState<List<Conversation>>,
    scope: CoroutineScope,
    navigator: MainApi,
    selectedItem: Conversation,
    singleSelect: Boolean,
    onSelect: MutableIntState,
    maxCount: Int,
    config: MessageStore,
    target: ChatMessage,
    selectedId: MutableState<Int?>,
    showResultDialog: MutableState<Boolean>,
    resultMsg: MutableState<String?>,
    showError: MutableState<Boolean>,
    errorMsg: MutableState<String?>,
    isSending: androidx.compose.runtime.MutableLongState,
    resultIsSuccess: MutableState<Boolean>,
    textToSend: MutableState<String>,
    forwardStatus: MutableState<String?>
) {
    if (loading.value) {
        CircularProgressIndicator()
    } else if (sessions.value.isEmpty()) {
        Text("暂无可转发的会话")
    } else {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // take(20) keeps list order: with 25 sessions, only the first 20 become buttons and
            // the other 5 cannot be picked here.
            sessions.value.take(20).forEach { session ->
                // Targets can only be picked while no forward is in progress
                val enabled = selectedId.value == null
                // The id is written before the launch. Once it is non-null, every button turns
                // disabled on the next recomposition and stays so until selectedId is reset to
                // null, which blocks a second pick while a forward is under way.
                OutlinedButton(
                    onClick = {
                        selectedId.value = session.targetId
                        scope.launch(
                            block = forwardSendBlock(
                                singleSelect,
                                showResultDialog,
                                onSelect,
                                navigator,
                                maxCount,
                                target,
                                session,
                                resultMsg,
                                showError,
                                isSending,
                                resultIsSuccess,
                                errorMsg,
                                textToSend
                            )
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled
                ) {
                    // Each button shows the session name above a smaller 12sp line that joins its
                    // type label and age tag with a middle dot.
                    Column {
                        Text(session.name)
                        Text(
                            "${session.typeLabel} · ${session.ageTag}",
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
