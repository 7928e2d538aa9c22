/*
 * Compose screens for browsing, reading, commenting on, publishing, editing and deleting articles
 * through MainApi. ArticleViewerScreen owns the article list and shows either that list or
 * ArticleDetailScreen, depending on the selected id. It opens PublishArticleScreen for new or
 * edited articles and increments a refresh counter after a publish or delete, so its load effect
 * runs again. List pages load through loadArticles, which uses a version counter and the chosen
 * visibility to drop answers that arrive too late. The detail screen loads its first comment page
 * through loadComments and later pages inline. Each network call runs in runCatching, rethrows
 * cancellation and turns any other failure into a message state shown in the error colour.
 */
@file:JvmName("ArticleComposables")

package app.profile2

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import lorvenix.core.Article
import lorvenix.core.ArticleComment
import lorvenix.core.MainApi
import app.widgets.EmptyState
import app.widgets.SectionCard
import kotlinx.coroutines.launch
import app.comments.ActionContinuation
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Shows one article as a card. The title is shown as empty text when null, and the summary is
 * capped at two lines.
 */
@Composable
fun ArticleItem(
    article: Article,
    onClick: () -> Unit
) {
    // The clickable modifier sits on the whole card, so a tap anywhere on it calls onClick.
    SectionCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = article.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
            val summary = article.summary.orEmpty()
            // A summary that is null, empty or only whitespace is left out entirely rather than
            // shown as a blank line.
            if (summary.isNotBlank()) {
                Text(text = summary, style = MaterialTheme.typography.bodyMedium, maxLines = 2)
            }
        }
    }
}

/**
 * Dialog that creates an article when editing is null and edits it otherwise. It checks the title
 * and body, uploads newly picked files, then saves the text together with all attachment ids and a
 * request id.
 */
@Composable
fun PublishArticleScreen(
    api: MainApi,
    editing: Article?,
    onDismiss: () -> Unit,
    onPublished: () -> Unit
) {
    val resolver = LocalContext.current.contentResolver

    // Keyed on editing?.id, so opening a different article, or switching between new and edit,
    // seeds the fields again from that article. With the same key, typed text survives
    // configuration changes.
    val titleState = rememberSaveable(editing?.id) { mutableStateOf(editing?.title.orEmpty()) }
    val summaryState = rememberSaveable(editing?.id) { mutableStateOf(editing?.summary.orEmpty()) }
    val bodyState = rememberSaveable(editing?.id) { mutableStateOf(editing?.bodyText.orEmpty()) }

    // Picked Uris use plain remember, not rememberSaveable, so unlike the text fields they are
    // dropped when the activity is recreated.
    val newAttachments = remember(editing?.id) { mutableStateOf<List<Uri>>(emptyList()) }
    // Media already on the article is always included in the save. This dialog offers no way to
    // remove it.
    val existingAttachments = remember(editing?.id) { mutableStateOf(editing?.media ?: emptyList()) }
    // While true, this flag disables the fields, both buttons and dismissal by tapping outside, so
    // a save cannot be started twice or abandoned mid-way.
    var submitting by remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()

    // Attachments already uploaded for this article, so a retry does not upload them again
    val uploadedAttachments = remember(editing?.id) { LinkedHashMap<Uri, Int>() }

    // A new request id whenever the content changes; retrying the same content reuses it
    val requestId = remember(
        titleState.value,
        summaryState.value,
        bodyState.value,
        newAttachments.value,
        existingAttachments.value
    ) {
        // Because the keys compare by equality, only a real content change produces a new id. For
        // example, editing the body after a failed save sends a new id on the next press, while
        // pressing publish again unchanged sends the old one.
        UUID.randomUUID().toString()
    }

    // The picker returns an empty list when the user cancels, and that case is ignored, so any
    // earlier error message stays visible.
    val attachmentPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isNotEmpty()) {
            // distinct keeps the first occurrence of each Uri. Picking [a, b] and then [b, c]
            // gives [a, b, c], so b is listed and uploaded once. Picking files also clears the old
            // message.
            newAttachments.value = (newAttachments.value + uris).distinct()
            message.value = null
        }
    }

    AlertDialog(
        onDismissRequest = { if (!submitting) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    if (titleState.value.isBlank()) {
                        // Validation runs before submitting is set, so a failed check leaves the
                        // dialog editable. The summary is never checked and may be blank.
                        message.value = "文章标题不能为空。"
                        return@TextButton
                    }
                    if (bodyState.value.isBlank()) {
                        message.value = "文章正文不能为空。"
                        // return@TextButton leaves only the click lambda, so the body check is
                        // skipped once the title check has already failed.
                        return@TextButton
                    }
                    submitting = true
                    message.value = null
                    coroutineScope.launch {
                        // All uploads and the save share one runCatching. If any upload throws,
                        // saveArticle is not called and the error text is shown instead.
                        runCatching {
                            // The ids are ordered with existing media first, then the new uploads
                            // in the order they were picked.
                            val attachmentIds = existingAttachments.value.map { it.id }.toMutableList()
                            for (uri in newAttachments.value) {
                                // getOrPut stores an id only after the upload returns. If the
                                // second of three uploads throws, the first stays cached, so a
                                // retry uploads only the second and third. The cache lasts as long
                                // as the editing?.id key.
                                attachmentIds += uploadedAttachments.getOrPut(uri) {
                                    api.uploadArticleAttachment(resolver, uri, queryAttachmentName(resolver, uri))
                                }
                            }
                            // editing?.id is null for a new article. The same requestId is sent on
                            // each retry of unchanged content.
                            api.saveArticle(
                                editing?.id,
                                titleState.value,
                                summaryState.value,
                                bodyState.value,
                                attachmentIds,
                                requestId
                            )
                        }.onSuccess {
                            // Both callers of this dialog close it here, so the dialog leaves
                            // composition right after a successful save.
                            onPublished()
                        }.onFailure {
                            // Cancellation is rethrown so that leaving the screen is not reported
                            // as a publish error. In that case the reset of submitting below never
                            // runs.
                            if (it is CancellationException) throw it
                            message.value = it.message ?: "发布文章失败"
                        }
                        // Runs after both success and failure, so after a failure the fields and
                        // buttons become usable again for a retry.
                        submitting = false
                    }
                },
                enabled = !submitting
            ) {
                // The button label switches while a save is running. The button itself is disabled
                // in that state.
                Text(if (submitting) "提交中" else "发布")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !submitting) { Text("取消") }
        },
        title = {
            Text(text = if (editing != null) "编辑文章" else "发布文章")
        },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedTextField(
                    value = titleState.value,
                    onValueChange = { titleState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !submitting,
                    singleLine = true,
                    label = { Text("文章的标题") }
                )
                OutlinedTextField(
                    value = summaryState.value,
                    onValueChange = { summaryState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !submitting,
                    label = { Text("文章摘要(可选)") }
                )
                OutlinedTextField(
                    value = bodyState.value,
                    onValueChange = { bodyState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !submitting,
                    minLines = 5,
                    label = { Text("文章正文") }
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "附件", style = MaterialTheme.typography.titleMedium)
                    TextButton(
                        onClick = { attachmentPicker.launch(arrayOf("*/*")) },
                        enabled = !submitting
                    ) {
                        Text("添加附件")
                    }
                }
                // Each existing attachment is named by the part of fileUrl after the last '/'. For
                // example, "files/a.pdf" gives "a.pdf", while "files/" gives nothing, so the media
                // id is shown instead.
                existingAttachments.value.forEach { media ->
                    Text("• ${media.fileUrl.substringAfterLast('/').ifBlank { "${media.id}" }}")
                }
                // queryAttachmentName runs for every new Uri on each recomposition of this column,
                // issuing one content resolver query per Uri each time.
                newAttachments.value.forEach { uri ->
                    Text("• ${queryAttachmentName(resolver, uri)}")
                }
                // Shows validation and server errors below the attachments. Picking files or
                // pressing publish again clears it.
                message.value?.let {
                    Text(text = it, color = MaterialTheme.colorScheme.error)
                }
            }
        }
    )
}

/**
 * Shows one article with its counts, like, favourite, quote and share actions, author-only edit
 * and delete, and a paged comment list with a reply box. The article is loaded again whenever
 * articleId, currentUserId or api changes.
 */
@Composable
fun ArticleDetailScreen(
    api: MainApi,
    articleId: Int,
    currentUserId: Int,
    onQuote: (Article) -> Unit,
    onBack: () -> Unit,
    onEdit: (Article) -> Unit,
    onDeleted: () -> Unit
) {
    // The article and counter states use remember without a key. The load effect below clears or
    // overwrites them when the article changes, while the states keyed on articleId are created
    // afresh instead.
    val article = remember { mutableStateOf<Article?>(null) }
    val comments = remember { mutableStateOf<List<ArticleComment>>(emptyList()) }
    // The comment paging states are keyed on articleId, so switching articles starts from an empty
    // cursor with no more-button.
    val hasMoreComments = remember(articleId) { mutableStateOf(false) }
    val commentCursor = remember(articleId) { mutableIntStateOf(0) }
    val loadingMoreComments = remember(articleId) { mutableStateOf(false) }
    // The draft is not keyed. The load effect empties it, so text typed for one article is not
    // carried over to another.
    val commentText = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(true) }
    val message = remember { mutableStateOf<String?>(null) }
    // These local copies of the server's flags and counts are changed only after a like,
    // favourite, share or comment call succeeds, so the article is not fetched again.
    val liked = remember { mutableStateOf(false) }
    val favorited = remember { mutableStateOf(false) }
    val likeCount = remember { mutableIntStateOf(0) }
    val favoriteCount = remember { mutableIntStateOf(0) }
    val commentCount = remember { mutableIntStateOf(0) }
    val shareCount = remember { mutableIntStateOf(0) }
    var submitting by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Set by tapping a comment. Null means the next comment is top-level rather than a reply.
    val replyTo = remember(articleId) { mutableStateOf<ArticleComment?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Clears the screen, fetches the article, then the first comment page. Comments are requested
    // even when the article fetch failed.
    LaunchedEffect(articleId, currentUserId, api) {
        loading.value = true
        message.value = null
        // Clearing the article here makes the screen show the progress bar instead of the previous
        // article's content while the new one loads.
        article.value = null
        commentText.value = ""
        submitting = false
        showDeleteDialog = false
        comments.value = emptyList()
        runCatching {
            api.fetchArticle(articleId)
        }.onSuccess { loaded ->
            article.value = loaded
            liked.value = loaded.isLiked
            favorited.value = loaded.isFavorited
            likeCount.intValue = loaded.likeCount
            shareCount.intValue = loaded.shareCount
            favoriteCount.intValue = loaded.favoriteCount
            commentCount.intValue = loaded.commentCount
        }.onFailure {
            if (it is CancellationException) throw it
            // A failure with no message falls back to a fixed error text. The article then stays
            // null, so the empty state appears once loading ends.
            message.value = it.message ?: "文章加载失败"
        }
        // Loading ends before the comments are fetched, so the article shows while its comments
        // are still on the way.
        loading.value = false
        // loadComments replaces the comment list with the first page and sets the cursor and
        // more-flag from that page.
        loadComments(api, comments, commentCursor, hasMoreComments, message, articleId)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
            Text(
                text = "文章详情",
                modifier = Modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.titleLarge
            )
        }
        // The progress bar shows only during the article fetch. Comment loading has no indicator
        // here.
        if (loading.value) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }

        // Errors from loading, actions, comments and deletion all share this one line of text.
        message.value?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.error
            )
        }

        val currentArticle = article.value
        // With no article and loading finished, the else branch shows the empty state. This is the
        // result of a failed fetch.
        if (currentArticle != null) {
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(currentArticle.title.orEmpty(), style = MaterialTheme.typography.titleLarge)
                        Text(currentArticle.bodyText.orEmpty(), style = MaterialTheme.typography.bodyMedium)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            TextButton(onClick = {
                                coroutineScope.launch {
                                    // The target is read when the coroutine starts, and the
                                    // counter moves only if the state still differs on success.
                                    // For example, with liked false and a count of 5, two quick
                                    // taps both target true: the first sets it to true with a
                                    // count of 6, and the second changes nothing.
                                    val target = !liked.value
                                    runCatching {
                                        api.likeArticle(currentArticle.id, target)
                                    }.onSuccess {
                                        if (liked.value != target) {
                                            liked.value = target
                                            // This adjusts the count locally by one in the
                                            // direction of the change, without fetching the
                                            // server's count.
                                            likeCount.intValue += if (target) 1 else -1
                                        }
                                    }.onFailure {
                                        if (it is CancellationException) throw it
                                        message.value = it.message ?: "操作失败"
                                    }
                                }
                            }) {
                                Text(if (liked.value) "已赞 ${likeCount.intValue}" else "点赞 ${likeCount.intValue}")
                            }
                            TextButton(onClick = {
                                coroutineScope.launch {
                                    // Same pattern as the like button: the target is read at the
                                    // start and applied only if it is still needed once the call
                                    // succeeds.
                                    val target = !favorited.value
                                    runCatching {
                                        api.favoriteArticle(currentArticle.id, target)
                                    }.onSuccess {
                                        if (favorited.value != target) {
                                            favorited.value = target
                                            // Like the like counter, it moves by one only when the
                                            // flag actually changes.
                                            favoriteCount.intValue += if (target) 1 else -1
                                        }
                                    }.onFailure {
                                        if (it is CancellationException) throw it
                                        message.value = it.message ?: "操作失败"
                                    }
                                }
                            }) {
                                Text(
                                    if (favorited.value) "已收藏 ${favoriteCount.intValue}"
                                    else "收藏 ${favoriteCount.intValue}"
                                )
                            }
                            // Quoting is handed entirely to the caller with the loaded article.
                            TextButton(onClick = { onQuote(currentArticle) }) { Text("引用") }
                            // The share coroutine's body is an ActionContinuation built from the
                            // api, the article, the context, the share counter and the message
                            // state.
                            TextButton(onClick = {
                                coroutineScope.launch(block = ActionContinuation(api, currentArticle, context, shareCount, message, null))
                            }) { Text("分享") }
                        }
                        // Edit and delete appear only when the article's authorId equals
                        // currentUserId. In the viewer that id is 0 until fetchCurrentUserId
                        // returns.
                        if (currentArticle.authorId == currentUserId) {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                TextButton(onClick = { onEdit(currentArticle) }) { Text("编辑") }
                                TextButton(onClick = { showDeleteDialog = true }) { Text("删除") }
                            }
                        }
                    }
                }
                item {
                    // Shows the local counter, not the size of the loaded list. The two differ
                    // while more pages remain unloaded.
                    Text("评论 ${commentCount.intValue}", style = MaterialTheme.typography.titleMedium)
                }
                // Lazy list keys must be unique, which is why every write to the comment list
                // passes through distinctBy on id.
                items(comments.value, key = { it.id }) { comment ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { replyTo.value = comment }
                    ) {
                        Text(text = comment.nickname.orEmpty(), color = MaterialTheme.colorScheme.primary)
                        Text(comment.content)
                    }
                }
                // The more-button appears only while the last page reported more items and left a
                // positive cursor.
                if (hasMoreComments.value) {
                    item {
                        TextButton(
                            onClick = {
                                if (loadingMoreComments.value) return@TextButton
                                loadingMoreComments.value = true
                                coroutineScope.launch {
                                    runCatching {
                                        // The cursor from the previous page is passed as the
                                        // before-id for the next page.
                                        fetchArticleComments(api, articleId, commentCursor.intValue)
                                    }.onSuccess { result ->
                                        if (result.ok) {
                                            // New items are appended and distinctBy keeps the
                                            // first copy of each id, so a comment seen on two
                                            // pages is shown once.
                                            comments.value = (comments.value + result.items).distinctBy { it.id }
                                            // A missing next id becomes 0, the same value
                                            // loadComments uses for the first page.
                                            commentCursor.intValue = result.nextBeforeId ?: 0
                                            // The more-button is shown only if the server reports
                                            // more and the cursor is positive. For example,
                                            // hasMore true with a null nextBeforeId gives a cursor
                                            // of 0 and hides the button, which prevents refetching
                                            // the first page as page two.
                                            hasMoreComments.value = result.hasMore && commentCursor.intValue > 0
                                        } else {
                                            // A result that is not ok keeps the current list and
                                            // cursor. Only the message changes.
                                            message.value = result.message ?: "评论加载失败"
                                        }
                                    }.onFailure {
                                        if (it is CancellationException) throw it
                                        message.value = it.message ?: "评论加载失败"
                                    }
                                    // This resets the in-flight guard after both success and
                                    // failure, so the button can be pressed again.
                                    loadingMoreComments.value = false
                                }
                            },
                            enabled = !loadingMoreComments.value
                        ) {
                            Text("更多")
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The single-line field shows whom a reply is for, taken from replyTo.
                OutlinedTextField(
                    value = commentText.value,
                    onValueChange = { commentText.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = {
                        Text(replyTo.value?.let { "回复 ${it.nickname.orEmpty()}" } ?: "写评论")
                    },
                    singleLine = true
                )
                // Enabled only with non-blank text and no send running. The text is trimmed before
                // sending, so the button can never send an empty comment.
                Button(
                    onClick = {
                        coroutineScope.launch {
                            submitting = true
                            runCatching {
                                // The reply target's id is sent as the parent. It is null for a
                                // top-level comment.
                                api.postArticleComment(currentArticle.id, commentText.value.trim(), replyTo.value?.id)
                            }.onSuccess {
                                commentText.value = ""
                                replyTo.value = null
                                // The comment count is increased locally by one rather than read
                                // again from the server.
                                commentCount.intValue += 1
                                // Reloading the first page replaces the whole list and resets the
                                // cursor, so any extra pages loaded earlier are dropped.
                                loadComments(api, comments, commentCursor, hasMoreComments, message, currentArticle.id)
                            }.onFailure {
                                if (it is CancellationException) throw it
                                message.value = it.message ?: "评论发送失败"
                            }
                            submitting = false
                        }
                    },
                    enabled = commentText.value.isNotBlank() && !submitting
                ) {
                    Text("发送")
                }
            }
        } else if (!loading.value) {
            // Also shown when the article fetch failed, alongside the error message above.
            EmptyState("文章不存在或不可见", "返回后重新加载")
        }
    }

    // The delete dialog is composed only while an article is loaded, even if the flag is set.
    if (showDeleteDialog && article.value != null) {
        AlertDialog(
            onDismissRequest = { if (!submitting) showDeleteDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        coroutineScope.launch {
                            submitting = true
                            runCatching {
                                // Deletes by the articleId parameter, the same id used to load the
                                // article.
                                api.deleteArticle(articleId)
                            }.onSuccess {
                                showDeleteDialog = false
                                // In ArticleViewerScreen this clears the selection and triggers a
                                // list refresh.
                                onDeleted()
                            }.onFailure {
                                if (it is CancellationException) throw it
                                message.value = it.message ?: "删除文章失败"
                            }
                            submitting = false
                        }
                    },
                    enabled = !submitting
                ) {
                    Text("删除")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }, enabled = !submitting) { Text("取消") }
            },
            title = { Text("删除文章") },
            text = { Text("确定要删除这篇文章吗？") }
        )
    }
}

/**
 * Article browser with visibility filter chips, a paged list, a detail view and publish and edit
 * dialogs. Which view shows is decided by selectedArticleId, and list reloads are driven by
 * refreshTrigger and the chosen visibility.
 */
@Composable
fun ArticleViewerScreen(
    api: MainApi,
    articleId: Int?,
    initialVisibility: String = "public",
    onQuote: (Article) -> Unit,
    onClose: () -> Unit
) {
    val articles = remember { mutableStateOf<List<Article>>(emptyList()) }
    // Keyed on articleId, so a different argument opens that article's details. A null value shows
    // the list.
    val selectedArticleId = rememberSaveable(articleId) { mutableStateOf(articleId) }
    val loading = remember { mutableStateOf(true) }
    val loadingMore = remember { mutableStateOf(false) }
    val hasMore = remember { mutableStateOf(false) }
    // This holds the before-id for the next page. 0 means the first page.
    val pageCursor = remember { mutableIntStateOf(0) }
    val message = remember { mutableStateOf<String?>(null) }
    // Incrementing this reruns the load effect. Refresh, publish, edit and delete all use it.
    val refreshTrigger = rememberSaveable { mutableIntStateOf(0) }
    val showPublishDialog = rememberSaveable { mutableStateOf(false) }
    val editingArticle = remember { mutableStateOf<Article?>(null) }
    // Stays 0 until fetchCurrentUserId succeeds, so until then ArticleDetailScreen compares the
    // author against 0.
    val currentUserId = remember { mutableIntStateOf(0) }
    val viewerVisibility = rememberSaveable(initialVisibility) { mutableStateOf(initialVisibility) }
    // Bumped on every reload so that answers to older requests are ignored
    val requestVersion = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // Runs on start and whenever api, refreshTrigger or visibility changes. It bumps the version
    // first, so a page load still in flight discards its answer.
    LaunchedEffect(api, refreshTrigger.intValue, viewerVisibility.value) {
        // The paging state is reset before the new first page is requested, so a stale more-button
        // does not stay active.
        requestVersion.intValue++
        pageCursor.intValue = 0
        hasMore.value = false
        loadingMore.value = false
        // Page 0 without append replaces the whole list.
        loadArticles(
            loadingMore,
            requestVersion,
            viewerVisibility,
            loading,
            api,
            articles,
            hasMore,
            pageCursor,
            message,
            0,
            false
        )
    }

    // The user id is fetched once for the lifetime of this screen.
    LaunchedEffect(Unit) {
        runCatching {
            api.fetchCurrentUserId()
        }.onSuccess {
            currentUserId.intValue = it
        }.onFailure {
            if (it is CancellationException) throw it
            // A failure without a message sets the message to null, which clears any earlier error
            // line.
            message.value = it.message
        }
    }

    val selectedId = selectedArticleId.value
    // While an article is selected, the detail screen replaces the whole list.
    if (selectedId != null) {
        ArticleDetailScreen(
            api = api,
            articleId = selectedId,
            currentUserId = currentUserId.intValue,
            onQuote = onQuote,
            onBack = { selectedArticleId.value = null },
            onEdit = { article ->
                selectedArticleId.value = null
                editingArticle.value = article
            },
            onDeleted = {
                selectedArticleId.value = null
                refreshTrigger.intValue++
            }
        )
        // Returning here skips the list and both dialogs. This is why onEdit clears the selection:
        // the edit dialog can only appear from the list view.
        return
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onClose) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                }
                Text(
                    text = "文章",
                    modifier = Modifier.padding(top = 12.dp),
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Opens the dialog for a new article. The flag survives configuration changes.
                IconButton(onClick = { showPublishDialog.value = true }) {
                    Icon(Icons.Filled.Add, contentDescription = "发布文章")
                }
                // Incrementing the trigger reruns the load effect for the current visibility.
                IconButton(onClick = { refreshTrigger.intValue++ }) {
                    Icon(Icons.Filled.Refresh, contentDescription = "刷新")
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first value of each pair is sent to fetchArticles, and the second is the chip
            // label. Tapping a chip changes viewerVisibility, which reruns the load effect.
            listOf(
                "public" to "公开",
                "friends" to "好友",
                "fans" to "关注",
                "group" to "共同群友",
                "mine" to "我的文章"
            ).forEach { (value, label) ->
                FilterChip(
                    selected = viewerVisibility.value == value,
                    onClick = { viewerVisibility.value = value },
                    label = { Text(label) }
                )
            }
        }

        message.value?.let {
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.error
            )
        }
        // The progress bar shows only while loading with an empty list, so a refresh of a
        // non-empty list shows no bar.
        if (loading.value && articles.value.isEmpty()) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // The empty state shows only once loading has finished with no articles.
        if (!loading.value && articles.value.isEmpty()) {
            EmptyState("暂无文章", "稍后再来看看")
        }

        LazyColumn(
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Keys by id, which relies on loadArticles keeping the list free of duplicate ids.
            items(articles.value, key = { it.id }) { article ->
                ArticleItem(article = article, onClick = { selectedArticleId.value = article.id })
            }
            if (hasMore.value) {
                item {
                    TextButton(
                        onClick = {
                            coroutineScope.launch {
                                // The current cursor is passed as the page, and append true adds
                                // the results to the list instead of replacing it.
                                loadArticles(
                                    loadingMore,
                                    requestVersion,
                                    viewerVisibility,
                                    loading,
                                    api,
                                    articles,
                                    hasMore,
                                    pageCursor,
                                    message,
                                    pageCursor.intValue,
                                    true
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !loadingMore.value
                    ) {
                        // The label switches to the loading text while a next-page request runs.
                        // The button is disabled during that time.
                        Text(if (loadingMore.value) "加载中" else "更多")
                    }
                }
            }
        }
    }

    // Dialog for a new article. On success it closes and triggers a list refresh.
    if (showPublishDialog.value) {
        PublishArticleScreen(
            api = api,
            editing = null,
            onDismiss = { showPublishDialog.value = false },
            onPublished = {
                showPublishDialog.value = false
                refreshTrigger.intValue++
            }
        )
    }

    val editing = editingArticle.value
    if (editing != null) {
        // After an edit is saved, this reopens that article's details and refreshes the list
        // behind it.
        PublishArticleScreen(
            api = api,
            editing = editing,
            onDismiss = { editingArticle.value = null },
            onPublished = {
                editingArticle.value = null
                selectedArticleId.value = editing.id
                refreshTrigger.intValue++
            }
        )
    }
}

/**
 * Fetches one page of articles for the current visibility into the shared states. A first load
 * replaces the list and an append adds to it. Each answer is applied only if no newer load has
 * started and the visibility has not changed.
 */
suspend fun loadArticles(
    loadingMoreState: MutableState<Boolean>,
    versionState: MutableIntState,
    visibilityState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    api: MainApi,
    articlesState: MutableState<List<Article>>,
    hasMoreState: MutableState<Boolean>,
    pageCursorState: MutableIntState,
    messageState: MutableState<String?>,
    page: Int,
    append: Boolean
) {
    // Only appends are guarded against running twice. First loads are kept in order by the version
    // check instead.
    if (append && loadingMoreState.value) return
    // The version and visibility are captured before the call, so the answer can be compared with
    // what is current when it arrives.
    val requestVersion = versionState.intValue
    val requestVisibility = visibilityState.value
    // Appends use their own flag, so a next-page load does not trigger the full-list progress bar.
    if (append) loadingMoreState.value = true else loadingState.value = true
    runCatching {
        // Requests 20 items. The last argument is 3 for a first load and 0 for an append.
        api.fetchArticles(requestVisibility, page, 20, if (append) 0 else 3)
    }.onSuccess { response ->
        if (requestVersion == versionState.intValue && requestVisibility == visibilityState.value) {
            if (response.ok) {
                // When appending, distinctBy keeps the first copy of each id, so an article
                // repeated across pages is listed once.
                articlesState.value = if (append) {
                    (articlesState.value + response.uniqueItems).distinctBy { it.id }
                } else {
                    response.uniqueItems
                }
                val nextBeforeId = response.nextBeforeId
                // More pages are reported only with a positive next id. For example, hasMore true
                // with a null nextBeforeId gives false.
                hasMoreState.value = response.hasMore && (nextBeforeId ?: 0) > 0
                pageCursorState.intValue = nextBeforeId ?: 0
                // A successful current answer clears any earlier error.
                messageState.value = null
            } else {
                // A response that is not ok keeps the existing list, cursor and more-flag. Only
                // the message is replaced.
                messageState.value = response.message ?: "文章加载失败"
            }
        }
    }.onFailure { error ->
        if (error is CancellationException) throw error
        // Failures check only the version, not the visibility, before showing their message.
        if (requestVersion == versionState.intValue) {
            messageState.value = error.message ?: "文章加载失败"
        }
    }
    // Only the current request clears its loading flag. A superseded request leaves the flag to
    // the newer one, which is still running.
    if (requestVersion == versionState.intValue) {
        if (append) loadingMoreState.value = false else loadingState.value = false
    }
}

/**
 * Fetches the first page of comments (before-id 0) and replaces the list, cursor and more-flag. A
 * result that is not ok, or a failure, changes only the message.
 */
suspend fun loadComments(
    api: MainApi,
    commentsState: MutableState<List<ArticleComment>>,
    pageCursorState: MutableIntState,
    hasMoreState: MutableState<Boolean>,
    messageState: MutableState<String?>,
    articleId: Int
) {
    runCatching {
        fetchArticleComments(api, articleId, 0)
    }.onSuccess { result ->
        if (result.ok) {
            // Duplicates within the page are removed so the lazy list keys stay unique.
            commentsState.value = result.items.distinctBy { it.id }
            pageCursorState.intValue = result.nextBeforeId ?: 0
            // Mirrors the more-button rule: more pages count only when the cursor is positive.
            hasMoreState.value = result.hasMore && pageCursorState.intValue > 0
        } else {
            messageState.value = result.message ?: "评论加载失败"
        }
    }.onFailure {
        // Cancellation is rethrown; every other failure becomes a message here.
        if (it is CancellationException) throw it
        messageState.value = it.message ?: "评论加载失败"
    }
}

/**
 * Returns the display name of a picked document. Examples: a query that throws or returns null
 * yields "attachment.bin"; a query with no rows yields "attachment.bin"; a row whose name is null
 * yields "", which also becomes "attachment.bin".
 */
fun queryAttachmentName(resolver: ContentResolver, uri: Uri): String {
    // Exceptions from the query are swallowed and become a null cursor.
    val cursor = runCatching {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
    }.getOrNull()
    // use closes the cursor after reading the first row's only column.
    val name = cursor?.use {
        if (it.moveToFirst()) it.getString(0) ?: "" else "attachment.bin"
    }
    val displayName = name ?: ""
    // Any blank name falls back to the fixed name, so the result is never blank.
    return if (displayName.isNotBlank()) displayName else "attachment.bin"
}

// Reads the 5-bit field that starts at the given bit
fun fiveBitsAt(value: Int, shift: Int): Int = (value shr shift) and 0x1f

/** The flag read and write of StateResetAction's case 8 (a dialog dismissed while idle). */
fun readEnabledState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writes the value into the state, which recomposes every composable that reads it.
 */
fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** The flag read of the article editor's lowered lambdas (GuardedAction …). */
fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value
