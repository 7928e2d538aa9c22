/*
 * Static helpers for Compose screens that read and write caller-owned MutableState holders and
 * start coroutines in a caller-supplied scope to load a group's comments, load group info and run
 * group actions. Each launcher first updates a flag (loading or running) synchronously and then
 * passes that flag, along with the other state holders, to the CommentLoadCoroutine,
 * GroupInfoLoader or GroupActionRunner block it launches. Two standalone utilities also resolve a
 * content URI's display name and read a string field from a JSON object.
 */
package app.profile2

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.group.CommentLoadCoroutine
import app.group.GroupActionRunner
import app.group.GroupInfoLoader
import app.group.PendingMemberAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import lorvenix.core.GroupActionRequest
import lorvenix.core.GroupHubResponse
import lorvenix.core.GroupInviteLink
import lorvenix.core.GroupSpaceResponse
import lorvenix.core.GroupSummaryResponse
import lorvenix.core.MainApi

/**
 * Declares no instance members, so all state lives in the MutableState objects that callers pass
 * in.
 */
abstract class ComposeHelpers {
    companion object {
        @JvmStatic
        fun isRefreshing(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        @JvmStatic
        fun setRefreshing(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun groupSummary(state: MutableState<GroupSummaryResponse?>): GroupSummaryResponse? {
            return state.value
        }

        @JvmStatic
        fun textValue(state: MutableState<String?>): String? {
            return state.value
        }

        @JvmStatic
        fun groupHub(state: MutableState<GroupHubResponse?>): GroupHubResponse? {
            return state.value
        }

        @JvmStatic
        fun isDialogVisible(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        @JvmStatic
        fun setDialogVisible(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun isActionRunning(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        @JvmStatic
        fun setActionRunning(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun groupSpace(state: MutableState<GroupSpaceResponse?>): GroupSpaceResponse? {
            return state.value
        }

        @JvmStatic
        fun pendingMemberAction(state: MutableState<PendingMemberAction?>): PendingMemberAction? {
            return state.value
        }

        @JvmStatic
        fun inviteLink(state: MutableState<GroupInviteLink?>): GroupInviteLink? {
            return state.value
        }

        /**
         * With loadMore false the request always launches, and the loading flag is neither checked
         * nor set. Example: with loadMore true, loading false, hasMore true and page 0, the guard
         * returns, while page 2 launches the load.
         */
        @JvmStatic
        fun loadComments(
            scope: CoroutineScope,
            loading: MutableState<Boolean>,
            hasMore: MutableState<Boolean>,
            page: MutableIntState,
            api: MainApi,
            groupId: Int,
            items: MutableState<*>,
            error: MutableState<*>,
            pageSize: Int,
            offset: Int,
            loadMore: Boolean
        ) {
            // A follow-up page is only requested when idle, more items exist and a page was loaded before
            if (loadMore && (loading.value || !hasMore.value || page.intValue <= 0)) {
                // A rejected follow-up request launches nothing and reports nothing.
                return
            }
            if (loadMore) {
                // The flag is raised before launching, so a second call made in the meantime is
                // rejected by the guard above. Nothing here resets it; it is passed to
                // CommentLoadCoroutine as loading.
                loading.value = true
            }
            // launch returns immediately, and cancelling scope cancels the load along with the
            // coroutine.
            scope.launch(
                block = CommentLoadCoroutine(
                    loadMore, api, groupId, pageSize, offset, items, page, hasMore, error, loading, null
                )
            )
        }

        @JvmStatic
        fun reloadComments(
            groupId: Int,
            pageSize: Int,
            scope: CoroutineScope,
            loading: MutableState<Boolean>,
            hasMore: MutableState<Boolean>,
            items: MutableState<*>,
            error: MutableState<*>,
            page: MutableIntState,
            api: MainApi
        ) {
            // Passing offset 0 with loadMore false skips the guard, so a reload can start even
            // while a follow-up page is still loading.
            loadComments(scope, loading, hasMore, page, api, groupId, items, error, pageSize, 0, false)
        }

        @JvmStatic
        fun runGroupAction(
            groupId: Int,
            pageSize: Int,
            onDone: () -> Unit,
            name: String,
            scope: CoroutineScope,
            running: MutableState<Boolean>,
            summary: MutableState<*>,
            hub: MutableState<*>,
            space: MutableState<*>,
            inviteLink: MutableState<*>,
            members: MutableState<*>,
            admins: MutableState<*>,
            owner: MutableState<*>,
            notice: MutableState<*>,
            avatar: MutableState<*>,
            title: MutableState<*>,
            description: MutableState<*>,
            muted: MutableState<*>,
            pinned: MutableState<*>,
            joined: MutableState<*>,
            message: MutableState<*>,
            error: MutableState<*>,
            dialog: MutableState<*>,
            hasMore: MutableState<*>,
            page: MutableIntState,
            request: GroupActionRequest,
            api: MainApi
        ) {
            // Set synchronously so the UI can reflect the running action at once; the same holder
            // is handed to the runner, and nothing in this method clears it.
            setActionRunning(running, true)
            // The runner receives scope itself as well as every state holder, together with onDone
            // and name.
            scope.launch(
                block = GroupActionRunner(
                    api, request, onDone, name, summary, scope, hub, space, inviteLink, members, page, admins,
                    groupId, owner, notice, avatar, title, description, muted, pinned, joined, message, error,
                    dialog, pageSize, hasMore, running, null
                )
            )
        }

        @JvmStatic
        fun setEditing(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * Unlike the comment loaders, no flag is touched before launching, and loading is only
         * forwarded to GroupInfoLoader.
         */
        @JvmStatic
        fun loadGroupInfo(
            scope: CoroutineScope,
            summary: MutableState<*>,
            hub: MutableState<*>,
            space: MutableState<*>,
            inviteLink: MutableState<*>,
            page: MutableIntState,
            loading: MutableState<*>,
            api: MainApi,
            groupId: Int,
            members: MutableState<*>,
            admins: MutableState<*>,
            owner: MutableState<*>,
            notice: MutableState<*>,
            avatar: MutableState<*>,
            title: MutableState<*>,
            description: MutableState<*>,
            muted: MutableState<*>,
            pinned: MutableState<*>,
            joined: MutableState<*>,
            error: MutableState<*>,
            pageSize: Int,
            hasMore: MutableState<*>
        ) {
            scope.launch(
                block = GroupInfoLoader(
                    summary, hub, space, inviteLink, page, loading, api, groupId, members, admins, owner, notice,
                    avatar, title, description, muted, pinned, joined, error, pageSize, hasMore, null
                )
            )
        }

        @JvmStatic
        fun startGroupAction(
            groupId: Int,
            pageSize: Int,
            onDone: () -> Unit,
            name: String,
            scope: CoroutineScope,
            running: MutableState<Boolean>,
            summary: MutableState<*>,
            hub: MutableState<*>,
            space: MutableState<*>,
            inviteLink: MutableState<*>,
            members: MutableState<*>,
            admins: MutableState<*>,
            owner: MutableState<*>,
            notice: MutableState<*>,
            avatar: MutableState<*>,
            title: MutableState<*>,
            description: MutableState<*>,
            muted: MutableState<*>,
            pinned: MutableState<*>,
            joined: MutableState<*>,
            message: MutableState<*>,
            error: MutableState<*>,
            dialog: MutableState<*>,
            hasMore: MutableState<*>,
            page: MutableIntState,
            request: GroupActionRequest,
            api: MainApi
        ) {
            // The running flag is raised before the coroutine exists, so the UI sees it even if
            // the launch is delayed.
            setActionRunning(running, true)
            scope.launch(
                block = GroupActionRunner(
                    api, request, name, onDone, summary, scope, hub, space, inviteLink, members, page, admins,
                    groupId, owner, notice, avatar, title, description, muted, pinned, joined, message, error,
                    dialog, pageSize, hasMore, running, null
                )
            )
        }

        // Display name of a content URI, falling back to a generic attachment name
        @JvmStatic
        fun queryDisplayName(resolver: ContentResolver, uri: Uri): String {
            // runCatching turns any exception thrown by query into a null cursor, so the method
            // falls back to the default name instead of throwing.
            val cursor = runCatching {
                resolver.query(uri, arrayOf("_display_name"), null, null, null)
            }.getOrNull()
            // use closes the cursor even if reading it throws, and a null cursor yields "".
            val name = cursor?.use {
                // An empty result, where moveToFirst is false, gives the fallback name, while a
                // null column value gives "".
                if (it.moveToFirst()) {
                    it.getString(0) ?: ""
                } else {
                    "attachment.bin"
                }
            } ?: ""
            // Every empty path ends here: a failed query, a null name or a blank name such as "
            // " all return "attachment.bin".
            return name.ifBlank { "attachment.bin" }
        }

        @JvmStatic
        fun jsonString(element: JsonElement?, key: String): String {
            // Returns "" when element is null or not an object, when the key is missing or when
            // the value is JSON null. A nested object or array value makes jsonPrimitive throw.
            // Example: for {"a":5} and key "a", the result is "5".
            return (element as? JsonObject)?.get(key)?.jsonPrimitive?.contentOrNull ?: ""
        }
    }
}
