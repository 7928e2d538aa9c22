/*
 * Shows a public user profile screen and runs the actions offered on it. A LaunchedEffect keyed on
 * userId clears all per-user state and loads the profile from MainApi. The refresh, block, follow
 * and report actions each run in the remembered coroutine scope and write their results back into
 * the shared profile and relationship states. Raw JSON arrays of moments, videos and group-space
 * posts become PublicProfileEntry rows, which the selected tab filters before the LazyColumn lists
 * them. Load and refresh failures show as error text, while action outcomes and failures show as
 * message text.
 */
@file:JvmName("UserProfileKt")
package app.profile2

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.EmptyState
import app.group.GroupActionLambda
import app.profile.PublicProfileEntry
import kotlinx.coroutines.launch
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import lorvenix.core.MainApi
import lorvenix.core.PrivacyMapper
import lorvenix.core.PublicProfileRelationship
import lorvenix.core.PublicProfileResponse
import lorvenix.core.UpdateChatFriendConfigRequest

@Composable
fun UserProfileScreen(
    api: MainApi,
    userId: Int,
    currentUserId: Int?,
    onClose: () -> Unit,
    onOpenConversation: (Int) -> Unit,
    onOpenMoment: (Int) -> Unit,
    onOpenVideo: (Int) -> Unit,
    onOpenGroup: ((Int) -> Unit)?,
) {
    val context = LocalContext.current
    // profile feeds the header, the entry list and the relationship; null means the profile is not
    // loaded yet or the load failed.
    var profile by remember { mutableStateOf<PublicProfileResponse?>(null) }
    var loading by remember { mutableStateOf(true) }
    // Kept apart from loading so a refresh keeps the current content on screen. The progress bar
    // appears only when loading is set and no profile exists.
    var refreshing by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    var moreMenuOpen by remember { mutableStateOf(false) }
    var reportDialogOpen by remember { mutableStateOf(false) }
    var reportReason by remember { mutableStateOf("") }
    var reporting by remember { mutableStateOf(false) }
    // Starts empty again whenever another user is shown
    var relationship by remember(userId) { mutableStateOf<PublicProfileRelationship?>(null) }
    // Saved across configuration changes, but keyed on userId, so opening another user starts
    // again on "all".
    var tab by rememberSaveable(userId) { mutableStateOf("all") }
    val scope = rememberCoroutineScope()

    // Changing userId cancels the running load and starts a new one. Every state is reset first so
    // nothing from the previous user, such as an open report dialog, half-typed reason or old
    // profile, is ever shown for the new one.
    LaunchedEffect(userId) {
        loading = true
        error = null
        message = null
        profile = null
        relationship = null
        moreMenuOpen = false
        reportDialogOpen = false
        reportReason = ""
        reporting = false
        try {
            val data = api.getPublicProfile(userId)
            profile = data
            relationship = data.relationship
        } catch (err: Exception) {
            // An exception with no message is shown by its simple class name instead, so the error
            // line is never blank.
            error = err.message ?: err.javaClass.simpleName
        } finally {
            // Runs on both success and failure, so the empty state or the list can appear once the
            // call ends.
            loading = false
        }
    }

    val user = profile?.user
    val profileRelationship = profile?.relationship
    // False when currentUserId is null, so an unknown viewer gets the message, follow and
    // more-menu controls.
    val me = currentUserId == userId

    // Recomputed only when the profile reference changes. A refresh that assigns a new response
    // rebuilds the rows, while tab changes reuse them.
    val entries = remember(profile) {
        val data = profile
        if (data == null) {
            emptyList()
        } else {
            val moments = data.moments.mapNotNull { item ->
                val value = item as? kotlinx.serialization.json.JsonObject ?: return@mapNotNull null
                val id = value.getIntValue("id")
                // A missing, non-numeric, zero or negative id drops the item. For example,
                // "id":"abc" parses to null, getIntValue turns that into 0, and the item is
                // skipped.
                if (id <= 0) return@mapNotNull null
                // Missing or blank content is replaced by a fixed label, so every row has visible
                // text.
                val content = (value.getStringValue("content") ?: "").ifBlank { "图片动态" }
                // The cover comes from cover_url and falls back to media_url only when cover_url
                // is missing or null.
                PublicProfileEntry(
                    type = "moment",
                    id = id,
                    title = "动态",
                    content = content,
                    coverUrl = value.getStringValue("cover_url") ?: value.getStringValue("media_url"),
                    visibilityLabel = PrivacyMapper.visibilityLabel(value.getStringValue("visible_scope")),
                )
            }
            val videos = data.videos.mapNotNull { item ->
                val value = item as? kotlinx.serialization.json.JsonObject ?: return@mapNotNull null
                val id = value.getIntValue("id")
                if (id <= 0) return@mapNotNull null
                val title = (value.getStringValue("title") ?: "").ifBlank { "视频" }
                val content = (value.getStringValue("content") ?: "").ifBlank { "视频内容" }
                PublicProfileEntry(
                    type = "video",
                    id = id,
                    title = title,
                    content = content,
                    coverUrl = value.getStringValue("cover_url"),
                    visibilityLabel = PrivacyMapper.visibilityLabel(value.getStringValue("visible_scope")),
                )
            }
            val groupPosts = data.groupSpacePosts.mapNotNull { item ->
                val value = item as? kotlinx.serialization.json.JsonObject ?: return@mapNotNull null
                val id = value.getIntValue("id")
                if (id <= 0) return@mapNotNull null
                // The title falls back to a fixed label, but groupName below keeps the raw value,
                // which may be null.
                val title = (value.getStringValue("group_name") ?: "").ifBlank { "群空间" }
                val content = (value.getStringValue("content") ?: "").ifBlank { "群空间内容" }
                // A group_id of 0 or less becomes null. Tapping that row then does nothing.
                val groupId = value.getIntValue("group_id").takeIf { it > 0 }
                PublicProfileEntry(
                    type = "group",
                    id = id,
                    title = title,
                    content = content,
                    groupName = value.getStringValue("group_name"),
                    groupId = groupId,
                    visibilityLabel = PrivacyMapper.visibilityLabel(value.getStringValue("visible_scope")),
                )
            }
            // Rows are kept in a fixed order: moments first, then videos, then group posts. Each
            // part keeps its JSON order.
            moments + videos + groupPosts
        }
    }

    // Any tab value other than the three type keys shows every row.
    val visibleEntries = remember(entries, tab) {
        when (tab) {
            "moment" -> entries.filter { it.type == "moment" }
            "video" -> entries.filter { it.type == "video" }
            "group" -> entries.filter { it.type == "group" }
            else -> entries
        }
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                user?.displayName() ?: "用户主页",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge,
            )
            // Copies the display name, or the numeric id before the profile loads. If no clipboard
            // service is returned, nothing is copied, but the confirmation message is still set.
            IconButton(
                onClick = {
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText("profile", user?.displayName() ?: userId.toString()))
                    message = "已复制"
                },
            ) {
                Icon(Icons.Filled.Share, contentDescription = null)
            }
            // Unlike the initial load, this keeps the old profile visible and only replaces it on
            // success. profile and relationship are set together so they cannot disagree.
            IconButton(
                onClick = {
                    scope.launch {
                        refreshing = true
                        error = null
                        try {
                            val data = api.getPublicProfile(userId)
                            profile = data
                            relationship = data.relationship
                        } catch (err: Exception) {
                            error = err.message ?: err.javaClass.simpleName
                        } finally {
                            refreshing = false
                        }
                    }
                },
                enabled = !refreshing,
            ) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
            // The more menu is only offered on other users' profiles
            if (!me) {
                Box {
                    // Toggles, so a second tap closes the menu as well.
                    IconButton(onClick = { moreMenuOpen = !moreMenuOpen }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(expanded = moreMenuOpen, onDismissRequest = { moreMenuOpen = false }) {
                        DropdownMenuItem(
                            text = { Text("加入黑名单") },
                            onClick = {
                                moreMenuOpen = false
                                scope.launch {
                                    message = null
                                    try {
                                        // Requests the opposite of the profile's current blocked
                                        // flag. blocked=true sends false, while false or a missing
                                        // relationship sends true.
                                        val nextValue = profileRelationship?.blocked != true
                                        api.updateChatFriendConfig(UpdateChatFriendConfigRequest(userId = userId, blocked = nextValue))
                                        // Reloads the profile so the block banner reflects the
                                        // server's state. If this reload fails after the update
                                        // succeeded, the message shows the reload error.
                                        profile = api.getPublicProfile(userId)
                                        relationship = profile?.relationship
                                    } catch (exception: Exception) {
                                        message = exception.message ?: exception.javaClass.simpleName
                                    }
                                }
                            },
                        )
                        // Disabled while a report is being sent, so the dialog cannot be reopened
                        // mid-request.
                        DropdownMenuItem(
                            text = { Text("投诉") },
                            enabled = !reporting,
                            onClick = {
                                moreMenuOpen = false
                                reportDialogOpen = true
                            },
                        )
                    }
                }
            }
        }

        // Shown only during the first load of a user, not during refreshes.
        if (loading && profile == null) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }

        error?.let {
            Text(
                it,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.error,
            )
        }

        message?.let {
            Text(
                it,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.primary,
            )
        }

        // While the first load runs, neither the list nor the empty state is shown. The empty
        // state appears only after loading ends without a user.
        if (user != null) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(20.dp),
            ) {
                item {
                    Text(user.displayName(), style = MaterialTheme.typography.headlineSmall)
                }
                // Reads the relationship state rather than the profile, so it reflects the last
                // block or follow result.
                if (relationship?.blocked == true) {
                    item {
                        Text("该用户已被你拉黑，消息和内容查看能力已受限。", color = MaterialTheme.colorScheme.error)
                    }
                }
                if (!me) {
                    item {
                        Button(onClick = { onOpenConversation(userId) }) {
                            Text("发消息")
                        }
                    }
                }
                // 关注 / 已关注: GroupActionLambda mode 2 sends follow_toggle.php and copies the new flag into the profile
                if (!me) {
                    item {
                        TextButton(onClick = {
                            scope.launch {
                                // Plain MutableState holders let the action write back its message
                                // and updated profile. Both are read back after invoke returns and
                                // cast to their real types.
                                val text = mutableStateOf<Any?>(null)
                                val shown = mutableStateOf<Any?>(profile)
                                // Receives the relationship as it is at tap time. The button label
                                // below switches on the relationship's following flag once the new
                                // profile is copied in.
                                GroupActionLambda(2, api, userId, text, shown, relationship).invoke()
                                message = text.value as String?
                                profile = shown.value as PublicProfileResponse?
                                relationship = profile?.relationship
                            }
                        }) { Text(if (relationship?.following == true) "已关注" else "关注") }
                    }
                }
                item {
                    Row {
                        // Tapping the active tab goes back to "all". For example, with tab
                        // "video", tapping the video button sets "all", and tapping it again sets
                        // "video".
                        listOf("moment" to "动态", "video" to "视频", "group" to "群空间").forEach { (key, label) ->
                            TextButton(onClick = { tab = if (tab == key) "all" else key }) {
                                Text(label, fontWeight = if (tab == key) FontWeight.Bold else FontWeight.Normal)
                            }
                        }
                    }
                }
                items(visibleEntries) { entry ->
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Any type other than moment or video is treated as a group post.
                                // Nothing happens when either groupId or onOpenGroup is null.
                                when (entry.type) {
                                    "moment" -> onOpenMoment(entry.id)
                                    "video" -> onOpenVideo(entry.id)
                                    else -> entry.groupId?.let { onOpenGroup?.invoke(it) }
                                }
                            }
                            .padding(vertical = 8.dp),
                    ) {
                        Text(entry.title, fontWeight = FontWeight.Bold)
                        Text(entry.content)
                        Text(entry.visibilityLabel, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        } else if (!loading) {
            EmptyState("无法找到该用户", "用户可能已注销或暂时不可见")
        }
    }

    if (reportDialogOpen) {
        // Outside taps and back presses are ignored while a report is in flight, and the cancel
        // button is disabled then too.
        AlertDialog(
            onDismissRequest = { if (!reporting) reportDialogOpen = false },
            confirmButton = {
                TextButton(
                    enabled = !reporting,
                    onClick = {
                        scope.launch {
                            reporting = true
                            try {
                                // The reason is trimmed before sending. This screen does not block
                                // an empty reason.
                                api.reportUser(userId, reportReason.trim())
                                // The dialog closes and the reason is cleared only on success. On
                                // failure the dialog stays open with the typed text kept for
                                // another try.
                                reportDialogOpen = false
                                reportReason = ""
                                message = "投诉已提交"
                            } catch (exception: Exception) {
                                message = exception.message ?: exception.javaClass.simpleName
                            } finally {
                                reporting = false
                            }
                        }
                    },
                ) {
                    Text("提交")
                }
            },
            dismissButton = {
                TextButton(enabled = !reporting, onClick = { reportDialogOpen = false }) {
                    Text("取消")
                }
            },
            title = { Text("投诉") },
            text = {
                OutlinedTextField(value = reportReason, onValueChange = { reportReason = it })
            },
        )
    }
}

/**
 * Returns null for a missing key or a JSON null. A nested object or array under the key makes
 * jsonPrimitive throw.
 */
private fun kotlinx.serialization.json.JsonObject.getStringValue(key: String): String? = this[key]?.jsonPrimitive?.contentOrNull

/**
 * Works on the primitive's text, so 12 and "12" both give 12. Values such as 12.5, "x" or a
 * missing key give 0.
 */
private fun kotlinx.serialization.json.JsonObject.getIntValue(key: String): Int = getStringValue(key)?.toIntOrNull() ?: 0

/** Sets a Boolean state, as the profile's actions (LaunchAction, SessionLoadCoroutine) call it. */
fun setMenuOpen(state: MutableState<in Boolean>, value: Boolean) {
    // The in-projection lets this accept MutableState<Boolean> as well as wider holders such as
    // MutableState<Any?>.
    state.value = value
}
