/*
 * Shows a paged feed of Moment items for one channel, with a switch between the whole feed and the
 * user's own posts, a detail view and a publish dialog. DiscoverFeedScreen keeps the paging state
 * in Compose state holders and passes them to loadFeedPage, which fetches one page and writes the
 * results back. A LaunchedEffect keyed on the inputs and on refreshKey resets the cursor and loads
 * the first page. The load-more button appends the next page. loadVersion is bumped before each
 * reset so that a response from an older request is dropped. PublishSheet reads the picked media,
 * publishes it, then bumps refreshKey through its callback so the feed reloads.
 */
package app.profile2

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.EmptyState
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lorvenix.core.MainApi
import lorvenix.core.Moment

@Composable
fun DiscoverFeedScreen(
  api: MainApi,
  channel: String,
  userId: Int?,
  onClose: () -> Unit,
  onOpenUser: (Int) -> Unit,
) {
  // Keyed on channel, so switching channel resets the filter to the whole feed. rememberSaveable
  // keeps it across recreation.
  val mineOnly = rememberSaveable(channel) { mutableStateOf(false) }
  // The list is discarded when the api, channel, user or 我的 filter changes, so items from another
  // feed are never shown.
  val moments = remember(api, channel, userId, mineOnly.value) { mutableStateOf(emptyList<Moment>()) }
  // Starts true so the empty state is not shown before the first load has finished.
  val isRefreshing = remember { mutableStateOf(true) }
  val isLoadingMore = remember { mutableStateOf(false) }
  val hasMore = remember { mutableStateOf(false) }
  // Incremented on every reset. loadFeedPage captures it and applies a response only if the value
  // is unchanged when the response arrives.
  val loadVersion = remember { mutableIntStateOf(0) }
  // Paging cursor from the last response. 0 means no cursor, and load more is offered only when it
  // is positive.
  val nextBeforeId = remember { mutableIntStateOf(0) }
  // Bumping it restarts the LaunchedEffect below. The refresh button, a successful publish and the
  // detail view's second callback all bump it.
  val refreshKey = remember { mutableIntStateOf(0) }
  val errorMessage = remember { mutableStateOf<String?>(null) }
  val detailTarget = rememberSaveable { mutableStateOf<Int?>(null) }
  val showPublish = rememberSaveable { mutableStateOf(false) }
  val scope = rememberCoroutineScope()

  // A change to any key cancels the running effect, so its in-flight load ends with a
  // CancellationException.
  LaunchedEffect(api, channel, userId, mineOnly.value, refreshKey.intValue) {
    // Load-more requests run in scope, not in this effect, so they are not cancelled here. The
    // version bump makes them discard their results instead.
    loadVersion.intValue++
    nextBeforeId.intValue = 0
    hasMore.value = false
    loadFeedPage(
      loadVersion = loadVersion,
      mineOnly = mineOnly,
      nextBeforeId = nextBeforeId,
      loadingMore = isLoadingMore,
      refreshState = isRefreshing,
      api = api,
      channel = channel,
      items = moments,
      hasMoreState = hasMore,
      errorState = errorMessage,
      append = false,
    )
  }

  // A non-null id replaces the whole screen with the detail view. The early return skips the list
  // and the publish dialog.
  val momentId = detailTarget.value
  if (momentId != null) {
    DynamicDetailContent(
      api,
      momentId,
      userId,
      { detailTarget.value = null },
      {
        // Unlike the first callback, this one also reloads the list after closing the detail view.
        detailTarget.value = null
        refreshKey.intValue++
      },
    )
    return
  }

  Column(modifier = Modifier.fillMaxSize()) {
    Row(
      modifier = Modifier.fillMaxWidth().padding(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      IconButton(onClick = onClose) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
      }
      Text(
        text = if (channel == "circle") "圈子广场" else "朋友圈",
        modifier = Modifier.weight(1f),
        style = MaterialTheme.typography.titleLarge,
      )
      IconButton(onClick = { showPublish.value = true }) {
        Icon(Icons.Filled.Add, contentDescription = "发布")
      }
      IconButton(onClick = { refreshKey.intValue++ }, enabled = !isRefreshing.value) {
        Icon(Icons.Filled.Refresh, contentDescription = "刷新")
      }
    }

    Row(
      modifier = Modifier.padding(horizontal = 12.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Changing mineOnly is a key of both moments and the effect, so the list is cleared and
      // reloaded from the first page.
      FilterChip(
        selected = !mineOnly.value,
        onClick = { mineOnly.value = false },
        label = { Text(text = if (channel == "circle") "圈子广场" else "朋友圈") },
      )
      FilterChip(
        selected = mineOnly.value,
        onClick = { mineOnly.value = true },
        label = { Text(text = "我的") },
      )
    }

    if (isRefreshing.value) {
      LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    }

    val error = errorMessage.value
    if (error != null) {
      Text(
        text = error,
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.error,
      )
    }

    // The empty state needs all three conditions, so it never covers a loading indicator or an
    // error message.
    if (!isRefreshing.value && moments.value.isEmpty() && errorMessage.value == null) {
      EmptyState(title = "暂无动态", subtitle = "发布图片、视频或文字，记录你的生活")
    }

    LazyColumn(
      modifier = Modifier.weight(1f),
      contentPadding = PaddingValues(12.dp),
      verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      // LazyColumn keys must be unique. loadFeedPage removes duplicate ids before storing the
      // list, which keeps this rule.
      items(moments.value, key = { it.id }) { moment ->
        MomentCard(
          api = api,
          moment = moment,
          channel = channel,
          userId = userId,
          onClick = { detailTarget.value = moment.id },
          onAuthorClick = onOpenUser,
        )
      }
      // The footer shows a spinner while appending, a load-more button while more pages exist, or
      // an end note. It shows nothing when the list is empty.
      if (isLoadingMore.value) {
        item {
          Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Center,
          ) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
            Text(text = "加载中...", modifier = Modifier.padding(start = 8.dp))
          }
        }
      } else if (hasMore.value) {
        item {
          Button(
            onClick = {
              if (!isRefreshing.value && !isLoadingMore.value && nextBeforeId.intValue > 0) {
                scope.launch {
                  loadFeedPage(
                    loadVersion = loadVersion,
                    mineOnly = mineOnly,
                    nextBeforeId = nextBeforeId,
                    loadingMore = isLoadingMore,
                    refreshState = isRefreshing,
                    api = api,
                    channel = channel,
                    items = moments,
                    hasMoreState = hasMore,
                    errorState = errorMessage,
                    append = true,
                  )
                }
              }
            },
            modifier = Modifier.fillMaxWidth(),
          ) {
            Text(text = "加载更多")
          }
        }
      } else if (moments.value.isNotEmpty()) {
        item {
          Text(
            text = "已加载全部动态",
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
          )
        }
      }
    }
  }

  // The dialog is composed over the list. Publishing closes it and triggers a reload through
  // refreshKey.
  if (showPublish.value) {
    PublishSheet(
      api = api,
      channel = channel,
      onDismiss = { showPublish.value = false },
      onPublished = {
        showPublish.value = false
        refreshKey.intValue++
      },
    )
  }
}

@Composable
fun PublishSheet(
  api: MainApi,
  channel: String,
  onDismiss: () -> Unit,
  onPublished: () -> Unit,
) {
  val contentResolver = LocalContext.current.contentResolver
  val scope = rememberCoroutineScope()
  val title = rememberSaveable { mutableStateOf("") }
  // Defaults to the first tab offered for the channel and resets when the channel changes.
  val selectedTab = rememberSaveable(channel) { mutableStateOf(publishTabsFor(channel).first()) }
  val body = rememberSaveable { mutableStateOf("") }
  // Held only with remember, so unlike the text fields the selection is not restored after
  // recreation.
  val attachments = remember { mutableStateOf<List<Uri>>(emptyList()) }
  val isSending = remember { mutableStateOf(false) }
  val sendError = remember { mutableStateOf<String?>(null) }
  // Holds the bytes read for each Uri, so a retry after a failed publish does not read the files
  // again. It is a plain map, so changing it does not recompose.
  val uploadCache = remember { LinkedHashMap<Uri, MediaItem>() }
  // Fresh client request id whenever the draft changes
  val draftId = remember(title.value, selectedTab.value, body.value, attachments.value) {
    // Retrying an unchanged draft after a failure therefore sends the same request id. Any edit,
    // including a new media pick, yields a new one.
    UUID.randomUUID().toString()
  }

  // Each result replaces the previous selection. Uris whose type is unknown or not image/video are
  // dropped, and the error is shown if any were dropped. An empty result clears the selection.
  val mediaPicker = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.OpenMultipleDocuments(),
    onResult = { uris ->
      val media = uris.filter { uri ->
        val type = contentResolver.getType(uri) ?: ""
        type.startsWith("image/") || type.startsWith("video/")
      }
      attachments.value = media
      sendError.value = if (media.size < uris.size) "仅支持图片或视频" else null
    }
  )

  // Tapping outside the dialog is ignored while a publish is running.
  AlertDialog(
    onDismissRequest = { if (!isSending.value) onDismiss() },
    confirmButton = {
      Button(
        onClick = {
          val safeTitle = title.value.trim().ifBlank { "朋友圈" }
          sendError.value = null
          isSending.value = true
          scope.launch {
            try {
              // Files are read fully into memory on the IO dispatcher. A null stream gives an
              // empty array, and a missing last path segment gives the name "bin".
              val mediaItems = withContext(Dispatchers.IO) {
                attachments.value.map { uri ->
                  uploadCache.getOrPut(uri) {
                    val type = contentResolver.getType(uri) ?: "application/octet-stream"
                    val data = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                    MediaItem(uri.lastPathSegment ?: "bin", type, data)
                  }
                }
              }
              // A blank title is sent as "朋友圈" whatever the channel, so "  " becomes "朋友圈". The
              // media goes only through media_items.
              api.publishPublication(
                img = null, video = null, media_items = mediaItems,
                title = safeTitle, content = body.value.trim(), tabType = selectedTab.value,
                clientRequestId = draftId, channel = channel,
              )
              // The draft is cleared only after a successful publish. On failure it is kept so the
              // user can retry.
              title.value = ""
              body.value = ""
              attachments.value = emptyList()
              onPublished()
            } catch (e: CancellationException) {
              // Rethrown so that cancelling the scope is not shown as a publish error.
              throw e
            } catch (e: Exception) {
              sendError.value = e.message ?: "发布失败"
            } finally {
              // Runs on success, failure and cancellation, so the buttons are always re-enabled.
              isSending.value = false
            }
          }
        },
        enabled = !isSending.value,
      ) {
        Text(if (isSending.value) "发布中..." else "发布")
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss, enabled = !isSending.value) { Text("取消") }
    },
    title = { Text(if (channel == "circle") "发布到圈子广场" else "发布到朋友圈") },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
          value = title.value, onValueChange = { title.value = it },
          label = { Text("简短一句话") }, singleLine = true,
          modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
          value = body.value, onValueChange = { body.value = it },
          label = { Text("正文") },
          modifier = Modifier.fillMaxWidth(),
        )

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          publishTabsFor(channel).forEach { option ->
            FilterChip(
              selected = selectedTab.value == option,
              onClick = { selectedTab.value = option },
              label = { Text(option) },
              enabled = !isSending.value,
            )
          }
        }

        TextButton(
          onClick = { mediaPicker.launch(arrayOf("image/*", "video/*")) },
          enabled = !isSending.value,
        ) {
          Text("选择图片/视频")
        }

        if (attachments.value.isNotEmpty()) {
          Text("已选 ${attachments.value.size} 个图片/视频，发布后会显示封面和预览。", fontSize = 12.sp)
        }
        val error = sendError.value
        if (error != null) {
          Text(error, color = MaterialTheme.colorScheme.error)
        }
      }
    },
  )
}

/**
 * Loads one page of 20 into items. It replaces the list on a refresh or appends on load more, and
 * updates the cursor, hasMore, the error and the loading flags.
 */
suspend fun loadFeedPage(
  loadVersion: MutableIntState,
  mineOnly: MutableState<Boolean>,
  nextBeforeId: MutableIntState,
  loadingMore: MutableState<Boolean>,
  refreshState: MutableState<Boolean>,
  api: MainApi,
  channel: String,
  items: MutableState<List<Moment>>,
  hasMoreState: MutableState<Boolean>,
  errorState: MutableState<String?>,
  append: Boolean,
) {
  // Snapshots of the version and the filter, taken before the suspending call, identify this
  // request when its response arrives.
  val requestVersion = loadVersion.intValue
  val mine = mineOnly.value
  val before = if (append) nextBeforeId.intValue else 0
  if (append) loadingMore.value = true else refreshState.value = true
  // runCatching also catches CancellationException, which is why it is rethrown below.
  val result = runCatching {
    api.listPublications(if (mine) "mine" else "feed", channel, before, 20)
  }
  result.onSuccess { response ->
    // Ignore responses of a superseded request
    if (requestVersion == loadVersion.intValue && mine == mineOnly.value) {
      if (response.ok) {
        // Pinned items come first, and duplicates keep their first position. For example, pinned
        // [5] and items [9,5,3] give [5,9,3]. When appending, an item already in the list keeps
        // its old place.
        var page = (response.pinned + response.items).distinctBy { it.id }
        if (append) page = items.value + page
        items.value = page.distinctBy { it.id }
        nextBeforeId.intValue = response.nextBeforeId
        // More pages need the server flag, a positive cursor and a cursor that has moved. With
        // before 40 and nextBeforeId 40 this gives false, so paging stops instead of looping.
        hasMoreState.value = response.hasMore == true && nextBeforeId.intValue > 0 && nextBeforeId.intValue != before
        errorState.value = null
      } else {
        // A non-ok response keeps the current list and only sets the message.
        errorState.value = response.message ?: "动态加载失败"
      }
    }
  }
  val error = result.exceptionOrNull()
  if (error != null) {
    if (error is CancellationException) throw error
    // A failure from a superseded request is dropped so it cannot overwrite the newer request's
    // state.
    if (requestVersion == loadVersion.intValue) {
      errorState.value = error.message ?: "动态加载失败"
    }
  }
  // A stale request leaves both flags alone, because the newer request clears them when it
  // finishes.
  if (requestVersion == loadVersion.intValue) {
    refreshState.value = false
    loadingMore.value = false
  }
}
