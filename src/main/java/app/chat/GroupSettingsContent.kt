/*
 * Composable pieces for group screens: a call-history row, a new-group form, the blacklist view
 * and the buttons that act on blacklisted users or confirm an input. None of them keeps state of
 * its own. Every value is read from and written to `MutableState` objects owned by the caller, so
 * a change made here recomposes whatever else reads the same state. Click work is delegated to
 * handler objects (`BlacklistItems`, `UserActionHandler`, `ConfirmActionHandler`) built once with
 * `remember` and rebuilt only when their keys change; arguments outside the keys stay as they were
 * at first creation.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lorvenix.core.CallHistoryItem
import lorvenix.core.FriendUser
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import app.dialog.DialogLabels
import app.group.GroupLabels
import app.group.UserActionHandler
import app.text.formatCallStatus
import app.util.IconVideoCall
import app.util.IconVoiceCall
import kotlinx.coroutines.CoroutineScope

/** One row of the call history: call icon, title line, status line and an optional note. */
@Composable
fun CallHistoryRow(
    item: CallHistoryItem,
    title: String,
    subtitle: String,
    status: String,
    detail: String
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only a `callType` of exactly "video" gets the video icon; any other value falls back to
        // the voice icon.
        Icon(
            imageVector = if (item.callType == "video") IconVideoCall else IconVoiceCall,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
        // `weight(1f)` makes the text column take the leftover width, which pushes the optional
        // note to the end of the row.
        Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
            // Title and subtitle share one line, joined by a middle dot, for example "A · B".
            Text(text = "$title \u00b7 $subtitle", style = MaterialTheme.typography.bodyMedium)
            // Failed and unanswered calls use the error color.
            val statusColor = if (status != "\u5931\u8d25" && status != "\u672a\u63a5\u901a") {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.error
            }
            Text(
                text = formatCallStatus(status, detail),
                color = statusColor,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Null and blank notes are both dropped, so a note of "  " renders nothing.
        val note = item.note?.takeUnless { it.isBlank() }
        if (note != null) {
            Text(
                text = note,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/** Form for a new group: name, description, join mode and up to 30 friends to invite. */
@Composable
fun CreateGroupForm(
    name: MutableState<String>,
    description: MutableState<String>,
    joinMode: MutableState<String>,
    friends: MutableState<List<FriendUser>>,
    selectedIds: MutableState<Set<String>>
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each keystroke is written straight into the caller's state, so the caller always holds
        // the current text.
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = GroupLabels.nameLabel,
            singleLine = true
        )
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            label = GroupLabels.descriptionLabel,
            singleLine = false,
            maxLines = 4,
            minLines = 2
        )
        Text(text = "\u5165\u7fa4\u65b9\u5f0f", style = MaterialTheme.typography.labelLarge)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The first string of each pair is what gets stored in `joinMode`. The second is only
            // displayed. If `joinMode` holds any other value, no chip shows as selected.
            val options = listOf(
                "direct" to "\u76f4\u63a5\u52a0\u5165",
                "approval" to "\u5ba1\u6838\u52a0\u5165",
                "questions" to "\u56de\u7b54\u95ee\u9898"
            )
            // Clicking a chip replaces `joinMode`, so the chips behave as a single choice.
            // Clicking the chip that is already selected leaves it selected.
            for ((key, label) in options) {
                FilterChip(
                    selected = joinMode.value == key,
                    onClick = { joinMode.value = key },
                    label = { Text(label) }
                )
            }
        }
        // The invite section is left out entirely when there are no friends.
        if (friends.value.isNotEmpty()) {
            Text(
                text = "\u9080\u8bf7\u597d\u53cb\uff08\u53ef\u9009\uff09",
                style = MaterialTheme.typography.labelLarge
            )
            // This is a plain `Column`, not a lazy list, so every row is composed. The height is
            // capped at 180dp and the column scrolls inside that space.
            Column(modifier = Modifier.heightIn(max = 180.dp).verticalScroll(rememberScrollState())) {
                // Only the first 30 friends get a row, so only those 30 can be toggled from this
                // form.
                for (user in friends.value.take(30)) {
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable {
                            // Tapping the row toggles membership by assigning a new set, which is
                            // what notifies readers of the state. Starting from {a}, tapping b
                            // gives {a, b}, and tapping b again gives {a}.
                            selectedIds.value = if (user.id in selectedIds.value) {
                                selectedIds.value - user.id
                            } else {
                                selectedIds.value + user.id
                            }
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox edits the same set as the row click, so both controls stay
                        // in step. Adding an id that is already present leaves the set unchanged.
                        Checkbox(
                            checked = selectedIds.value.contains(user.id),
                            onCheckedChange = { checked ->
                                selectedIds.value = if (checked) {
                                    selectedIds.value + user.id
                                } else {
                                    selectedIds.value - user.id
                                }
                            }
                        )
                        Text(text = user.displayName(), modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/** Blacklist: a progress indicator while loading, a notice when empty, else the list. */
@Composable
fun BlacklistContent(
    scope: CoroutineScope,
    api: MainApi,
    loading: MutableState<Boolean>,
    blacklist: MutableState<List<FriendUser>>,
    selectedUser: MutableState<FriendUser?>
) {
    // Loading is checked first, so an empty list shows the spinner rather than the empty notice
    // while a load is running.
    if (loading.value) {
        CircularProgressIndicator()
    } else if (blacklist.value.isEmpty()) {
        Text(
            text = "\u9ed1\u540d\u5355\u4e3a\u7a7a",
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    } else {
        // Only `scope` and `api` are keys. The `BlacklistItems` built on first composition, with
        // its state references, is reused until one of those two changes.
        val items = remember(scope, api) {
            BlacklistItems(blacklist, scope, api, loading, selectedUser)
        }
        // The list is capped at 360dp high. `items` is passed as the list's content builder.
        LazyColumn(modifier = Modifier.heightIn(max = 360.dp), content = items)
    }
}

/** The two action buttons shown for one blacklisted user. */
@Composable
fun BlacklistUserActions(
    scope: CoroutineScope,
    api: MainApi,
    user: FriendUser,
    counter: MutableIntState,
    visible: MutableState<Boolean>
) {
    Row {
        // Both handlers are built from the same arguments except the last one, 0 or 1. `visible`
        // is not a key, so a new `visible` state alone does not rebuild them.
        val primaryAction = remember(scope, api, user, counter) {
            UserActionHandler(scope, api, user, visible, counter, 0)
        }
        TextButton(onClick = primaryAction, content = GroupLabels.primaryActionLabel)
        val secondaryAction = remember(scope, api, user, counter) {
            UserActionHandler(scope, api, user, visible, counter, 1)
        }
        TextButton(onClick = secondaryAction, content = GroupLabels.secondaryActionLabel)
    }
}

/** Confirm button that runs a [ConfirmActionHandler]. */
@Composable
fun ConfirmButton(
    scope: CoroutineScope,
    store: MessageStore,
    input: MutableState<String>,
    busy: MutableState<Boolean>,
    visible: MutableState<Boolean>
) {
    // `input`, `busy` and `visible` are not keys. The handler keeps the state objects it was first
    // built with until `scope` or `store` changes.
    val onConfirm = remember(scope, store) {
        ConfirmActionHandler(scope, input, store, busy, visible)
    }
    TextButton(onClick = onConfirm, content = DialogLabels.confirmLabel)
}
