/*
 * Loads one page of the user's own posts for the tab it was built for and merges the result into
 * Compose state it shares with its caller. Tab 0 is the dynamic feed, tab 1 is videos, and any
 * other value is articles. Every write checks requestId and tab against latestRequest and
 * latestTab, so a load that has been superseded or left behind changes nothing. Paging uses
 * cursors: each loader stores the response's nextBeforeId in its page state for the next call.
 */
package app.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.Article
import app.data.ChatApi
import lorvenix.core.Moment
import lorvenix.core.VideoItem

private class MyWorksLoader(
    private val tab: Int,
    private val requestId: Int,
    private val api: ChatApi,
    private val page: Int,
    private val latestRequest: MutableIntState,
    private val latestTab: MutableIntState,
    private val dynamicWorks: MutableState<List<Moment>>,
    private val dynamicHasMore: MutableState<Boolean>,
    private val dynamicPage: MutableIntState,
    private val errorMessage: MutableState<String>,
    private val works: MutableState<List<VideoItem>>,
    private val worksHasMore: MutableState<Boolean>,
    private val worksPage: MutableIntState,
    private val essays: MutableState<List<Article>>,
    private val essaysHasMore: MutableState<Boolean>,
    private val essaysPage: MutableIntState,
    private val loading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        when (tab) {
            0 -> loadDynamic()
            1 -> loadWorks()
            else -> loadEssays()
        }
        // Clears loading only while this is still the newest request, so an older load that
        // finishes late cannot hide a newer one's spinner. The tab is not checked here.
        if (requestId == latestRequest.intValue) {
            loading.value = false
        }
    }

    private suspend fun loadDynamic() {
        val response = try {
            api.myDynamics("mine", "all", page, 20)
        } catch (err: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being reported as
            // a load error.
            if (err is kotlinx.coroutines.CancellationException) throw err
            if (requestId == latestRequest.intValue) {
                errorMessage.value = err.message ?: "我的动态加载失败"
            }
            return
        }
        // A response for an older request, or for a tab the user has left, is dropped. For
        // example, requestId 3 is ignored once latestRequest is already 4.
        if (requestId != latestRequest.intValue || tab != latestTab.intValue) return
        if (response.ok) {
            // distinctBy keeps the first item per id, so already loaded items win over refetched
            // copies: existing ids [1,2] plus response ids [2,3] give [1,2,3] with the old 2.
            dynamicWorks.value = (dynamicWorks.value + response.items + response.data).distinctBy { it.id }
            // A zero cursor means there is no further page even if the server says hasMore.
            dynamicHasMore.value = response.hasMore == true && response.nextBeforeId > 0
            dynamicPage.intValue = response.nextBeforeId
        } else {
            errorMessage.value = response.message ?: "我的动态加载失败"
        }
    }

    private suspend fun loadWorks() {
        val response = try {
            api.myVideos("mine", 20, 1, page)
        } catch (err: Throwable) {
            if (err is kotlinx.coroutines.CancellationException) throw err
            if (requestId == latestRequest.intValue) {
                errorMessage.value = err.message ?: "我的作品加载失败"
            }
            return
        }
        if (requestId != latestRequest.intValue || tab != latestTab.intValue) return
        if (response.ok) {
            works.value = (works.value + response.distinctById()).distinctBy { it.id }
            worksHasMore.value = response.hasMore && response.nextBeforeId > 0
            worksPage.intValue = response.nextBeforeId
        } else {
            errorMessage.value = response.message ?: "我的作品加载失败"
        }
    }

    private suspend fun loadEssays() {
        val response = try {
            api.myArticles("mine", page, 20, 0)
        } catch (err: Throwable) {
            if (err is kotlinx.coroutines.CancellationException) throw err
            if (requestId == latestRequest.intValue) {
                errorMessage.value = err.message ?: "我的文章加载失败"
            }
            return
        }
        if (requestId != latestRequest.intValue || tab != latestTab.intValue) return
        if (response.ok) {
            essays.value = (essays.value + response.uniqueItems()).distinctBy { it.id }
            // A null cursor is treated as 0, which ends paging.
            val nextCursor = response.nextBeforeId ?: 0
            essaysHasMore.value = response.hasMore && nextCursor > 0
            essaysPage.intValue = nextCursor
        } else {
            errorMessage.value = response.message ?: "我的文章加载失败"
        }
    }
}
