/*
 * Turns group API responses into Compose state writes. createShareInvite asks the server for a
 * share invite and fills in a share link and a QR code address. loadMembers fetches the member
 * directory into a list with duplicates removed. GroupDataLoader is a suspend lambda that forwards
 * its star-typed states to createShareInvite. Both functions report errors through a string state
 * instead of throwing, rethrow cancellation, and clear a boolean flag once the request settles.
 */
package app.group

import android.net.Uri
import lorvenix.core.GroupActionRequest
import lorvenix.core.GroupMember
import lorvenix.core.MainApi
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MainApi.createShareInvite(
    groupId: Int,
    shareLink: MutableState<String?>,
    qrCodeUrl: MutableState<String?>,
    busy: MutableState<Boolean>,
    result: MutableState<String?>,
    status: MutableState<Boolean>,
) {
    // runCatching also catches CancellationException, so onFailure rethrows it to let coroutine
    // cancellation still propagate.
    runCatching { modifyGroup(GroupActionRequest(action = "create_share_invite", groupId = groupId)) }
        .onSuccess { response ->
            if (response.ok) {
                val card = response.groupCard
                // Link fallback order is the card's text form (unless blank or the literal
                // "null"), then inviteUrl, then url, then a join URI built from inviteToken. For
                // example, with card, inviteUrl and url all null and token "ab", the link is the
                // join URI ending in token=ab.
                val link = card?.toString()
                    ?.takeIf { it.isNotBlank() && it != "null" }
                    ?: response.inviteUrl
                    ?: response.url
                    ?: response.inviteToken?.let { "chatapp://group/join?group_id=$groupId&token=$it" }
                if (link != null && link.isNotBlank()) {
                    shareLink.value = link
                    // A token inside the group card takes precedence over the response's own token.
                    val token = (card as? JsonObject)?.get("invite_token")?.jsonPrimitive?.contentOrNull
                        ?: response.inviteToken
                    // With no usable token the QR address falls back to the group's web page by
                    // id; otherwise the token is URI-encoded into the join URI.
                    qrCodeUrl.value = if (token.isNullOrBlank()) {
                        "https://chat.example/groups.php?id=$groupId"
                    } else {
                        "chatapp://group/join?group_id=$groupId&token=${Uri.encode(token)}"
                    }
                    // busy becomes true only on this path, after both shareLink and qrCodeUrl have
                    // been written.
                    busy.value = true
                } else {
                    result.value = "群二维码暂不可用"
                }
            } else {
                // A server refusal shows its own message, or the fixed failure text when it has
                // none.
                result.value = response.message ?: "群二维码生成失败"
            }
        }
        .onFailure {
            if (it is CancellationException) throw it
            result.value = it.message ?: "群二维码生成失败"
        }
    // Runs after both success and failure, not after a cancellation.
    status.value = false
}

/**
 * Here shareLink gates the call, qrCodeUrl is the in-progress flag, busy supplies the filter
 * argument, result receives the members and status receives errors.
 */
internal suspend fun MainApi.loadMembers(
    groupId: Int,
    shareLink: MutableState<Boolean>,
    qrCodeUrl: MutableState<Boolean>,
    busy: MutableState<String?>,
    result: MutableState<List<GroupMember>>,
    status: MutableState<String?>,
) {
    // When shareLink is false nothing is fetched and qrCodeUrl is left untouched.
    if (!shareLink.value) return
    qrCodeUrl.value = true
    runCatching { fetchGroupFilter("member_directory", groupId, busy.value) }
        .onSuccess { response ->
            if (response.ok) {
                // Concatenates data then items and keeps the first member per userId, so data
                // [A(1)] with items [B(1), C(2)] gives [A, C].
                result.value = (response.data + response.items).distinctBy { it.userId }
            } else {
                status.value = response.message ?: "成员目录加载失败"
            }
        }
        .onFailure {
            if (it is CancellationException) throw it
            status.value = it.message ?: "成员目录加载失败"
        }
    // Runs after success or failure; a cancellation skips it, leaving the flag true.
    qrCodeUrl.value = false
}

/**
 * The coroutine PollDialogAction launches, with the lowered form's trailing completion: it creates
 * the group's share invite (createShareInvite) into the given states.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class GroupDataLoader(
    private val api: MainApi, private val groupId: Int, private val shareLink: MutableState<*>,
    private val qrCodeUrl: MutableState<*>, private val busy: MutableState<*>, private val result: MutableState<*>,
    private val status: MutableState<*>, completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The casts are unchecked, so a state holding another type is not caught here and fails only
     * when a value is read or written; p1 is ignored.
     */
    override suspend fun invoke(p1: CoroutineScope) = api.createShareInvite(
        groupId, shareLink as MutableState<String?>, qrCodeUrl as MutableState<String?>, busy as MutableState<Boolean>,
        result as MutableState<String?>, status as MutableState<Boolean>,
    )
}
