/*
 * Draws one row of a lazy list for the item at index in list. caseIndex fixes both the element
 * type the list must hold and the layout used for it. Items are fetched and cast on every call, so
 * list must hold the expected type at every index the lazy list requests.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import lorvenix.core.AccountLoginHistory
import lorvenix.core.AccountSecurityEvent
import lorvenix.core.CallHistoryItem
import lorvenix.core.GroupSpaceComment
import lorvenix.core.MomentComment
import app.ui.NotificationBadge

class ComposableItemRenderer(
    private val caseIndex: Int,
    private val list: List<*>
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Cases 0 to 3 expect call history, moment comments, group space comments and login
        // history; any other value treats the elements as security events.
        when (caseIndex) {
            0 -> {
                // The cast throws ClassCastException if the element has another type, and
                // list[index] throws if index is past the end.
                val item = list[index] as CallHistoryItem
                CallStatusChip(item)
                return
            }
            1 -> {
                val item = list[index] as MomentComment
                ListItem(
                    headlineContent = { MomentCommentHeadline(item) },
                    supportingContent = { MomentCommentSupporting(item) },
                    leadingContent = { MomentCommentLeading(item) }
                )
                return
            }
            2 -> {
                val item = list[index] as GroupSpaceComment
                Column {
                    val s = item.nickname
                    var name = s ?: ""
                    // 昵称为空时退回用户名，仍为空则显示用户编号
                    if (name.isBlank()) {
                        name = item.username ?: ""
                    }
                    // Example: with nickname "" and username null, name stays blank, so userId 42
                    // is shown as "用户 #42".
                    val displayName = if (name.isBlank()) {
                        "用户 #${item.userId}"
                    } else {
                        name
                    }
                    Text(
                        text = displayName,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Text(
                        text = item.content
                    )
                }
                return
            }
            3 -> {
                val item = list[index] as AccountLoginHistory
                // Login history and security events are both wrapped in NotificationBadge and
                // differ only in the content composable.
                NotificationBadge {
                    AccountLoginHistoryContent(item)
                }
                return
            }
            else -> {
                val item = list[index] as AccountSecurityEvent
                NotificationBadge {
                    AccountSecurityEventContent(item)
                }
                return
            }
        }
    }
}
