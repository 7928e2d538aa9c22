/*
 * A single composable class renders one of several small UI blocks (button labels, a group header
 * card, a push-status panel, a dropdown menu, a media row), chosen by the integer kind when invoke
 * runs. Each branch casts the untyped first and second slots to the types it expects, so a caller
 * must pair a kind with matching arguments or the cast throws a ClassCastException. Branches that
 * read MutableState or MutableIntState values do so during composition, so changes to those
 * holders recompose the block and update the labels. Any kind outside 0 through 9 falls to the
 * video-file picker label.
 */
package app.chat

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile2.ImageLoader
import app.profile2.queryDisplayName
import app.profile.NotificationStatusMessage
import app.push.EnableNotificationsLabel
import app.push.openNotificationSettings
import app.util.AttachmentIcons
import app.util.AvatarImage
import app.util.VideoIcons
import lorvenix.core.AppUpdateDownload
import lorvenix.core.Article
import lorvenix.core.ChatMessage
import lorvenix.core.FriendUser
import lorvenix.core.Group
import lorvenix.core.GroupSummaryResponse
import lorvenix.core.MomentMediaItem
import lorvenix.core.OAuthConsent
import push.NotificationReadiness

/** Composable content blocks for buttons, cards and menus, selected by [kind]. */
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) {
    /**
     * Builds a kind 3 block with the thumbnail path in first and the media item in second, which
     * is the order the kind 3 branch casts them back in.
     */
    constructor(media: MomentMediaItem, thumbnailPath: String?) : this(3, thumbnailPath, media)

    @Composable
    operator fun invoke() {
        // The casts in each branch are unchecked against the argument order, so mixing up first
        // and second fails only at composition time.
        when (kind) {
            0 -> {
                val active = first as String?
                val source = second as String?
                Text(if (active == source) "停止播放" else "播放语音")
            }
            1 -> {
                val source = first as ChatMessage
                val uploadingMessageId = second as MutableIntState
                // Shows a small spinner instead of the cancel label only on the message whose id
                // equals the currently uploading id.
                if (uploadingMessageId.intValue == source.id) {
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text("取消")
                }
            }
            2 -> {
                val edited = first as Article?
                val working = second as MutableState<Boolean>
                // Four labels come from two flags: working with no article gives publishing,
                // working with an article gives saving, and when idle the same split gives publish
                // or save.
                Text(if (working.value) if (edited == null) "发布中…" else "保存中…" else if (edited == null) "发布" else "保存")
            }
            3 -> {
                val thumbnailPath = first as String?
                val source = second as MomentMediaItem
                // A video with a known thumbnail shows a 52dp cover image, while any other media
                // or a video without a thumbnail falls back to an icon; both paths add the same
                // 8dp spacer before the label.
                if (source.mediaKind() == "video" && thumbnailPath != null) {
                    ImageLoader(
                        model = thumbnailPath,
                        contentDescription = "视频封面",
                        modifier = Modifier.size(52.dp),
                    )
                    Spacer(Modifier.width(8.dp))
                } else {
                    Icon(
                        imageVector = if (source.mediaKind() == "video") VideoIcons.icon() else AttachmentIcons.icon(),
                        contentDescription = null,
                    )
                    Spacer(Modifier.width(8.dp))
                }
                // Video maps to play video, audio to play audio, and any other kind to open
                // attachment.
                Text(
                    when (source.mediaKind()) {
                        "video" -> "播放视频"
                        "audio" -> "播放音频"
                        else -> "打开附件"
                    },
                )
            }
            4 -> {
                val group = first as Group
                val summary = second as MutableState<GroupSummaryResponse?>
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    AvatarImage(group.avatarUrl ?: group.name, size = 60.dp)
                    Column {
                        Text(group.displayName, style = MaterialTheme.typography.titleLarge)
                        // Falls back from description to groupDescription to an empty string, and
                        // a blank result shows the no-introduction placeholder.
                        val description = group.description ?: group.groupDescription ?: ""
                        Text(
                            if (description.isBlank()) "暂无群简介" else description,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // With memberCount 12 and role name 管理员 this reads "12 位成员 · 管理员"; while
                        // the summary is still null it reads just "12 位成员".
                        Text(
                            "${group.memberCount} 位成员" + (summary.value?.memberRoleName?.let { " · $it" } ?: ""),
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
            5 -> {
                val user = first as FriendUser
                val followingIds = second as MutableState<Set<Int>>
                // Shows followed when the id is in the locally tracked set or the user record
                // itself says so, so a follow made in this session shows before the record
                // changes.
                Text(if (user.id in followingIds.value || user.isFollowingUser()) "已关注" else "关注")
            }
            6 -> {
                val authorization = first as OAuthConsent
                val revokingId = second as MutableState<String?>
                // Only the row whose clientId matches the id being revoked swaps its label for a
                // spinner.
                if (revokingId.value == authorization.clientId) {
                    CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                } else {
                    Text("撤销")
                }
            }
            7 -> {
                val data = first as AppUpdateDownload?
                val isChecking = second as MutableState<Boolean>
                // Checking takes priority, so a previous download error only shows the retry label
                // once checking has finished; null data shows the plain check label.
                Text(if (isChecking.value) "检查中…" else if (data?.error != null) "重试下载" else "检查更新")
            }
            8 -> {
                // Here second holds the Context and first the readiness status, the reverse of
                // most branches.
                val context = second as Context
                val status = first as NotificationReadiness
                Text(
                    "推送状态",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    style = MaterialTheme.typography.titleMedium,
                )
                ListItem(
                    headlineContent = { NotificationStatusMessage(status, 0)() },
                    supportingContent = { NotificationStatusMessage(status, 1)() },
                )
                // The button to open system notification settings appears only when permission is
                // missing, not for other readiness states.
                if (status == NotificationReadiness.MissingPermission) {
                    TextButton(
                        onClick = { openNotificationSettings(context) },
                        modifier = Modifier.padding(horizontal = 16.dp),
                    ) {
                        EnableNotificationsLabel()
                    }
                }
            }
            9 -> {
                val onAction = first as (String) -> Unit
                val expanded = second as MutableState<Boolean>
                val actions = listOf(
                    Pair("edit", "编辑"),
                    Pair("scope", "修改可见范围"),
                    Pair("retry", "重新转码"),
                    Pair("pin_toggle", "置顶切换"),
                    Pair("delete", "删除"),
                )
                // Each item closes the menu before passing its action key, such as "delete", to
                // the callback.
                actions.forEach { (value, label) ->
                    DropdownMenuItem(
                        text = { Text(label) },
                        onClick = {
                            expanded.value = false
                            onAction(value)
                        },
                    )
                }
            }
            else -> {
                // With no Uri chosen the prompt text shows; otherwise the display name is looked
                // up through the ContentResolver held in second.
                val selectedUri = first as MutableState<Uri?>
                val uri = selectedUri.value
                val selectedName = if (uri != null) {
                    queryDisplayName(second as ContentResolver, uri)
                } else {
                    "选择视频文件"
                }
                Text(selectedName)
            }
        }
    }
}
