/*
 * Renders one of three form bodies from four shared MutableState holders, and the types those
 * holders must contain depend on kind. For kinds 0 and 1, topic and detail hold Strings edited by
 * text fields, readOnly holds a Boolean that disables every input, and selectedKey holds the key
 * of the chosen chip. For any other kind, topic holds a Boolean loading flag, detail holds a List,
 * and three of the holders are handed on to an AttachmentPresentation. Every read is a cast, so a
 * holder whose value has the wrong type or is null makes composition throw.
 */
package app.group

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.invite.AttachmentPresentation

/**
 * Shared body content; [kind] selects the post form (0), the choice form (1)
 * or the invite link list (any other value).
 */
class ChatFormContent(
    val topic: MutableState<Any?>,
    val detail: MutableState<Any?>,
    val readOnly: MutableState<Any?>,
    val selectedKey: MutableState<Any?>,
    val kind: Int,
) : @Composable () -> Unit {
    /**
     * Reading each holder's value here subscribes this composable to it, so any write through a
     * field or chip recomposes the form.
     */
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The typed text is written back to topic as it is, with no trimming or length
                    // limit, and the field stays on one line.
                    OutlinedTextField(
                        value = topic.value as String,
                        onValueChange = { newValue -> topic.value = newValue },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !(readOnly.value as Boolean),
                        label = FormLabels.topicLabel,
                        singleLine = true,
                    )
                    // The detail field shows between 2 and 4 lines and scrolls inside itself past
                    // 4.
                    OutlinedTextField(
                        value = detail.value as String,
                        onValueChange = { newValue -> detail.value = newValue },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !(readOnly.value as Boolean),
                        label = FormLabels.detailLabel,
                        singleLine = false,
                        maxLines = 4,
                        minLines = 2,
                    )
                    Text(text = "\u7c7b\u578b", style = MaterialTheme.typography.labelLarge)
                    // Chips that don't fit the width scroll sideways, and rememberScrollState
                    // keeps the scroll offset across recompositions.
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // In each pair, first is the key stored in selectedKey and second is the
                        // shown label.
                        val typeChoices = listOf(
                            "chat" to "\u8ba8\u8bba",
                            "interest" to "\u5174\u8da3",
                            "activity" to "\u6d3b\u52a8",
                            "question" to "\u95ee\u7b54",
                        )
                        for (choice in typeChoices) {
                            // A chip is selected only when selectedKey equals its key, so a key
                            // matching none of the pairs leaves every chip unselected. Clicking an
                            // already selected chip sets the same key again and does not clear it.
                            FilterChip(
                                selected = selectedKey.value == choice.first,
                                onClick = { selectedKey.value = choice.first },
                                label = { Text(choice.second) },
                                enabled = !(readOnly.value as Boolean),
                            )
                        }
                    }
                }
            }
            1 -> {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Unlike kind 0, the topic field here is multi-line, showing 2 to 4 lines.
                    OutlinedTextField(
                        value = topic.value as String,
                        onValueChange = { newValue -> topic.value = newValue },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !(readOnly.value as Boolean),
                        label = FormLabels.pollTopicLabel,
                        singleLine = false,
                        maxLines = 4,
                        minLines = 2,
                    )
                    // The detail field grows from 3 to 8 visible lines.
                    OutlinedTextField(
                        value = detail.value as String,
                        onValueChange = { newValue -> detail.value = newValue },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !(readOnly.value as Boolean),
                        label = FormLabels.pollDetailLabel,
                        singleLine = false,
                        maxLines = 8,
                        minLines = 3,
                    )
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // These keys differ from the kind 0 keys, so a key left over from kind 0
                        // selects no chip here.
                        val typeChoices = listOf(
                            "single" to "\u5355\u9009",
                            "multiple" to "\u591a\u9009",
                            "qa" to "\u95ee\u7b54",
                        )
                        for (choice in typeChoices) {
                            FilterChip(
                                selected = selectedKey.value == choice.first,
                                onClick = { selectedKey.value = choice.first },
                                label = { Text(choice.second) },
                                enabled = !(readOnly.value as Boolean),
                            )
                        }
                    }
                }
            }
            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // In this branch topic is read as a Boolean, and a true value shows an
                    // indeterminate progress bar.
                    if (topic.value as Boolean) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                    // The empty message needs both conditions: for example, false with an empty
                    // list shows it, while true with an empty list shows only the progress bar.
                    if (!(topic.value as Boolean) && (detail.value as List<*>).isEmpty()) {
                        Text(
                            text = "\u6682\u65e0\u6709\u6548\u9080\u8bf7\u94fe\u63a5",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // The max height of 360dp bounds the list, so longer content scrolls inside it
                    // and does not stretch the column.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        content = remember {
                            // remember has no keys, so this object is built on the first
                            // composition and keeps the holders passed then. It receives the
                            // holders themselves rather than their values, so later writes are
                            // still visible through them.
                            AttachmentPresentation(
                                detail,
                                readOnly,
                                selectedKey,
                                1,
                            )
                        },
                    )
                }
            }
        }
    }
}
