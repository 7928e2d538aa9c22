/*
 * Loads a group's data in sequence through MainApi and writes every result into Compose state
 * handed in by the caller, so the class keeps no state of its own. load resets the shared states
 * and fetches the summary. Only on a successful summary does it call loadHubAndSpace, which
 * fetches the hub, then the first page, then pending join requests for approvers, in that fixed
 * order. Cancellation is rethrown at each request, while other failures become error text or null
 * state.
 */
package app.group

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import util.getStringOrEmpty
import kotlin.coroutines.cancellation.CancellationException

/**
 * 异步加载群信息数据
 *
 * 1. 重置加载、错误、刷新、分页等状态
 * 2. 获取群详情 summary；请求失败或 ok=false 时写入错误信息（默认 "群信息加载失败"）
 * 3. summary 成功后获取 hub：
 *    - 群设置 settings：welcome_enabled、welcome_message、rules_text、join_questions
 *    - 通知偏好 notification preference：mode（取值 all/important/none，默认 important）、
 *      notify_mentions、notify_replies、notify_announcements、notify_admin
 * 4. 获取首页数据（pageSize 条），记录其中最小的 id，并判断是否还有更多
 * 5. 若 summary 中 approve 权限为 true，加载待处理（pending）的入群申请，
 *    失败时写入错误信息（默认 "入群申请加载失败"）；否则清空列表
 * 6. 最后结束加载状态
 */
class GroupInfoLoader(
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val errorState: androidx.compose.runtime.MutableState<String?>,
    private val refreshingState: androidx.compose.runtime.MutableState<Boolean>,
    private val hasMoreState: androidx.compose.runtime.MutableState<Boolean>,
    private val pageIndex: androidx.compose.runtime.MutableIntState,
    private val joinRequestsState: androidx.compose.runtime.MutableState<lorvenix.core.GroupSpaceResponse?>,
    private val groupApi2: lorvenix.core.MainApi,
    private val groupId: Int,
    private val groupDetailState: androidx.compose.runtime.MutableState<lorvenix.core.GroupSummaryResponse?>,
    private val groupCardState: androidx.compose.runtime.MutableState<lorvenix.core.GroupHubResponse?>,
    private val welcomeEnabledState: androidx.compose.runtime.MutableState<Boolean>,
    private val welcomeMessageState: androidx.compose.runtime.MutableState<String>,
    private val rulesTextState: androidx.compose.runtime.MutableState<String>,
    private val joinQuestionsState: androidx.compose.runtime.MutableState<JsonElement?>,
    private val joinModeState: androidx.compose.runtime.MutableState<String>,
    private val joinMentionsState: androidx.compose.runtime.MutableState<Boolean>,
    private val joinRepliesState: androidx.compose.runtime.MutableState<Boolean>,
    private val joinAnnouncementsState: androidx.compose.runtime.MutableState<Boolean>,
    private val joinAdminState: androidx.compose.runtime.MutableState<Boolean>,
    private val pageSize: Int,
    private val savedCardInfoState: androidx.compose.runtime.MutableState<List<Any?>>
) {
    suspend fun load() {
        // The resets happen before any request, so stale errors, paging and the previous page are
        // cleared while loading is shown.
        loadingState.value = true
        errorState.value = null
        refreshingState.value = false
        hasMoreState.value = false
        pageIndex.intValue = 0
        joinRequestsState.value = null

        val summary = try {
            groupApi2.fetchGroupDetails("summary", groupId)
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation from being reported as a load error.
            if (e is CancellationException) throw e
            errorState.value = e.message ?: "群信息加载失败"
            loadingState.value = false
            // Returning here skips the hub, page and join-request requests and leaves
            // groupDetailState as it was, unlike the not-ok branch below, which clears it.
            return
        }
        if (!summary.ok) {
            groupDetailState.value = null
            errorState.value = summary.message ?: "群信息加载失败"
        } else {
            groupDetailState.value = summary
            loadHubAndSpace(summary)
        }
        loadingState.value = false
    }

    // 空值视为开启
    private fun isTrue(value: String): Boolean {
        // For example, "" and "  " give true, "1" and "TRUE" give true, and "0", "false" and "yes"
        // give false.
        return value.isBlank() || value == "1" || value.equals("true", ignoreCase = true)
    }

    private suspend fun loadHubAndSpace(summary: lorvenix.core.GroupSummaryResponse) {
        // Hub failures (a cancellation aside) are swallowed and never written to errorState. When
        // hub is missing or not ok, the settings and notification states keep their previous values.
        val hub = runCatching {
            groupApi2.fetchGroupInfo("hub", groupId)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        groupCardState.value = if (hub?.ok == true) hub else null
        if (hub?.ok == true) {
            val hubSettings = hub.settings
            val welcomeEnabled = hubSettings.getStringOrEmpty("welcome_enabled")
            welcomeEnabledState.value = isTrue(welcomeEnabled)
            welcomeMessageState.value = hubSettings.getStringOrEmpty("welcome_message")
            rulesTextState.value = hubSettings.getStringOrEmpty("rules_text")
            // join_questions is read only when settings is a JsonObject; any other shape yields
            // null.
            joinQuestionsState.value = (hubSettings as? JsonObject)?.get("join_questions") as JsonElement?

            val notificationPreference = hub.notificationPreference
            val mode = notificationPreference.getStringOrEmpty("mode").let {
                if (it.isBlank()) "important" else it
            }
            // The check is case-sensitive, so "ALL" or "off" fall back to important, just like a
            // blank mode.
            joinModeState.value = if (mode in listOf("all", "important", "none")) mode else "important"

            joinMentionsState.value = isTrue(notificationPreference.getStringOrEmpty("notify_mentions"))
            joinRepliesState.value = isTrue(notificationPreference.getStringOrEmpty("notify_replies"))
            joinAnnouncementsState.value = isTrue(notificationPreference.getStringOrEmpty("notify_announcements"))
            joinAdminState.value = isTrue(notificationPreference.getStringOrEmpty("notify_admin"))
        }

        runCatching {
            groupApi2.fetchGroupspace(groupId, 0, pageSize)
        }.onSuccess { page ->
            joinRequestsState.value = if (page.ok) page else null
            val items = page.distinctItems
            // pageIndex takes the smallest id on the page even when ok is false. For ids 42, 37
            // and 40 it becomes 37, and an empty page gives 0.
            pageIndex.intValue = items.minOfOrNull { it.id } ?: 0
            // With pageSize 20, a page of 20 items whose smallest id is 37 sets hasMore to true.
            // Nineteen items, a smallest id of 0 or below, or ok being false each set it to false.
            hasMoreState.value = page.ok && items.size >= pageSize && pageIndex.intValue > 0
        }.onFailure {
            if (it is CancellationException) throw it
            joinRequestsState.value = null
        }
        // Only an explicit true in the permissions map counts. Missing data, a missing key or any
        // other value clears the saved list.
        val approve = summary.data?.permissions?.get("approve") == true
        if (!approve) {
            savedCardInfoState.value = emptyList()
        } else {
            runCatching {
                groupApi2.fetchGroupJoinRequests("join_requests", groupId, "pending")
            }.fold(
                onSuccess = { joinRequestsAck ->
                    if (joinRequestsAck.ok) {
                        savedCardInfoState.value = joinRequestsAck.items
                    } else {
                        // On a not-ok reply the saved list keeps its prior value, and the error is
                        // shown even though the summary loaded.
                        errorState.value = joinRequestsAck.message ?: "入群申请加载失败"
                    }
                },
                onFailure = {
                    if (it is CancellationException) throw it
                    errorState.value = it.message ?: "入群申请加载失败"
                }
            )
        }
    }
}
