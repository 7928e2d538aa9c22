/*
 * Shows the user's favorites as a paged, filterable list loaded through MainApi. A LaunchedEffect
 * keyed on the refresh counter, category and keyword resets the paging state and calls load for
 * the first page. The load-more button calls the same function to append the next page. A
 * generation counter lets responses from superseded requests be dropped. Unfavoriting removes a
 * card from the list at once and then asks the server to remove it.
 */
@file:JvmName("FavoritesScreen")

package app.profile2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.EmptyState
import kotlinx.coroutines.launch
import lorvenix.core.FavoriteItem
import lorvenix.core.FavoriteRequest
import lorvenix.core.MainApi
import java.util.concurrent.CancellationException

@Composable
fun FavoritesContent(
    api: MainApi,
    onClose: () -> Unit,
    onOpenVideo: (String) -> Unit,
    onOpenArticle: (String) -> Unit,
    onOpenMoment: ((String) -> Unit)?
) {
    // Both the load-more calls and the server removals run in this scope, so they are cancelled
    // when the composable leaves composition.
    val scope = rememberCoroutineScope()
    val favorites = remember { mutableStateOf<List<FavoriteItem>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    val loadingMore = remember { mutableStateOf(false) }
    val hasMore = remember { mutableStateOf(false) }
    val nextCursor = remember { mutableStateOf<String?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    // Category, keyword and the refresh counter survive recreation through rememberSaveable, but
    // the list and cursor do not, so the effect reloads with the saved filters.
    val category = rememberSaveable { mutableStateOf("all") }
    val keyword = rememberSaveable { mutableStateOf("") }
    val requestVersion = rememberSaveable { mutableIntStateOf(0) }
    // Bumped on every fresh load so that responses of superseded requests are ignored
    val loadGeneration = remember { mutableIntStateOf(0) }

    suspend fun load(loadMore: Boolean) {
        // Appending is skipped while any load is running or when no further page is known. This
        // stops a double tap on the button from requesting the same page twice.
        if (loadMore && (loadingMore.value || loading.value || !hasMore.value)) return
        if (loadMore && nextCursor.value.isNullOrBlank()) return
        // Generation, category and trimmed keyword are captured before the suspend call so that
        // they can be compared with the live state when the response arrives.
        val version = loadGeneration.intValue
        val currentCategory = category.value
        val currentKeyword = keyword.value.trim()
        val cursor = if (loadMore) nextCursor.value else null
        if (loadMore) loadingMore.value = true else loading.value = true
        runCatching {
            api.fetchFavorites(currentCategory, currentKeyword, 1, cursor, 30)
        }.onSuccess { result ->
            if (version != loadGeneration.intValue || currentCategory != category.value || currentKeyword != keyword.value.trim()) {
                // A response from an older generation, or for filters changed since the request,
                // is discarded without touching the list, error or cursor. For example, a request
                // for "ab" is dropped once the field reads "abc".
                return@onSuccess
            }
            if (!result.ok) {
                error.value = result.message ?: "收藏加载失败"
                return@onSuccess
            }
            // For an append, the new page is concatenated and then deduplicated by the favoriteKey
            // of source type, source id and favorite id. distinctBy keeps the first occurrence, so
            // an item repeated across pages shows once, in its earlier position.
            favorites.value = (if (loadMore) favorites.value + result.items else result.items)
                .distinctBy { favoriteKey(it.sourceType, it.sourceId, it.favoriteId) }
            nextCursor.value = result.nextCursor
            // If the server returns the cursor that was just sent, for example "p2" again, hasMore
            // becomes false, so the button cannot loop on the same page.
            hasMore.value = result.hasMore && !result.nextCursor.isNullOrBlank() && result.nextCursor != cursor
            error.value = null
        }.onFailure {
            // Cancellation must propagate so that a restarted effect really stops this load
            // instead of reporting it as an error.
            if (it is CancellationException) throw it
            if (version == loadGeneration.intValue) error.value = it.message ?: "收藏加载失败"
        }.also {
            // Only the current generation clears the flags. A newer load has already set them and
            // still owns them.
            if (version == loadGeneration.intValue) {
                loading.value = false
                loadingMore.value = false
            }
        }
    }

    // Any change to these keys cancels the running effect, including its in-flight fetch, and
    // starts a first-page load. Typing in the search field therefore restarts loading on each
    // keystroke.
    LaunchedEffect(api, requestVersion.intValue, category.value, keyword.value) {
        loadGeneration.intValue += 1
        nextCursor.value = null
        loadingMore.value = false
        hasMore.value = false
        load(false)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                Text("我的收藏", style = MaterialTheme.typography.titleLarge)
            }
            // Bumping the counter only re-triggers the effect. The current list stays visible
            // until the new first page replaces it.
            IconButton({ requestVersion.intValue += 1 }) { Icon(Icons.Default.Refresh, null) }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            listOf(
                "all" to "全部",
                "article" to "文章",
                "video" to "视频",
                "moment" to "动态",
                "message" to "消息",
                "image" to "图片",
                "file" to "文件",
                "group_space" to "群动态"
            ).forEach { (key, label) ->
                FilterChip(selected = category.value == key, onClick = { category.value = key }, label = { Text(label) })
            }
        }
        OutlinedTextField(
            keyword.value,
            { keyword.value = it },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            label = { Text("搜索") },
            singleLine = true
        )
        // The bar appears only when nothing is shown yet. A refresh with items already listed
        // shows no indicator.
        if (loading.value && favorites.value.isEmpty()) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(16.dp)) }
        if (!loading.value && favorites.value.isEmpty() && error.value == null) {
            EmptyState("暂无收藏", "在文章、视频或动态详情中收藏内容")
        }
        LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(favorites.value, key = { "${it.sourceType}:${it.sourceId}:${it.favoriteId}" }) { item ->
                UnifiedContentCard(
                    item = item.toContentItem(),
                    actions = ContentMetaActions(isFavorited = true),
                    onOpenVideo = onOpenVideo,
                    onOpenArticle = onOpenArticle,
                    onOpenMoment = onOpenMoment,
                    onToggleFavorite = { target, _ ->
                        if (target.sourceId.isNotBlank()) favorites.value = favorites.value.filterNot { it.sourceType == target.sourceType && it.sourceId.toString() == target.sourceId }
                        // The server drops it too, so it stays gone after a reload.
                        target.sourceId.toIntOrNull()?.let { id ->
                            scope.launch {
                                // The server is called only when sourceId parses as an Int. A
                                // failed or throwing call sets the error text, while the card
                                // stays removed locally.
                                val result = runCatching { api.saveFavorite(FavoriteRequest("remove", target.sourceType, id)) }.getOrNull()
                                if (result?.ok != true) error.value = result?.message ?: "取消收藏失败"
                            }
                        }
                    }
                )
            }
            // The button is hidden while the list is empty, so paging can only continue after at
            // least one item has loaded.
            if (hasMore.value && favorites.value.isNotEmpty()) {
                item {
                    Button({ scope.launch { load(true) } }, enabled = !loadingMore.value, modifier = Modifier.fillMaxWidth()) { Text(if (loadingMore.value) "加载中" else "加载更多") }
                }
            }
        }
    }
}
