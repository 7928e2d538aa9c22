/*
 * Draws the panel's footer buttons for one of three kinds and wires each to a remembered click
 * action built from the shared scope, api, group id and state objects. Kind 0 pairs a confirm
 * button gated on loadingState with a dismiss button that is always enabled. Any other kind shows
 * a single confirm button whose enabled flag comes from linkState instead. Each action is created
 * once per combination of scope, api and groupId.
 */
package app.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import lorvenix.core.MainApi
import app.dialog.DialogConfirmAction
import app.dialog.DialogLabels
import app.posts.PostLabels
import app.profile2.isPublished
import app.profile2.isSubmitting
import kotlinx.coroutines.CoroutineScope

/**
 * 群面板底部的操作按钮。
 * kind = 0：并排显示确认与关闭两个按钮；kind = 1 / 2：只显示一个确认按钮，忙碌时禁用。
 */
class GroupPanelContent(
    val groupId: Int,
    val kind: Int,
    val scope: CoroutineScope,
    val linkState: MutableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val noticeText: MutableState<String>,
    val errorText: MutableState<String>,
    val api: MainApi,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Reading loadingState here makes the row recompose when the flag flips, which
                    // toggles the confirm button.
                    val isNotLoading = !loadingState.value
                    // Only scope, api and groupId are keys; replacing just the state objects keeps
                    // the action that captured the earlier ones.
                    val revokeLinkCallback = remember(scope, api, groupId) {
                        GroupConfirmAction(scope, loadingState, api, groupId, noticeText, errorText)
                    }
                    TextButton(
                        onClick = revokeLinkCallback,
                        enabled = isNotLoading,
                        content = GroupPanelLabels.confirm
                    )
                    val shareLinkCallback = remember(linkState) {
                        DismissAction(linkState, 0)
                    }
                    // There is no enabled argument, so this button stays usable while loadingState
                    // is true.
                    TextButton(
                        onClick = shareLinkCallback,
                        content = GroupPanelLabels.dismiss
                    )
                }
            }
            1 -> {
                val shouldEnablePin = !isSubmitting(linkState)
                val togglePinCallback = remember(scope, api, groupId) {
                    // The second argument 0 separates this action from the one built in the else
                    // branch with 1; both share the same states.
                    DialogConfirmAction(groupId, 0, scope, linkState, loadingState, noticeText, errorText, api)
                }
                TextButton(
                    onClick = togglePinCallback,
                    enabled = shouldEnablePin,
                    content = DialogLabels.confirm
                )
            }
            else -> {
                // Every kind other than 0 and 1 lands here, with PostLabels for its label.
                val isNotPinned = !isPublished(linkState)
                val pinCallback = remember(scope, api, groupId) {
                    DialogConfirmAction(groupId, 1, scope, linkState, loadingState, noticeText, errorText, api)
                }
                TextButton(
                    onClick = pinCallback,
                    enabled = isNotPinned,
                    content = PostLabels.confirm
                )
            }
        }
    }
}
