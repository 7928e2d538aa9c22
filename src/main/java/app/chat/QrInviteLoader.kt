/*
 * Fills Compose state for two separate jobs. One loads a conversation's settings and its saved
 * draft. The other resolves scanned QR text into an invite with join questions. The same state
 * holders take different meanings in each job, and inviteCode is read as a MutableIntState in the
 * first job and as a String in the second. The server is reached through MainApi. Failures are
 * caught with runCatching, so they end up as state values rather than thrown exceptions.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.Conversation
import lorvenix.core.GroupCardResolveRequest
import lorvenix.core.MainApi
import lorvenix.core.QrResolveRequest
import lorvenix.core.QrResolveResponse
import app.join.JoinQuestion
import app.profile2.GroupCardPayload
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class QrInviteLoader(
    private val isLoading: MutableState<Any?>,
    private val autoDeleteSeconds: MutableState<Any?>,
    private val error: MutableState<Any?>,
    // 读取设置时为 MutableIntState，解析邀请时为二维码内容
    private val inviteCode: Any,
    private val apiService: MainApi,
    private val requestVersion: MutableState<Any?>,
    private val forceDraft: Boolean = false,
    private val settings: Conversation? = null,
    private val inputFlow: MutableState<String>? = null,
) {
    /**
     * Leaves settings and inputFlow null, so an instance built this way suits only resolveInvite.
     */
    constructor(
        stateFlow1: MutableState<Any?>,
        stateFlow2: MutableState<Any?>,
        stateFlow3: MutableState<Any?>,
        stateHolder: String,
        apiService: MainApi,
        stateFlow4: MutableState<Any?>,
    ) : this(
        stateFlow1,
        stateFlow2,
        stateFlow3,
        stateHolder,
        apiService,
        stateFlow4,
        /* forceDraft = */ false,
        /* settings = */ null,
        /* inputFlow = */ null
    )
    suspend fun loadSettingsAndDraft() {
        // Requires settings. inputFlow is also needed unless forceDraft is set.
        val safeConversation = settings!!
        val conversationId = safeConversation.id
        // A thrown error or a response with ok false leaves all five state holders unchanged.
        // Otherwise isLoading gets isMuted, autoDeleteSeconds gets isPinned, error gets the alias,
        // and requestVersion gets the alias or "".
        runCatching { apiService.fetchConversation("settings", conversationId) }
            .getOrNull()
            ?.takeIf { it.ok }
            ?.settings
            ?.let { settings ->
                isLoading.value = settings.isMuted
                autoDeleteSeconds.value = settings.isPinned
                error.value = settings.aliasName
                requestVersion.value = settings.aliasName ?: ""
                (inviteCode as MutableIntState).intValue = settings.autoDeleteSeconds
            }
        // The draft is fetched only when it is not forced and the input is still blank.
        if (!forceDraft && inputFlow!!.value.isBlank()) {
            val text = runCatching { apiService.fetchChatEvents("draft", conversationId) }
                .getOrNull()
                ?.takeIf { it.ok }
                ?.draft
                ?.let { draft ->
                    val pnext = draft.draft?.let { text ->
                        text.jsonObject["text"]?.let { text -> text.jsonPrimitive.contentOrNull }
                    }
                    // The "text" key wins, and "content" is the fallback. For example,
                    // {"content":"hi"} yields "hi".
                    pnext ?: draft.draft?.let { text ->
                        text.jsonObject["content"]?.let { text -> text.jsonPrimitive.contentOrNull }
                    }
                }
            if (text != null) {
                // The fetch suspends, so the user may have typed in the meantime. Checking for a
                // blank field again keeps their text from being replaced.
                if (!text.isBlank() && inputFlow.value.isBlank()) {
                    inputFlow.value = text
                }
            }
        }
    }
    suspend fun resolveInvite() {
        val safeStateHolder2 = inviteCode as String
        // Reset first, so results from an earlier scan never remain visible.
        isLoading.value = true
        autoDeleteSeconds.value = null
        error.value = null
        val resolved = runCatching {
            val bytes = safeStateHolder2.toByteArray(Charsets.UTF_8)
            // The limit is 16 × 1024 = 16384 bytes, counted after UTF-8 encoding. A longer payload
            // throws here, and that message is shown at the end through exceptionOrNull.
            require(bytes.size <= 16 * 1024) { "二维码内容过长" }
            val payload = GroupCardPayload.parseGroupCardPayload(safeStateHolder2)
            // Text that parses as a group card is checked through the group-control endpoint. Any
            // other text goes to the generic QR resolver.
            if (payload != null) resolveGroupCard(payload, safeStateHolder2) else resolveQr(safeStateHolder2)
        }
        // A null signatureValid counts as acceptable here. Only an explicit false is rejected.
        resolved.getOrNull()
            ?.takeIf { it.ok && it.signatureValid != false }
            ?.let { response ->
                error.value = response
                // joinQuestions may be a bare array or an object holding "questions" or "items".
                // Any other shape yields no questions.
                val questions = when (val pvalue = response.joinQuestions) {
                    is JsonArray -> pvalue
                    is JsonObject -> ((pvalue["questions"] as? JsonArray) ?: (pvalue["items"] as? JsonArray)).orEmpty()
                    else -> emptyList()
                }.mapNotNull mapNotNull@{ pvalue ->
                    val obj = pvalue as? JsonObject ?: return@mapNotNull null
                    // Entries without a non-blank id, key or code are dropped. The title falls
                    // back to the id, and required defaults to true. When ids repeat, distinctBy
                    // keeps the first entry.
                    val id = obj.firstString("id", "key", "code") ?: return@mapNotNull null
                    JoinQuestion(
                        id = id,
                        title = obj.firstString("question", "title", "label", "text") ?: id,
                        required = obj["required"]?.let { it.jsonPrimitive.booleanOrNull } ?: true,
                    )
                }.distinctBy(JoinQuestion::id)
                requestVersion.value = questions
            }
            ?: run {
                // If the call threw, this sets null, and the exception message then replaces it on
                // the next step.
                autoDeleteSeconds.value = resolved.getOrNull()?.let {
                    if (it.signatureValid == false) "二维码签名无效，请勿使用此邀请" else it.message ?: "链接已失效或没有权限"
                }
            }
        resolved.exceptionOrNull()?.let { error ->
            autoDeleteSeconds.value = error.message ?: "二维码解析失败"
        }
        // Loading clears on every path, because all failures above were caught.
        isLoading.value = false
    }
    private suspend fun resolveQr(inviteCode: String): QrResolveResponse {
        val response = apiService.handleQrCode(QrResolveRequest(inviteCode))
        // When the server returns no token, one is derived from the group id and the raw scanned
        // text.
        return QrResolveResponse.withInviteToken(response, response.inviteToken ?: response.buildGroup()?.let { group -> GroupCardPayload.extractInviteToken(group.id, inviteCode) })
    }
    private suspend fun resolveGroupCard(payload: JsonObject, inviteCode: String): QrResolveResponse {
        val response = apiService.postGroupControl(
            GroupCardResolveRequest(groupId = GroupCardPayload.parseGroupId(payload), card = payload),
        )
        // This exception is caught by resolveInvite's runCatching, so its message becomes the
        // user-facing error.
        if (!response.ok || !response.verification.valid) throw IllegalArgumentException(response.message ?: "群二维码已失效，请获取新的邀请")
        val group = checkNotNull(response.group) { "群信息不可用" }
        val permissions = response.effectivePermissions
        // The camelCase key is read first, and the snake_case key is the fallback.
        val memberState = permissions?.get("memberState")?.jsonPrimitive?.contentOrNull
            ?: permissions?.get("member_state")?.jsonPrimitive?.contentOrNull
        val isMember = memberState == "active"
        // Only an "active" member triggers the extra summary fetch. If that fetch returns no
        // group, the card's group is used.
        val remoteGroup = if (isMember) apiService.fetchGroupDetails("summary", group.id).data?.group else null
        return QrResolveResponse(
            ok = true,
            type = "group",
            group = remoteGroup ?: group,
            conversationId = group.id,
            signatureValid = true,
            groupName = group.name,
            memberCount = remoteGroup?.memberCount ?: group.memberCount,
            isMember = isMember,
            memberStatus = memberState,
            canJoin = true,
            inviteToken = GroupCardPayload.extractInviteToken(group.id, inviteCode),
        )
    }
    /**
     * Returns the first key whose value is a non-blank string. For example, {"id":" ","key":"q1"}
     * gives "q1".
     */
    private fun JsonObject.firstString(vararg keys: String): String? = keys.firstNotNullOfOrNull { key -> this[key]?.let { it.jsonPrimitive.contentOrNull }?.takeIf { value -> !value.isBlank() } }
}
