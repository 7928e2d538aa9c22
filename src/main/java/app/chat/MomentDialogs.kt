package app.chat

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentVisibilityRequest
import lorvenix.core.PrivacyMapper
import lorvenix.core.VisibilityScopeOption

// The moment detail's dialogs (app.profile2.DynamicDetailContent): their buttons and bodies.

/**
 * 取消: closes a dialog unless its work is running. [kind] 4 and 6 pass (dialog flag, busy flag),
 * 5 (busy flag, dialog flag).
 */
@Suppress("UNCHECKED_CAST")
fun DialogDismissButton(first: MutableState<*>, second: MutableState<*>, kind: Int): @Composable () -> Unit = {
    val dialog = (if (kind == 5) second else first) as MutableState<Boolean>
    val busy = if (kind == 5) first else second
    TextButton(onClick = { dialog.value = false }, enabled = busy.value != true) { Text("取消") }
}

/** The edit dialog's body: the text, who may see it, the picked images (添加图片). */
@Suppress("UNCHECKED_CAST")
fun EditFormContent(
    text: MutableState<Any?>,
    visibility: MutableState<Any?>,
    launcher: ActivityResultLauncher<Array<String>>,
    saving: MutableState<Boolean>,
    images: MutableState<List<String>>,
    uploading: MutableState<Boolean>,
    picking: MutableState<Boolean>,
    kind: Int,
): @Composable () -> Unit = {
    Column {
        OutlinedTextField(
            value = text.value as String? ?: "", onValueChange = { text.value = it },
            label = { Text("动态内容") }, enabled = !saving.value, modifier = Modifier.fillMaxWidth(),
        )
        Row {
            for (option in PrivacyMapper.visibilityOptions) {
                FilterChip(
                    selected = visibility.value == option.value, onClick = { visibility.value = option.value },
                    label = { Text(option.label) }, enabled = !saving.value,
                )
            }
        }
        // picking is MediaSelectionHandler's upload flag (set while the picked media upload),
        // uploading the flag its upload sets once media were added.
        TextButton(
            onClick = { launcher.launch(arrayOf("image/*", "video/*")) },
            enabled = !saving.value && !picking.value && images.value.size < 9,
        ) { Text("添加图片") }
        Text(if (picking.value) "上传中..." else "已选 ${images.value.size} 个图片/视频")
    }
}

/** 保存 in the visibility dialog: sets who may see the moment (moments.php, set_scope). */
fun VisibilityConfirmButton(
    scope: CoroutineScope,
    api: MainApi,
    current: Moment,
    selected: MutableState<VisibilityScopeOption>,
    dialog: MutableState<Boolean>,
    saving: MutableState<Boolean>,
    moment: MutableState<Moment?>,
    error: MutableState<String?>,
    kind: Int,
): @Composable () -> Unit = {
    Button(
        onClick = {
            saving.value = true
            scope.launch {
                val key = selected.value.value
                runCatching { api.updateMoment(MomentVisibilityRequest(momentId = current.id, visibleScope = key)) }
                    .onSuccess {
                        if (it.ok) {
                            moment.value = current.copy(visibleScope = key)
                            dialog.value = false
                        } else {
                            error.value = it.message ?: "可见范围修改失败"
                        }
                    }
                    .onFailure { error.value = it.message ?: "可见范围修改失败" }
                saving.value = false
            }
        },
        enabled = !saving.value,
    ) { Text("保存") }
}

/** The visibility dialog's body: one row a scope, the moment's own first selected. */
fun VisibilityOptions(kind: Int, current: Moment, selected: MutableState<VisibilityScopeOption>): @Composable () -> Unit = {
    Column {
        for (option in PrivacyMapper.visibilityOptions) {
            Row(
                Modifier.fillMaxWidth().selectable(selected.value == option) { selected.value = option },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected.value == option, onClick = { selected.value = option })
                Text(option.label)
            }
        }
    }
}
