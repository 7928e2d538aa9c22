/*
 * Holds the moment detail's fixed slot contents and builds the delete and edit buttons of its
 * dialogs. Each button sets a busy flag, launches its request on the caller's scope and writes the
 * outcome into the caller's states. On success those states are the dialog flag and the shown
 * moment; on failure the error text is set. The busy flag disables the button until the request
 * ends, so one tap starts at most one request.
 */
package app.comments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentActionRequest
import lorvenix.core.MomentVisibilityRequest

// The moment detail's fixed pieces and its edit and delete buttons (app.profile2.DynamicDetailContent).

object DynamicDetailSingletons {
    /**
     * Each slot is built once, when the object is first used, and the same lambda is reused
     * everywhere it is passed.
     */
    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
    val commentPlaceholder: @Composable () -> Unit = { Text("写评论...") }
    val sendButtonLabel: @Composable RowScope.() -> Unit = { Text("发送") }
    val editDialogTitle: @Composable () -> Unit = { Text("编辑动态") }
    val visibilityDialogTitle: @Composable () -> Unit = { Text("修改可见范围") }
    val deleteDialogTitle: @Composable () -> Unit = { Text("删除动态") }
    val deleteDialogText: @Composable () -> Unit = { Text("删除后不可恢复，确定删除这条动态吗？") }
}

object CommentsSingletons {
    val emptyItemContent: @Composable LazyItemScope.() -> Unit = {
        Text("暂无评论", Modifier.fillMaxWidth().padding(16.dp))
    }
}

/** 删除 in the delete dialog: deletes the moment (moments.php, delete), then leaves the detail. */
fun DeleteConfirmButton(
    momentId: Int,
    kind: Int,
    onDeleted: () -> Unit,
    scope: CoroutineScope,
    deleting: MutableState<Boolean>,
    dialog: MutableState<Boolean>,
    error: MutableState<String?>,
    api: MainApi,
): @Composable () -> Unit = {
    Button(
        onClick = {
            deleting.value = true
            scope.launch {
                // The delete goes through createMoment, and the request's action picks the
                // operation; runCatching turns a thrown network error into a failure result.
                runCatching { api.createMoment(MomentActionRequest(action = "delete", momentId = momentId)) }
                    .onSuccess {
                        // On a refusal the dialog stays open, so the server's message shows and
                        // the user can try again.
                        if (it.ok) {
                            dialog.value = false
                            // onDeleted runs only after the server confirms, and after the dialog
                            // flag is cleared.
                            onDeleted()
                        } else {
                            error.value = it.message ?: "删除失败"
                        }
                    }
                    .onFailure { error.value = it.message ?: "删除失败" }
                // This runs after either branch, so the button is enabled again after a failure
                // too.
                deleting.value = false
            }
        },
        enabled = !deleting.value,
    ) { Text("删除") }
}

/**
 * 保存 in the edit dialog: saves the text, media and place (moments.php, edit), then who may see
 * it when that changed (set_scope), and shows the edited moment.
 */
@Suppress("UNCHECKED_CAST")
fun EditConfirmButton(
    scope: CoroutineScope,
    text: MutableState<Any?>,
    visibility: MutableState<Any?>,
    address: MutableState<Any?>,
    dialog: MutableState<Boolean>,
    saving: MutableState<Boolean>,
    images: MutableState<List<String>>,
    uploading: MutableState<Boolean>,
    location: MutableState<String?>,
    topic: MutableState<String?>,
    moment: MutableState<Moment?>,
    error: MutableState<String?>,
    current: Moment,
    api: MainApi,
): @Composable () -> Unit = {
    Button(
        onClick = {
            saving.value = true
            scope.launch {
                // A null text is treated as empty, and the trimmed text is both sent and shown.
                val content = (text.value as String? ?: "").trim()
                // A null choice means the scope was not touched, so it equals the current one and
                // no scope call follows.
                val key = visibility.value as String? ?: current.visibleScope
                // shownKey is the scope written into the local moment; it falls back to the old
                // scope if changing it fails.
                var shownKey = key
                runCatching {
                    val edited = api.createMoment(
                        MomentActionRequest(
                            action = "edit", momentId = current.id, content = content, mediaJson = images.value,
                            locationName = location.value, locationAddress = (address.value as String?)?.ifBlank { null },
                        )
                    )
                    // For example, current "public" and key "friends" send a second request, only
                    // after the edit itself succeeded.
                    if (edited.ok && key != current.visibleScope) {
                        // Its own runCatching keeps a failed scope change from turning the already
                        // saved edit into a failure.
                        val scoped = runCatching { api.updateMoment(MomentVisibilityRequest(momentId = current.id, visibleScope = key)) }
                        if (scoped.getOrNull()?.ok != true) {
                            shownKey = current.visibleScope
                            // The message is taken from the server reply, then from the exception,
                            // then the default text.
                            error.value = scoped.getOrNull()?.message ?: scoped.exceptionOrNull()?.message ?: "可见范围修改失败"
                        }
                    }
                    // The edit's reply is the result, so the dialog closes even when only the
                    // scope change failed, with the old scope shown and the error set.
                    edited
                }
                    .onSuccess {
                        if (it.ok) {
                            // The shown moment is rebuilt locally from the submitted values, with
                            // mediaJson cleared and media set to the image list.
                            moment.value = current.copy(
                                content = content, media = images.value, mediaJson = null,
                                locationName = location.value, visibleScope = shownKey,
                            )
                            dialog.value = false
                        } else {
                            error.value = it.message ?: "编辑失败"
                        }
                    }
                    .onFailure { error.value = it.message ?: "编辑失败" }
                // Cleared after both outcomes, which enables the button again.
                saving.value = false
            }
        },
        enabled = !saving.value,
    ) { Text("保存") }
}
