/*
 * Renders the detail screen for one moment: a header with a close button, a progress bar or error
 * line, the moment's scrolling content with its comments, a comment input row, and separate
 * dialogs for editing, changing visibility and deleting. DynamicDetailContent creates every piece
 * of screen state as a Compose state holder. It passes those holders by reference to helper
 * objects such as the load effect, list content, send action and dialog buttons, which read and
 * write the same holders. The load effect restarts when momentId changes, and each dialog is drawn
 * only while its flag is set and a moment is loaded. loadComments fills the shared comment state
 * from the first page, and parentOrDisjointParent resolves a view's parent with a tag fallback.
 */
package app.profile2

import android.view.View
import android.view.ViewParent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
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
import androidx.compose.ui.unit.dp
import app.api.Comment
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.PrivacyMapper
import app.chat.DialogDismissButton
import app.chat.EditFormContent
import app.chat.SendCommentAction
import app.chat.StateResetAction
import app.chat.StateSetterLambda
import app.chat.VisibilityConfirmButton
import app.chat.VisibilityOptions
import app.comments.DeleteConfirmButton
import app.comments.DetailLoadEffect
import app.comments.DynamicDetailSingletons
import app.comments.EditConfirmButton
import app.comments.LazyListContent
import app.comments.MediaSelectionHandler
import app.common.EmptyState
import app.shared.SaveableStateInit
import com.galnenia.lorvenix.R

/**
 * The suppression covers the casts below: the saveable dialog flags are cast to
 * MutableState<Boolean>, and commentText is cast to MutableState<Any?> for the setter.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DynamicDetailContent(
    api: MainApi,
    momentId: Int,
    selectedId: Int?,
    onClose: () -> Unit,
    onBack: () -> Unit
) {
    // These holders have no key, so they keep the previous moment's values across a momentId
    // change until the load effect overwrites them.
    val moment = remember { mutableStateOf<Moment?>(null) }
    val comments = remember { mutableStateOf<List<Comment>>(emptyList()) }
    // Keyed on momentId, so the pagination flag, total and loading-more flag start over at false,
    // 0 and false for each new moment.
    val hasMoreComments = remember(momentId) { mutableStateOf(false) }
    val commentTotal = remember(momentId) { mutableIntStateOf(0) }
    val loadingMore = remember(momentId) { mutableStateOf(false) }
    val liked = remember { mutableStateOf(false) }
    val likeCount = remember { mutableIntStateOf(0) }
    val commentCount = remember { mutableIntStateOf(0) }
    val viewCount = remember { mutableIntStateOf(0) }
    val commentText = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // rememberSaveable keeps these values across configuration changes, unlike the plain remember
    // holders; the cast gives a typed view of the untyped state the initializer returns.
    val showVisibilityDialog = rememberSaveable(init = SaveableStateInit(17)) as MutableState<Boolean>
    val showEditDialog = rememberSaveable(init = SaveableStateInit(18)) as MutableState<Boolean>
    val editText = rememberSaveable(init = SaveableStateInit(19))
    val editImages = remember { mutableStateOf<List<String>>(emptyList()) }
    val uploading = remember { mutableStateOf(false) }
    val editVisibility = rememberSaveable(init = SaveableStateInit(20))
    val editExtra = rememberSaveable(init = SaveableStateInit(21))
    val editLocation = remember { mutableStateOf<String?>(null) }
    val editTopic = remember { mutableStateOf<String?>(null) }
    val pickingImages = remember { mutableStateOf(false) }
    val savingEdit = remember { mutableStateOf(false) }
    val savingVisibility = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val contentResolver = context.contentResolver
    // Documents picked here go to MediaSelectionHandler, which shares editImages, uploading,
    // pickingImages and errorMessage with the edit dialog; the launcher itself is handed to
    // EditFormContent.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
        MediaSelectionHandler(scope, contentResolver, editImages, errorMessage, pickingImages, api, uploading)
    )
    // Keyed on momentId, so the block is cancelled and relaunched for each new id; it receives
    // almost every holder, dialog flags included.
    LaunchedEffect(
        momentId,
        block = DetailLoadEffect(
            momentId, loading, moment, liked, likeCount, commentCount, viewCount, commentText, errorMessage,
            showVisibilityDialog, showEditDialog, editText, editImages, uploading, editVisibility, editExtra,
            editLocation, editTopic, pickingImages, savingEdit, savingVisibility, deleting, showDeleteDialog,
            comments, hasMoreComments, commentTotal, api
        )
    )
    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onClose, content = DynamicDetailSingletons.backIcon)
            Text("\u52a8\u6001\u8be6\u60c5", style = MaterialTheme.typography.titleLarge)
        }
        // The bar shows only while nothing is loaded yet; a reload with a moment already present
        // keeps the old content on screen instead.
        if (loading.value && moment.value == null) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        val error = errorMessage.value
        if (error != null) {
            Text(
                error,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.error
            )
        }
        val current = moment.value
        // Three outcomes: a loaded moment shows the list and input row, no moment after loading
        // shows the empty state, and no moment while loading shows only the bar and any error.
        if (current != null) {
            // weight(1f) gives the list the leftover height, so the input row stays at the bottom
            // below it.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = LazyListContent(
                    current, selectedId, editText, editVisibility, editExtra, showEditDialog,
                    showDeleteDialog, editImages, uploading, editLocation, editTopic, deleting,
                    showVisibilityDialog, context, errorMessage, scope, api, liked, likeCount, commentCount,
                    viewCount, comments, hasMoreComments, loadingMore, commentTotal, momentId
                )
            )
            Row(
                Modifier.fillMaxWidth().padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedTextField(
                    value = commentText.value,
                    onValueChange = StateSetterLambda(commentText.let { it as MutableState<Any?> }, 12)::invoke,
                    modifier = Modifier.weight(1f),
                    placeholder = DynamicDetailSingletons.commentPlaceholder,
                    singleLine = true
                )
                // Disabled for empty or whitespace-only text, so the send action cannot be clicked
                // until a visible character is typed.
                Button(
                    onClick = SendCommentAction(
                        scope, commentText, api, current, commentCount, comments, commentTotal,
                        hasMoreComments, errorMessage
                    ),
                    enabled = !commentText.value.isBlank(),
                    content = DynamicDetailSingletons.sendButtonLabel
                )
            }
        } else if (!loading.value) {
            EmptyState(
                "\u52a8\u6001\u4e0d\u5b58\u5728\u6216\u4e0d\u53ef\u89c1",
                "\u8fd4\u56de\u540e\u91cd\u65b0\u5237\u65b0\u52a8\u6001\u5217\u8868"
            )
        }
    }
    // The dialogs sit outside the Column and are drawn only with a loaded moment; the null check
    // in this condition is what makes the !! below hold.
    if (showEditDialog.value && moment.value != null) {
        val current = moment.value!!
        // The dismiss handler gets the saving flag together with the dialog flag, and the confirm
        // button gets the moment holder so it can write back the edited moment.
        AlertDialog(
            onDismissRequest = StateResetAction(savingEdit, showEditDialog, 9),
            confirmButton = EditConfirmButton(
                scope, editText, editVisibility, editExtra, showEditDialog, savingEdit, editImages, uploading,
                editLocation, editTopic, moment, errorMessage, current, api
            ),
            dismissButton = DialogDismissButton(showEditDialog, savingEdit, 6),
            title = DynamicDetailSingletons.editDialogTitle,
            text = EditFormContent(
                editText, editVisibility, launcher, savingEdit, editImages, uploading, pickingImages, 1
            )
        )
    }
    // Draws the picker for who can see the moment; its local selection starts from the current
    // visibleScope mapped through PrivacyMapper.
    if (showVisibilityDialog.value && moment.value != null) {
        val current = moment.value!!
        val visibility = current.visibleScope
        // Re-seeded whenever another moment or visibility is shown.
        val selectedVisibility = remember(current.id, visibility) {
            mutableStateOf(PrivacyMapper.fromKey(visibility))
        }
        AlertDialog(
            onDismissRequest = StateResetAction(savingVisibility, showVisibilityDialog, 10),
            confirmButton = VisibilityConfirmButton(
                scope, api, current, selectedVisibility, showVisibilityDialog, savingVisibility, moment,
                errorMessage, 2
            ),
            dismissButton = DialogDismissButton(showVisibilityDialog, savingVisibility, 4),
            title = DynamicDetailSingletons.visibilityDialogTitle,
            text = VisibilityOptions(4, current, selectedVisibility)
        )
    }
    // The delete confirm button gets onBack along with the deleting and dialog flags, so leaving
    // the screen after a delete goes through that handler.
    if (showDeleteDialog.value && moment.value != null) {
        AlertDialog(
            onDismissRequest = StateResetAction(deleting, showDeleteDialog, 11),
            confirmButton = DeleteConfirmButton(
                momentId, 1, onBack, scope, deleting, showDeleteDialog, errorMessage, api
            ),
            dismissButton = DialogDismissButton(deleting, showDeleteDialog, 5),
            title = DynamicDetailSingletons.deleteDialogTitle,
            text = DynamicDetailSingletons.deleteDialogText
        )
    }
}

// Loads the first comment page, keeping the first comment of each id.
suspend fun loadComments(
    api: MainApi,
    comments: MutableState<List<Comment>>,
    total: MutableIntState,
    hasMore: MutableState<Boolean>,
    error: MutableState<String?>,
    momentId: Int
) {
    // Used when a thrown error has no message; the same text is repeated inline for an
    // unsuccessful response without a message.
    val fallback = "\u8bc4\u8bba\u52a0\u8f7d\u5931\u8d25"
    // Page index 0 asks for the first page, and any exception from the fetch is turned into an
    // error message instead of being thrown to the caller.
    runCatching { fetchComments(api, momentId, 0) }
        .onSuccess { response ->
            if (response.success) {
                // Pinned comments go first and distinctBy keeps the first copy of each id, so a
                // pinned comment also present in the page stays in its pinned spot: pinned [5]
                // with comments [3, 5, 7] gives [5, 3, 7].
                comments.value = (response.pinnedComments + response.comments).distinctBy { it.id }
                total.intValue = response.total
                // True only when the server reports true (null counts as false) and the total is
                // positive; hasMore true with total 0 yields false.
                hasMore.value = response.hasMore == true && total.intValue > 0
            } else {
                // On an unsuccessful response, the existing comments, total and hasMore are left
                // unchanged; only the error is set.
                error.value = response.message ?: "\u8bc4\u8bba\u52a0\u8f7d\u5931\u8d25"
            }
        }
        .onFailure { error.value = it.message ?: fallback }
}

// Falls back to the parent stored in the view's tag when it is detached from a parent.
fun parentOrDisjointParent(view: View): ViewParent? {
    val parent = view.parent
    if (parent != null) {
        return parent
    }
    // Used only when the view has no real parent; a tag stored under this key that is not a
    // ViewParent is ignored and null is returned.
    val tag = view.getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) {
        return tag
    }
    return null
}
