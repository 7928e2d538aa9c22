/*
 * Shows the lists returned by MainApi's getMyWorks, getMyVideos and getMyArticles calls in three
 * tabs, with paging, manual refresh and publishing. One composable keeps a list, a has-more flag
 * and a next-page number per tab in remembered state. A LaunchedEffect loads page 1 of the
 * selected tab whenever the tab, refreshToken, api or userId changes, and loadMore appends later
 * pages. Opening an item from the first two tabs swaps the whole screen for a detail view until
 * its back callback clears the id and bumps refreshToken. A shared requestGeneration counter lets
 * late load-more results see that a reload has started since, and drop themselves.
 */
package app.profile2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.EmptyState
import kotlinx.coroutines.launch
import lorvenix.core.MainApi

/**
 * userId is only an effect key and a value passed to the dynamic detail view; the list requests
 * send the bearer token alone, so a new userId causes a reload but not a different request.
 * onFollowClick goes to the video view unchanged, and onSettingsClick receives article ids.
 */
@Composable
fun ProfileScreen(
    api: MainApi,
    userId: Int?,
    onClose: () -> Unit,
    onFollowClick: ((Int) -> Unit)?,
    onSettingsClick: ((Int) -> Unit)?
) {
    // The tab index (0, 1 or 2) survives recreation through rememberSaveable; loadMore and the
    // load effect treat any value other than 0 and 1 as the articles tab.
    var selectedTab by rememberSaveable(0) { mutableIntStateOf(0) }
    // Saveable, so a publish UI that is open is shown again after recreation.
    var showPublishSheet by rememberSaveable { mutableStateOf(false) }
    // Bumped on every full reload so that load-more results of an older request are dropped.
    var requestGeneration by remember { mutableIntStateOf(0) }
    // Pages gathered so far for each tab: a reload replaces the list and loadMore appends to it.
    // Videos and articles also use WorkResponse.
    var works by remember { mutableStateOf<List<WorkResponse>>(emptyList()) }
    var videos by remember { mutableStateOf<List<WorkResponse>>(emptyList()) }
    var articles by remember { mutableStateOf<List<WorkResponse>>(emptyList()) }
    // isLoadingContent covers only first-page loads. isLoadingMore is one flag for all three tabs,
    // so an append pending on one tab blocks appends on the others until it ends or a reload
    // resets it.
    var isLoadingContent by remember { mutableStateOf(false) }
    var isLoadingMore by remember { mutableStateOf(false) }
    var worksHasMore by remember { mutableStateOf(false) }
    var videosHasMore by remember { mutableStateOf(false) }
    var articlesHasMore by remember { mutableStateOf(false) }
    // Next page to request for each tab, where 0 means none is left. Example: page 1 with hasMore
    // true sets 2; page 2 with hasMore false or null then sets 0, and later loadMore calls do
    // nothing for that tab.
    var nextWorksPage by remember { mutableIntStateOf(0) }
    var nextVideosPage by remember { mutableIntStateOf(0) }
    var nextArticlesPage by remember { mutableIntStateOf(0) }
    var contentError by remember { mutableStateOf<String?>(null) }
    // Incrementing this reloads the current tab without changing it; the refresh button, both
    // detail back paths and every publish success do so.
    var refreshToken by remember { mutableIntStateOf(0) }
    // The dynamic id is checked first, so it takes precedence if both ids are set.
    var selectedDynamicId by remember { mutableStateOf<Int?>(null) }
    var selectedVideoId by remember { mutableStateOf<Int?>(null) }

    // Appends are launched here rather than in the effect, so a reload or tab switch does not
    // cancel them; that is why each result is checked against the captured generation and tab.
    val coroutineScope = rememberCoroutineScope()

    val selectedDynamic = selectedDynamicId
    // The early return replaces the whole screen. The state declared above stays in the
    // composition, so the lists are kept, but the LaunchedEffect below leaves it and is cancelled.
    // On the way back the effect re-enters and reloads the current tab, and refreshToken is bumped
    // too.
    if (selectedDynamic != null) {
        DynamicDetailContent(
            api = api,
            postId = selectedDynamic,
            userId = userId,
            onBackClick = {
                selectedDynamicId = null
                refreshToken++
            },
            onDeleted = {
                selectedDynamicId = null
                refreshToken++
            }
        )
        return
    }
    val selectedVideo = selectedVideoId
    if (selectedVideo != null) {
        // Used for items of the second tab; the list's item id is passed as workId.
        ProfileSheet(
            api = api,
            workId = selectedVideo,
            onBackClick = {
                selectedVideoId = null
                refreshToken++
            },
            onFollowClick = onFollowClick
        )
        return
    }

    // Appends the next page of the selected tab. It does nothing while another append is pending
    // or when the tab's next page is 0. Tab and generation are captured before launching; if a
    // reload runs or the user switches tabs before the response arrives, the page is discarded
    // instead of being added to a list it no longer belongs to.
    fun loadMore() {
        if (!isLoadingMore) {
            val tab = selectedTab
            val generation = requestGeneration
            val pageToLoad = when (selectedTab) {
                0 -> nextWorksPage
                1 -> nextVideosPage
                else -> nextArticlesPage
            }
            if (pageToLoad > 0) {
                // Set before launching, so a second trigger before the coroutine runs sees the
                // flag and returns at once.
                isLoadingMore = true
                contentError = null

                coroutineScope.launch {
                    when (tab) {
                        0 -> {
                            // The token argument is the stored token with "Bearer " put in front
                            // of it; the same form is used for every request in this screen.
                            api.getMyWorks(
                                page = pageToLoad,
                                pageSize = 20,
                                token = "Bearer ${api.getToken()}"
                            ).fold(
                                onSuccess = { result ->
                                    if (generation == requestGeneration && tab == selectedTab) {
                                        // Success adds the page to the end and moves the counter
                                        // on; a null hasMore counts as no more pages.
                                        works = works + result.items
                                        worksHasMore = result.hasMore == true
                                        nextWorksPage = if (result.hasMore == true) pageToLoad + 1 else 0
                                    }
                                },
                                onFailure = { error ->
                                    if (generation == requestGeneration && tab == selectedTab) {
                                        // Failure keeps the items already loaded but stops paging
                                        // on this tab until the next reload resets the counter.
                                        worksHasMore = false
                                        nextWorksPage = 0
                                        contentError = error.message ?: "加载失败"
                                    }
                                }
                            )
                        }

                        1 -> {
                            api.getMyVideos(
                                page = pageToLoad,
                                pageSize = 20,
                                token = "Bearer ${api.getToken()}"
                            ).fold(
                                onSuccess = { result ->
                                    if (generation == requestGeneration && tab == selectedTab) {
                                        videos = videos + result.items
                                        videosHasMore = result.hasMore == true
                                        nextVideosPage = if (result.hasMore == true) pageToLoad + 1 else 0
                                    }
                                },
                                onFailure = { error ->
                                    if (generation == requestGeneration && tab == selectedTab) {
                                        videosHasMore = false
                                        nextVideosPage = 0
                                        contentError = error.message ?: "加载失败"
                                    }
                                }
                            )
                        }

                        else -> {
                            api.getMyArticles(
                                page = pageToLoad,
                                pageSize = 20,
                                token = "Bearer ${api.getToken()}"
                            ).fold(
                                onSuccess = { result ->
                                    if (generation == requestGeneration && tab == selectedTab) {
                                        articles = articles + result.items
                                        articlesHasMore = result.hasMore == true
                                        nextArticlesPage = if (result.hasMore == true) pageToLoad + 1 else 0
                                    }
                                },
                                onFailure = { error ->
                                    if (generation == requestGeneration && tab == selectedTab) {
                                        articlesHasMore = false
                                        nextArticlesPage = 0
                                        contentError = error.message ?: "加载失败"
                                    }
                                }
                            )
                        }
                    }
                    // Only the current generation clears the flag, since a reload resets it itself.
                    if (generation == requestGeneration) isLoadingMore = false
                }
            }
        }
    }

    // A change to any key cancels a load that is still running and starts again. The generation
    // bump invalidates any append in flight, and isLoadingMore is cleared here because that stale
    // append will no longer clear it.
    LaunchedEffect(selectedTab, refreshToken, api, userId) {
        requestGeneration++
        val tab = selectedTab
        isLoadingContent = true
        isLoadingMore = false
        contentError = null

        when (tab) {
            0 -> {
                // Page 1 replaces the list outright; on failure the list is emptied and the error
                // is shown. The next page is 2 only when hasMore is true.
                api.getMyWorks(
                    page = 1,
                    pageSize = 20,
                    token = "Bearer ${api.getToken()}"
                ).fold(
                    onSuccess = { result ->
                        works = result.items
                        worksHasMore = result.hasMore == true
                        nextWorksPage = if (result.hasMore == true) 2 else 0
                    },
                    onFailure = { error ->
                        works = emptyList()
                        worksHasMore = false
                        nextWorksPage = 0
                        contentError = error.message ?: "加载失败"
                    }
                )
            }

            1 -> {
                api.getMyVideos(
                    page = 1,
                    pageSize = 20,
                    token = "Bearer ${api.getToken()}"
                ).fold(
                    onSuccess = { result ->
                        videos = result.items
                        videosHasMore = result.hasMore == true
                        nextVideosPage = if (result.hasMore == true) 2 else 0
                    },
                    onFailure = { error ->
                        videos = emptyList()
                        videosHasMore = false
                        nextVideosPage = 0
                        contentError = error.message ?: "加载失败"
                    }
                )
            }

            else -> {
                api.getMyArticles(
                    page = 1,
                    pageSize = 20,
                    token = "Bearer ${api.getToken()}"
                ).fold(
                    onSuccess = { result ->
                        articles = result.items
                        articlesHasMore = result.hasMore == true
                        nextArticlesPage = if (result.hasMore == true) 2 else 0
                    },
                    onFailure = { error ->
                        articles = emptyList()
                        articlesHasMore = false
                        nextArticlesPage = 0
                        contentError = error.message ?: "加载失败"
                    }
                )
            }
        }
        // Not reached if the effect is cancelled during the request; the next run of the effect
        // sets and clears it again.
        isLoadingContent = false
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp)
        ) {
            IconButton(onClick = onClose) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }

            Text(
                text = "我的内容",
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 10.dp),
                style = MaterialTheme.typography.titleLarge
            )

            IconButton(onClick = { showPublishSheet = true }) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }

            // Disabled while a first-page load runs; a tap bumps refreshToken, which restarts the
            // effect for the current tab.
            IconButton(
                onClick = { refreshToken++ },
                enabled = !isLoadingContent
            ) {
                Icon(Icons.Filled.Refresh, contentDescription = null)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Tab 0 lists getMyWorks results and opens them in DynamicDetailContent, tab 1 lists
            // getMyVideos results and opens them in ProfileSheet, and tab 2 lists articles.
            FilterChip(
                selected = selectedTab == 0,
                onClick = { selectedTab = 0 },
                label = { Text("动态") }
            )

            FilterChip(
                selected = selectedTab == 1,
                onClick = { selectedTab = 1 },
                label = { Text("作品") }
            )

            FilterChip(
                selected = selectedTab == 2,
                onClick = { selectedTab = 2 },
                label = { Text("文章") }
            )
        }

        if (isLoadingContent) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
        }

        // One error slot serves both first-page and load-more failures; each new load clears it
        // before its request.
        contentError?.let { error ->
            Text(
                text = error,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = MaterialTheme.colorScheme.error
            )
        }

        // The placeholder appears only after loading has ended without an error; the LazyColumn
        // below is still composed, with no items.
        if (!isLoadingContent && contentError == null && selectedTab == 0 && works.isEmpty()) {
            EmptyState(title = "暂无动态", subtitle = "你发布的动态会显示在这里", null)
        }
        if (!isLoadingContent && contentError == null && selectedTab == 1 && videos.isEmpty()) {
            EmptyState(title = "暂无作品", subtitle = "你发布的视频会显示在这里", null)
        }
        if (!isLoadingContent && contentError == null && selectedTab == 2 && articles.isEmpty()) {
            EmptyState(title = "暂无文章", subtitle = "你发布的文章会显示在这里", null)
        }

        // Each tab has its own LazyColumn in a separate branch, so the tabs do not share list
        // state.
        when (selectedTab) {
            0 -> {
                LazyColumn(
                    contentPadding = PaddingValues(12.dp, 10.dp, 12.dp, 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The trailing lambda is loadMore; the guards inside loadMore ignore repeated
                    // calls while an append is pending or no page is left.
                    FeedListContent(
                        items = works,
                        listKey = "works",
                        onOpenItem = { postId, _ -> selectedDynamicId = postId },
                        hasMore = worksHasMore,
                        isLoadingMore = isLoadingMore
                    ) {
                        loadMore()
                    }
                }
            }

            1 -> {
                LazyColumn(
                    contentPadding = PaddingValues(12.dp, 10.dp, 12.dp, 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    FeedListContent(
                        items = videos,
                        listKey = "videos",
                        onOpenItem = { workId, _ -> selectedVideoId = workId },
                        hasMore = videosHasMore,
                        isLoadingMore = isLoadingMore
                    ) {
                        loadMore()
                    }
                }
            }

            else -> {
                LazyColumn(
                    contentPadding = PaddingValues(12.dp, 10.dp, 12.dp, 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Article taps go to onSettingsClick with the article id; when that callback
                    // is null, the tap does nothing.
                    SettingsListContent(
                        items = articles,
                        onOpenArticle = { articleId -> onSettingsClick?.invoke(articleId) },
                        hasMore = articlesHasMore,
                        isLoadingMore = isLoadingMore
                    ) {
                        loadMore()
                    }
                }
            }
        }
    }

    // The publish UI depends on the tab selected while it is open. Every success closes it and
    // bumps refreshToken, so the current tab reloads from page 1.
    if (showPublishSheet) {
        when (selectedTab) {
            0 -> {
                FeedScreens.showPublishSheet(
                    api = api,
                    initialChannel = "friends",
                    onDismiss = { showPublishSheet = false },
                    onPublished = {
                        showPublishSheet = false
                        refreshToken++
                    }
                )
            }
            1 -> {
                VideoPublishDialog(
                    api = api,
                    onDismiss = { showPublishSheet = false },
                    onPublished = {
                        showPublishSheet = false
                        refreshToken++
                    }
                )
            }
            else -> {
                // onBack serves as the dismissal here and only closes the UI, without a reload.
                PublishArticleScreen(
                    api = api,
                    initialChannel = null,
                    onBack = { showPublishSheet = false },
                    onPublished = {
                        showPublishSheet = false
                        refreshToken++
                    }
                )
            }
        }
    }
}
