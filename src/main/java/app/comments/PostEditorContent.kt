/*
 * Draws a post editor and the buttons that submit it. All data lives in caller-owned MutableState
 * holders, so the form only reads and writes them. SharePanelContent binds the title, text,
 * attachments and visibility fields. SavePostButton and SendTextButton pass those holders on to
 * savePost and sendText. Inputs are disabled while isSubmitting is true, and each button is
 * disabled while its own busy flag is true.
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
import ui.InfoCard
import lorvenix.core.MainApi
import lorvenix.core.NativeOAuthRequest
import lorvenix.core.OAuthSession
import lorvenix.core.Post
import lorvenix.core.Topic
import lorvenix.core.visibilityOptions

// The post and topic editors that R8 merged with the partner-app consent panel of SharePanelContent.kt.

// Editor body: title, text, attachments and who may see the post.
@Composable
fun SharePanelContent(
    title: MutableState<String>,
    text: MutableState<String>,
    launcher: ManagedActivityResultLauncher<String, List<Uri>>,
    resolver: ContentResolver,
    isSubmitting: MutableState<Boolean>,
    pickedFiles: MutableState<List<Uri>>,
    imageItems: MutableState<List<MainApi.VideoItem>>,
    visibility: MutableState<String>,
    finalError: MutableState<String?>
) {
    // The height is capped at 520.dp and the column scrolls, so long attachment lists do not push
    // the error text out of reach.
    Column(
        modifier = Modifier.heightIn(max = 520.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        OutlinedTextField(
            value = title.value,
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSubmitting.value,
            label = { Text("标题") },
            singleLine = true
        )
        // The body field shows between 5 and 10 lines.
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSubmitting.value,
            label = { Text("发表评论") },
            maxLines = 10,
            minLines = 5
        )
        OutlinedButton(
            onClick = { launcher.launch("*/*") },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSubmitting.value
        ) {
            // The count shows only newly picked files, not existing attachments.
            Text("插入图片（${pickedFiles.value.size}）")
        }
        // Existing attachments are listed one per row with a remove button; new picks are shown
        // separately below.
        if (imageItems.value.isNotEmpty()) {
            for (item in imageItems.value) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // File name: last path segment without the query part.
                    val path = item.videoUrl.substringBefore('?')
                    // When the path has no slash, the whole path is kept. For example,
                    // "media/b.jpg?t=1" gives "b.jpg", while "media/" is blank and shows "已有附件".
                    val label = path.substringAfterLast('/', path).ifBlank { "已有附件" }
                    Text(
                        label,
                        modifier = Modifier.weight(1f),
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Subtracting builds a new list, which removes the first equal item, so the
                    // state change is observed.
                    TextButton(
                        onClick = { imageItems.value = imageItems.value - item },
                        enabled = !isSubmitting.value
                    ) { Text("移除") }
                }
            }
        }
        if (pickedFiles.value.isNotEmpty()) {
            // The names of picked files are joined with "、" and limited to two lines.
            Text(
                pickedFiles.value.joinToString("、") { displayName(resolver, it) },
                maxLines = 2,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Text("谁可以看", style = MaterialTheme.typography.labelLarge)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            for (option in visibilityOptions) {
                // Each option has a chip that is selected when its key matches visibility, and a
                // tap stores that key.
                FilterChip(
                    selected = visibility.value == option.key,
                    onClick = { visibility.value = option.key },
                    enabled = !isSubmitting.value,
                    label = { Text(option.label) }
                )
            }
        }
        // An error, when set, is shown at the bottom of the form.
        finalError.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

@Composable
fun SavePostButton(
    scope: CoroutineScope,
    title: MutableState<String>,
    text: MutableState<String>,
    isSaving: MutableState<Boolean>,
    pickedFiles: MutableState<List<Uri>>,
    imageItems: MutableState<List<MainApi.VideoItem>>,
    visibility: MutableState<String>,
    post: Post,
    api: MainApi
) {
    // Saving hands every editor holder, the post and the api to savePost.
    TextButton(
        onClick = { savePost(scope, isSaving, title, text, pickedFiles, imageItems, visibility, post, api) },
        enabled = !isSaving.value
    ) {
        // The label follows isSaving, reading 保存中 while a save is running.
        Text(if (isSaving.value) "保存中" else "保存")
    }
}

@Composable
fun SendTextButton(
    scope: CoroutineScope,
    isSending: MutableState<Boolean>,
    text: MutableState<String>,
    api: MainApi,
    topic: Topic,
    sendError: MutableState<*>,
    sentCount: MutableIntState,
    items: MutableState<*>,
    showDialog: MutableState<*>
) {
    TextButton(
        onClick = { sendText(scope, isSending, api, topic, text, sendError, items, sentCount, showDialog) },
        enabled = !isSending.value && text.value.trim().isNotEmpty()
    ) {
        // The label switches to 发送中 while isSending is true.
        Text(if (isSending.value) "发送中" else "发送")
    }
}
