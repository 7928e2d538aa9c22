/*
 * Runs one suspending API call chosen by mode and writes the outcome into four shared Compose
 * states, whose meaning changes from mode to mode. Each branch wraps its call in runCatching, so
 * both a thrown exception and a reply with ok false become a message string in one state. When
 * that message is null, a fixed fallback text is used. Callers read the states after invoke
 * returns.
 */
package app.feed

import androidx.compose.runtime.MutableState
import app.account.setBooleanState
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.AccountCenterActionRequest
import lorvenix.core.LorveNixApi

/**
 * Runs one of four requests, picked by [mode]: the discovery feed (0), revoking all OAuth consents (1),
 * loading the OAuth consents (2) and requesting an account deletion code (3).
 * What each state holds depends on the mode; the names follow the discovery feed.
 */
class DiscoverLoadCoroutine(
    private val api: LorveNixApi,
    private val itemsState: MutableState<Any?>,
    private val nextCursorState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * States are written only after the awaited call finishes. Modes above 2, and negative modes,
     * all fall to the deletion-code branch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // runCatching captures any exception here, so the coroutine does not fail from
                // this call.
                val response = runCatching { api.fetchDiscovery("circle", null, 16) }
                response.onSuccess {
                    if (it.ok) {
                        // Deduplicates on type plus id and keeps the first occurrence, so "post-7,
                        // post-7, video-7" keeps two items.
                        itemsState.value = it.items.distinctBy { item -> "${item.normalizedItemType}-${item.id}" }
                        // The cursor is stored as returned, even when null. The flag below needs
                        // both a non-blank cursor and a non-empty page.
                        nextCursorState.value = it.nextBeforeAt
                        // Whether more pages can be loaded
                        loadingState.value = !it.nextBeforeAt.isNullOrBlank() && it.items.isNotEmpty()
                    } else {
                        // A non-ok reply leaves the items and cursor untouched.
                        errorState.value = it.message ?: "发现内容加载失败"
                    }
                }.onFailure { errorState.value = it.message ?: "发现内容加载失败" }
            }
            1 -> {
                val response = runCatching { api.revokeAllOAuthConsents() }
                response.onSuccess {
                    if (it.ok) {
                        // Success replaces the list with an empty one.
                        itemsState.value = emptyList<Any?>()
                        nextCursorState.value = false
                    } else {
                        // In this mode loadingState carries the failure text.
                        loadingState.value = it.message ?: "撤销全部授权失败"
                    }
                }.onFailure { loadingState.value = it.message ?: "撤销全部授权失败" }
                // Set to false whether the call succeeded, failed or threw.
                errorState.value = false
            }
            2 -> {
                val response = runCatching { api.fetchOAuthConsents() }
                response.onSuccess {
                    if (it.ok) {
                        // Merges the three lists and keeps the first entry per clientId, so an
                        // entry in consents wins over the same client in items or data.
                        itemsState.value = (it.consents + it.items + it.data).distinctBy { consent -> consent.clientId }
                    } else {
                        nextCursorState.value = it.message ?: "授权记录加载失败"
                    }
                }.onFailure { nextCursorState.value = it.message ?: "授权记录加载失败" }
                // Both flags are set to false after every outcome of this mode.
                loadingState.value = false
                errorState.value = false
            }
            else -> {
                val response = runCatching {
                    api.accountCenterAction(AccountCenterActionRequest("delete_code_request", null))
                }
                response.onSuccess {
                    if (it.ok) {
                        // Here itemsState holds a status text, and success and failure share this
                        // one slot.
                        itemsState.value = "验证码已发送"
                        nextCursorState.value = false
                        loadingState.value = true
                    } else {
                        itemsState.value = it.message ?: "验证码发送失败"
                    }
                }.onFailure { itemsState.value = it.message ?: "验证码发送失败" }
                // errorState is passed false through setBooleanState after every outcome.
                setBooleanState(errorState, false)
            }
        }
    }
}
