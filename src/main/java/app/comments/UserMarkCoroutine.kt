/*
 * Runs one MainApi call chosen by actionKind and reports back through two states: a success
 * updates unreadCounter, while a non-ok response or any thrown exception puts a message in
 * resultState.
 */
package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi
import lorvenix.core.NotificationActionRequest
import lorvenix.core.SiteAnnouncementActionRequest

class UserMarkCoroutine(
    private val publisherService: MainApi,
    private val unreadCounter: MutableIntState,
    private val resultState: MutableState<String>,
    private val actionKind: Int
) {
    suspend fun run(){
        when (actionKind) {
            // For kind 0 the counter receives the current user's id rather than a count, and 0
            // when the response has no user.
            0 -> runCatching { publisherService.fetchCurrentUser() }
                .onSuccess { output -> if (output.ok) unreadCounter.intValue = output.user?.id ?: 0 else resultState.value = output.message ?: "个人资料加载失败" }
                .onFailure { resultState.value = it.message ?: "个人资料加载失败" }

            // Kind 1 and every value other than 0 or 1 both send id 0 and add one to the counter
            // on success; for example, kind 5 takes the notification branch.
            1 -> runCatching { publisherService.submitSiteAnnouncement(SiteAnnouncementActionRequest(announcementId = 0)) }
                .onSuccess { output -> if (output.ok) unreadCounter.intValue += 1 else resultState.value = output.message ?: "标记失败" }
                .onFailure { resultState.value = it.message ?: "标记失败" }

            else -> runCatching { publisherService.markNotifications(NotificationActionRequest(id = 0)) }
                .onSuccess { output -> if (output.ok) unreadCounter.intValue += 1 else resultState.value = output.message ?: "标记已读失败" }
                .onFailure { resultState.value = it.message ?: "标记已读失败" }
        }

    }
}
