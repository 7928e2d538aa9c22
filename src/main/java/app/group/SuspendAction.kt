/*
 * Runs one of four suspending requests chosen by caseIndex and writes the outcome into the state
 * holders it was given. Cases 0 and 1 load a list into output only while active holds true, and
 * they raise loading around the call. The other two cases send a report with the trimmed text held
 * in active and put a confirmation or error message into output. Every case catches failures with
 * runCatching, stores the failure's message and rethrows only cancellation. As a result, the roles
 * of active, output and errorOutput differ between the loading cases and the report cases.
 */
package app.group

import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException
import lorvenix.core.MainApi
import lorvenix.core.ReportRequest
import app.profile2.fetchConversationResources
import app.profile2.setMenuOpen
import app.profile2.setPublished

// caseIndex: 0 loads invite links, 1 loads shared resources, 2 reports a user, otherwise reports a video.
class SuspendAction(private val caseIndex: Int, private val active: MutableState<Any?>, private val loading: MutableState<Any?>, private val api: MainApi, private val itemId: Int, private val output: MutableState<Any?>, private val errorOutput: MutableState<Any?>) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                // Here active must hold a Boolean; the cast sits outside runCatching, so a wrong
                // type throws out of run. A value of false returns at once and leaves loading and
                // output untouched.
                if (!(active.value as Boolean)) {
                    return
                }
                // runCatching captures any failure but cancellation, which goes on to the caller, so
                // loading is cleared after a success, an error response or a thrown failure alike.
                loading.value = true
                // For example, items with ids 1 and 2 and data with ids 2 and 3 yield ids 1, 2 and
                // 3, and id 2 is taken from items because items comes first in the sum.
                runCatching { api.fetchGroupInviteLinks("invite_links", itemId) }
                    .onSuccess { response ->
                        if (response.ok) {
                            // Both link lists are merged, keeping the first link for each id.
                            output.value = (response.items + response.data).distinctBy { it.id }
                        } else {
                            errorOutput.value = response.message ?: "邀请链接加载失败"
                        }
                    }
                    .onFailure {
                        if (it is CancellationException) throw it
                        errorOutput.value = it.message ?: "邀请链接加载失败"
                    }
                loading.value = false
            }
            1 -> {
                if (!(active.value as Boolean)) {
                    return
                }
                loading.value = true
                // This case uses the same guard and loading pattern as case 0, but it stores the
                // result list as it is, with no merging.
                runCatching { fetchConversationResources(api, itemId) }
                    .onSuccess { response ->
                        if (response.ok) {
                            output.value = response.items
                        } else {
                            errorOutput.value = response.message ?: "共享资源加载失败"
                        }
                    }
                    .onFailure {
                        if (it is CancellationException) throw it
                        errorOutput.value = it.message ?: "共享资源加载失败"
                    }
                loading.value = false
            }
            2 -> {
                // In the report cases active holds the report text as a String. That cast sits
                // inside runCatching, so a wrong type ends up as a failure message in output. The
                // report targets itemId with type "user".
                runCatching { api.submitReport(ReportRequest("user", itemId, (active.value as String).trim())) }
                    .onSuccess { response ->
                        if (response.ok) {
                            loading.value = false
                            // The text is emptied only when the report succeeds, so after an error
                            // response or a thrown failure it stays in place to be sent again.
                            active.value = ""
                            output.value = "举报已提交"
                        } else {
                            output.value = response.message ?: "举报失败"
                        }
                    }
                    .onFailure {
                        if (it is CancellationException) throw it
                        output.value = it.message ?: "举报失败"
                    }
                // This runs after a success, an error response or a thrown failure, but not after
                // cancellation; it passes errorOutput and false to setMenuOpen.
                setMenuOpen(errorOutput, false)
            }
            else -> {
                // This follows the same flow as case 2 with report type "video"; the only other
                // difference is that the closing call is setPublished instead of setMenuOpen.
                runCatching { api.submitReport(ReportRequest("video", itemId, (active.value as String).trim())) }
                    .onSuccess { response ->
                        if (response.ok) {
                            loading.value = false
                            active.value = ""
                            output.value = "举报已提交"
                        } else {
                            output.value = response.message ?: "举报失败"
                        }
                    }
                    .onFailure {
                        if (it is CancellationException) throw it
                        output.value = it.message ?: "举报失败"
                    }
                setPublished(errorOutput, false)
            }
        }
    }
}
