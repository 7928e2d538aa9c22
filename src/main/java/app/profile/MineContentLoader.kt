/*
 * Reloads the first page of the user's own content for the tab chosen by modeRef: 0 loads moments,
 * 1 loads videos, and any other value loads articles. Each call increments currentPage and keeps
 * that number as a request token. A response or error is applied only while the token is still
 * current, so a newer call overrides the results and loading flag of an older one. A successful
 * response replaces the list, the has-more flag and the next cursor. A non-ok response or an
 * exception sets message instead.
 */
package app.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.Article
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.VideoItem

class MineContentLoader(
    val currentPage: MutableIntState,
    val requestMode: MutableState<Boolean>,
    val loading: MutableState<Boolean>,
    val message: MutableState<String?>,
    val modeRef: MutableIntState,
    val api: MainApi,
    val items: MutableState<List<Moment>>,
    val itemsHasMore: MutableState<Boolean>,
    val itemsBefore: MutableIntState,
    val videos: MutableState<List<VideoItem>>,
    val videosHasMore: MutableState<Boolean>,
    val videosBefore: MutableIntState,
    val articles: MutableState<List<Article>>,
    val articlesHasMore: MutableState<Boolean>,
    val articlesBefore: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
                // Example: if currentPage is 3, this call owns token 4, and if another call moves
                // it to 5 before this one finishes, every check against 4 fails and this call's
                // results are dropped.
                val page = currentPage.intValue + 1
                currentPage.intValue = page
                requestMode.value = false
                loading.value = true
                message.value = null
                if (modeRef.intValue == 0) {
                    // Always asks for the first page, with cursor 0 and size 20. runCatching also
                    // catches CancellationException, which is why each onFailure rethrows it
                    // before doing anything else.
                    runCatching { api.fetchMoments("mine", "all", 0, 20) }
                        .onSuccess { response ->
                            // Results of a superseded request are dropped
                            if (page == currentPage.intValue) {
                                if (response.ok) {
                                    // Pinned moments come first, and distinctBy keeps the first
                                    // occurrence of each id, so a moment that is both pinned and
                                    // listed appears once, in its pinned position.
                                    items.value = (response.pinnedItems + response.items).distinctBy { it.id }
                                    // hasMore is nullable here, so null counts as false. More
                                    // pages are reported only together with a positive cursor, for
                                    // example hasMore true with nextBeforeId 0 gives false.
                                    itemsHasMore.value = response.hasMore == true && response.nextBeforeId > 0
                                    itemsBefore.intValue = response.nextBeforeId
                                } else {
                                    // On a non-ok response the server's message is used, falling
                                    // back to a fixed text when it is null.
                                    message.value = response.message ?: "我的动态加载失败"
                                }
                            }
                        }
                        .onFailure { e ->
                            if (e is CancellationException) throw e
                            if (page == currentPage.intValue) message.value = e.message ?: "我的动态加载失败"
                        }
                } else if (modeRef.intValue == 1) {
                    runCatching { api.fetchVideoFeed("mine", 20, 1, 0) }
                        .onSuccess { response ->
                            if (page == currentPage.intValue) {
                                if (response.ok) {
                                    videos.value = response.items.distinctBy { it.id }
                                    videosHasMore.value = response.hasMore && response.nextBeforeId > 0
                                    videosBefore.intValue = response.nextBeforeId
                                } else {
                                    message.value = response.message ?: "我的作品加载失败"
                                }
                            }
                        }
                        .onFailure { e ->
                            if (e is CancellationException) throw e
                            if (page == currentPage.intValue) message.value = e.message ?: "我的作品加载失败"
                        }
                } else {
                    runCatching { api.fetchArticles("mine", 0, 20, 0) }
                        .onSuccess { response ->
                            if (page == currentPage.intValue) {
                                if (response.ok) {
                                    articles.value = response.items.distinctBy { it.id }
                                    // A null nextBeforeId is treated as 0, which also means no
                                    // more pages.
                                    articlesHasMore.value = response.hasMore && (response.nextBeforeId ?: 0) > 0
                                    articlesBefore.intValue = response.nextBeforeId ?: 0
                                } else {
                                    message.value = response.message ?: "我的文章加载失败"
                                }
                            }
                        }
                        .onFailure { e ->
                            if (e is CancellationException) throw e
                            if (page == currentPage.intValue) message.value = e.message ?: "我的文章加载失败"
                        }
                }
                // Only the latest call clears loading, so a superseded call never hides the
                // spinner of the request that replaced it.
                if (page == currentPage.intValue) loading.value = false
    }
}
