package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.feed.DiscoverLoadCoroutine
import app.feed.LoadStateCoroutine
import app.profile2.ArticleViewerScreen
import app.profile2.DiscoverFeedScreen
import app.profile2.DynamicDetailContent
import com.galnenia.lorvenix.LorveNixApplication
import kotlinx.coroutines.launch
import lorvenix.core.DiscoveryFeedItem
import lorvenix.core.MainApi

/** The signed-in user's API, as the application's container holds it. */
@Composable
internal fun currentApi(): MainApi =
    (LocalContext.current.applicationContext as LorveNixApplication).container.chatService

/**
 * Tab 3: the rows that lead to the article plaza, the moments feeds (朋友圈, 圈子广场) and to 扫一扫, then 精选发现, the discovery feed
 * (DiscoverLoadCoroutine, then LoadStateCoroutine's page after the cursor); an article opens in
 * the article overlay, a video on the video tab.
 */
@Composable
internal fun DiscoverTab(
    articleVisible: MutableState<Boolean>, pendingArticleId: MutableState<Int?>, pendingMomentId: MutableState<Int?>, userId: Int?,
    onOpenUser: (Int) -> Unit, onOpenVideo: (Int) -> Unit, onScan: () -> Unit,
) {
    val api = currentApi()
    // moments: 朋友圈 and 圈子广场 open their feed (FeedScreens.kt); a moment link opens the moment
    val feedChannel = remember { mutableStateOf<String?>(null) }
    pendingMomentId.value?.let { momentId ->
        val close = { pendingMomentId.value = null }
        BackHandler(onBack = close)
        DynamicDetailContent(api, momentId, userId, close, close)
        return
    }
    feedChannel.value?.let { channel ->
        BackHandler { feedChannel.value = null }
        DiscoverFeedScreen(api, channel, userId, { feedChannel.value = null }, onOpenUser)
        return
    }
    val scope = rememberCoroutineScope()
    val items = remember { mutableStateOf<Any?>(emptyList<DiscoveryFeedItem>()) }
    val cursor = remember { mutableStateOf<Any?>(null) }
    val hasMore = remember { mutableStateOf<Any?>(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    val loading = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(api) { DiscoverLoadCoroutine(api, items, cursor, hasMore, error, 0).invoke(this) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedButton(onClick = { articleVisible.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text("文章广场")
        }
        OutlinedButton(onClick = { feedChannel.value = "friends" }, modifier = Modifier.fillMaxWidth()) {
            Text("朋友圈")
        }
        OutlinedButton(onClick = { feedChannel.value = "circle" }, modifier = Modifier.fillMaxWidth()) {
            Text("圈子广场")
        }
        // QR scanning
        OutlinedButton(onClick = onScan, modifier = Modifier.fillMaxWidth()) {
            Text("扫一扫")
        }
        Text("精选发现", style = MaterialTheme.typography.titleMedium)
        (error.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        @Suppress("UNCHECKED_CAST")
        for (item in items.value as List<DiscoveryFeedItem>) {
            val kind = when (item.normalizedItemType) { "article" -> "文章"; "video" -> "视频"; else -> "动态" }
            Card(
                onClick = {
                    when (item.normalizedItemType) {
                        "article" -> { pendingArticleId.value = item.id; articleVisible.value = true }
                        "video" -> onOpenVideo(item.id)
                        else -> pendingMomentId.value = item.id
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(Modifier.padding(12.dp)) {
                    Text(item.displayTitle, style = MaterialTheme.typography.titleSmall)
                    Text("$kind · ${item.authorNickname ?: item.nickname.orEmpty()}", style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        if (hasMore.value == true) {
            OutlinedButton(
                onClick = {
                    if (loading.value != true) {
                        loading.value = true
                        scope.launch { LoadStateCoroutine(cursor, items, api, 2, hasMore, error, loading).run() }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("加载更多精选") }
        }
    }
}

/** The article plaza overlay, opened on an article when a link names one. */
@Composable
internal fun ArticleOverlay(articleVisible: MutableState<Boolean>, pendingArticleId: MutableState<Int?>) {
    val close = {
        articleVisible.value = false
        pendingArticleId.value = null
    }
    // Back closes the overlay, as its 返回 does.
    BackHandler(onBack = close)
    ArticleViewerScreen(
        api = currentApi(),
        articleId = pendingArticleId.value,
        onQuote = {},
        onClose = close,
    )
}
