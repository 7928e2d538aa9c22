/*
 * Suspends while ForwardSender resolves the file download for the reply target in the given room.
 */
package app.chat

import lorvenix.core.ChatMessage
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

suspend fun loadCoroutine(
    replyTarget: ChatMessage,
    roomId: Int?,
    realtime: SessionManager,
    api: MainApi,
) {
    ForwardSender.resolveFileDownload(roomId, realtime, api, replyTarget)
}
