/*
 * Three stateless Compose form sections that read and write state holders owned by the caller:
 * group message-notification settings, a group profile editor and a post composer. Each control
 * writes its new value straight back into the MutableState it was given, so the caller keeps the
 * values and decides when to submit them. Every chip, switch, text field and button is disabled
 * while the shared busy flag is true, which lets the caller freeze input during a save. The
 * composer only calls the caller's launcher; filling the attachments list from its result is up to
 * whoever registered that launcher.
 */
package app.group

import android.content.ContentResolver
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile2.queryDisplayName
import lorvenix.core.PrivacyMapper

/**
 * Selection is an exact string match against the keys "all", "important" and "none", so if
 * receiveScope holds any other value no chip appears selected until the user taps one.
 */
@Composable
internal fun MessageSettingsScreen(
    receiveScope: MutableState<String>,
    busy: MutableState<Boolean>,
    mentionMe: MutableState<Boolean>,
    replyToMe: MutableState<Boolean>,
    groupAnnouncement: MutableState<Boolean>,
    adminNotice: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("接收范围", style = MaterialTheme.typography.labelLarge)
        // The chip row scrolls horizontally instead of wrapping, so the chips stay on one line on
        // narrow screens.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Scope keys paired with their chip labels.
            listOf("all" to "全部", "important" to "重要", "none" to "关闭").forEach { (key, label) ->
                FilterChip(
                    selected = receiveScope.value == key,
                    onClick = { receiveScope.value = key },
                    label = { Text(label) },
                    enabled = !busy.value,
                )
            }
        }
        // Each toggle row puts its label at the start and its switch at the end by spacing them
        // apart across the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text("提及我")
            Switch(
                checked = mentionMe.value,
                onCheckedChange = { mentionMe.value = it },
                enabled = !busy.value,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text("回复我的消息")
            Switch(
                checked = replyToMe.value,
                onCheckedChange = { replyToMe.value = it },
                enabled = !busy.value,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text("群公告")
            Switch(
                checked = groupAnnouncement.value,
                onCheckedChange = { groupAnnouncement.value = it },
                enabled = !busy.value,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text("管理员通知")
            Switch(
                checked = adminNotice.value,
                onCheckedChange = { adminNotice.value = it },
                enabled = !busy.value,
            )
        }
    }
}

/**
 * Every field keeps whatever text is typed: nothing here trims, validates or parses the input, and
 * the caller must check it before saving.
 */
@Composable
internal fun GroupProfileFields(
    name: MutableState<String>,
    description: MutableState<String>,
    avatarUrl: MutableState<String>,
    category: MutableState<String>,
    tags: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            label = { Text("群名称") },
            singleLine = true,
        )
        // The description box starts at two lines and grows to four before it scrolls internally.
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            label = { Text("群简介") },
            singleLine = false,
            maxLines = 4,
            minLines = 2,
        )
        // The placeholder only shows while the field is empty and is never inserted into the
        // value.
        OutlinedTextField(
            value = avatarUrl.value,
            onValueChange = { avatarUrl.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            label = { Text("头像地址") },
            placeholder = { Text("https://") },
            singleLine = true,
        )
        OutlinedTextField(
            value = category.value,
            onValueChange = { category.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            label = { Text("分类") },
            singleLine = true,
        )
        // Tags stay one raw string in a single-line field, with no splitting into separate entries
        // at this level.
        OutlinedTextField(
            value = tags.value,
            onValueChange = { tags.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            label = { Text("标签") },
            singleLine = true,
        )
    }
}

/**
 * No Column or Row wraps these children, so they take their layout from the scope the caller puts
 * them in.
 */
@Composable
internal fun PostComposerFields(
    content: MutableState<String>,
    launcher: ActivityResultLauncher<String>,
    resolver: ContentResolver,
    busy: MutableState<Boolean>,
    attachments: MutableState<List<Uri>>,
    visibility: MutableState<String>,
) {
    OutlinedTextField(
        value = content.value,
        onValueChange = { content.value = it },
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy.value,
        label = { Text("内容") },
        singleLine = false,
        maxLines = 8,
        minLines = 4,
    )
    OutlinedButton(
        onClick = { launcher.launch("*/*") },
        enabled = !busy.value,
    ) {
        // The count follows the list size, so two picked URIs show as "附件 (2)".
        Text("附件 (${attachments.value.size})")
    }
    // File names appear only when something is attached; each URI's display name is looked up
    // through the resolver, joined with "、" and cut off after two lines.
    if (attachments.value.isNotEmpty()) {
        Text(
            attachments.value.joinToString("、") { queryDisplayName(resolver, it) },
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall,
        )
    }
    Text("谁可以看", style = MaterialTheme.typography.labelLarge)
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Chips show each option's label but store and compare its value, so a visibility value
        // missing from the options leaves no chip selected.
        PrivacyMapper.visibilityOptions.forEach { option ->
            FilterChip(
                selected = visibility.value == option.value,
                onClick = { visibility.value = option.value },
                label = { Text(option.label) },
                enabled = !busy.value,
            )
        }
    }
}
