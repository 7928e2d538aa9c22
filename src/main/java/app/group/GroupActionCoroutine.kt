/*
 * Runs one group request in a coroutine and writes the outcome into the Compose states it was
 * built with. The private variant picks the request: publishing an announcement or revoking an
 * invite link. Both public constructors feed one private primary constructor, so the field names
 * fit the announcement case and the revoke case reuses them for other states. Server rejections
 * and thrown errors both become text in an error state. A cancellation is rethrown; otherwise the
 * busy state goes to ComposeHelpers.writeFlag with false at the end.
 */
package app.group

import androidx.compose.runtime.MutableState
import lorvenix.core.GroupActionRequest
import lorvenix.core.GroupInviteLink
import lorvenix.core.MainApi
import app.profile2.ComposeHelpers
import app.profile2.publishAnnouncement
import app.profile2.revokeInviteLink
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * 群面板确认按钮触发的网络协程。
 * variant 0：发布群公告（标题、正文 trim 后提交，成功后清空正文并关闭弹窗）。
 * variant 1：撤销邀请链接；此时各状态依次为：邀请链接列表、当前选中的链接、提示文案、错误文案、忙碌锁。
 * 两种情况结束时都会放下忙碌锁。
 */
class GroupActionCoroutine private constructor(
    private val variant: Int,
    val api: MainApi,
    val groupId: Int,
    val titleState: MutableState<Any?>,
    val contentState: MutableState<Any?>,
    val noticeText: MutableState<Any?>,
    val dialogState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val source: Any,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Announcement form: busyState travels in source, and completion is ignored.
     */
    constructor(
        api: MainApi,
        groupId: Int,
        titleState: MutableState<Any?>,
        contentState: MutableState<Any?>,
        noticeText: MutableState<Any?>,
        dialogState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        busyState: MutableState<Boolean>,
        // the lowered coroutine's completion, as PollDialogAction passes it
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
    ) : this(0, api, groupId, titleState, contentState, noticeText, dialogState, errorState, busyState)

    /**
     * Revoke form: linksState lands in titleState, selectedState in contentState, errorState in
     * dialogState, busyState in errorState and link in source, which is how invoke reads them.
     */
    constructor(
        api: MainApi,
        groupId: Int,
        link: GroupInviteLink,
        linksState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        noticeText: MutableState<Any?>,
        errorState: MutableState<Any?>,
        busyState: MutableState<Any?>,
    ) : this(1, api, groupId, linksState, selectedState, noticeText, errorState, busyState, link)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (variant) {
            0 -> {
                // Both string casts and trims run inside runCatching, so a failed cast is reported
                // like a network error; a title of " Hi " is sent as "Hi".
                val result = runCatching {
                    api.publishAnnouncement(
                        GroupActionRequest(
                            action = "publish_announcement",
                            groupId = groupId,
                            title = (titleState.value as String).trim(),
                            body = (contentState.value as String).trim(),
                        )
                    )
                }
                result.onSuccess { announcementResponse ->
                    if (announcementResponse.ok) {
                        noticeText.value = "群公告已发布"
                        dialogState.value = false
                        // Only the body is reset; the title stays for the next announcement.
                        contentState.value = ""
                    } else {
                        errorState.value = announcementResponse.message ?: "公告发布失败"
                    }
                }

                result.exceptionOrNull()?.let {
                    // runCatching also catches cancellation, so it is rethrown here to keep the
                    // coroutine cancellable.
                    if (it is CancellationException) throw it
                    errorState.value = it.message ?: "公告发布失败"
                }

                // Runs after success, rejection and exception alike, not after a cancellation.
                ComposeHelpers.writeFlag(source as MutableState<Boolean>, false)
            }
            else -> {
                val targetId = (source as GroupInviteLink).id
                val result = runCatching {
                    api.revokeInviteLink(
                        GroupActionRequest(
                            action = "revoke_invite_link",
                            groupId = groupId,
                            linkId = targetId,
                        )
                    )
                }
                result.onSuccess { actionResponse ->
                    if (actionResponse.ok) {
                        // Every entry with the revoked id is dropped, not just the first: ids [3,
                        // 7, 3] with target 3 leave [7].
                        titleState.value = (titleState.value as List<*>)
                            .filterNot { (it as GroupInviteLink).id == targetId }
                        // The selection is cleared only on success; a rejected or failed revoke
                        // keeps it.
                        contentState.value = null
                        noticeText.value = "邀请链接已撤销"
                    } else {
                        dialogState.value = actionResponse.message ?: "邀请链接撤销失败"
                    }
                }

                result.exceptionOrNull()?.let {
                    if (it is CancellationException) throw it
                    dialogState.value = it.message ?: "邀请链接撤销失败"
                }

                // As in the announcement branch, a rethrown cancellation skips this write; the
                // cast matches the fact that errorState carries busyState here.
                ComposeHelpers.writeFlag(errorState as MutableState<Boolean>, false)
            }
        }
    }
}
