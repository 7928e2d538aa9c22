/*
 * Publishes a new group-space post. It uploads each selected file, collects the returned file ids
 * into a JSON attachment array, and then sends a create request with the trimmed text and the
 * chosen kind. Uploads run one after another in list order, and the first failed upload aborts the
 * remaining uploads and the create request. On success the editor state is cleared, a notice is
 * set and the group space list is reloaded; a rejected response or any caught error is written to
 * errorState, and publishingState is set back to false at the end.
 */
package app.group

import android.content.ContentResolver
import android.net.Uri
import app.comments.UriDataSource
import app.profile2.ComposeHelpers
import app.profile2.JsonPutHelpers
import app.route.MediaPart
import app.profile2.MediaTypes
import app.profile2.StringBodyFactory
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import lorvenix.core.GroupSpaceActionRequest
import lorvenix.core.MainApi
import java.util.Locale
import java.util.UUID

class PublishFilesCoroutine(
    val api: MainApi,
    val groupId: Int,
    val files: MutableState<List<Uri>>,
    val resolver: ContentResolver,
    val contentState: MutableState<String>,
    val kindState: MutableState<String>,
    val dialogState: MutableState<Boolean>,
    val noticeState: MutableState<String>,
    val scope: CoroutineScope,
    val listState: MutableState<*>,
    val errorState: MutableState<String>,
    val loadingState: MutableState<*>,
    val pageState: MutableState<*>,
    val counterState: androidx.compose.runtime.MutableIntState,
    val hasMoreState: MutableState<*>,
    val sortState: MutableState<*>,
    val filterState: MutableState<*>,
    val keywordState: MutableState<*>,
    val tagState: MutableState<*>,
    val typeState: MutableState<*>,
    val startState: MutableState<*>,
    val endState: MutableState<*>,
    val ownerState: MutableState<*>,
    val memberState: MutableState<*>,
    val pinnedState: MutableState<*>,
    val totalState: MutableState<*>,
    val refreshState: MutableState<*>,
    val publishingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // runCatching turns an exception from an upload or from the create call into a failed
        // result, so the state updates below run instead of the error leaving the coroutine.
        val result = runCatching {
            // Upload every attachment first and describe each uploaded file as JSON
            val attachments: List<kotlinx.serialization.json.JsonElement> = files.value.mapIndexed { index, uri ->
                val type = resolver.getType(uri)
                // A null type from the resolver falls back to application/octet-stream, and a
                // known type is lowercased so the prefix checks below match. For example,
                // IMAGE/PNG becomes image/png.
                val mimeType = type?.lowercase(Locale.ROOT) ?: "application/octet-stream"
                val displayName = ComposeHelpers.getDisplayName(resolver, uri)
                val filePart = MediaPart.formData("file", displayName, UriDataSource(resolver, uri, mimeType, 3))
                val namePart = StringBodyFactory.create(displayName, MediaTypes.parse("text/plain"))
                val generalPart = StringBodyFactory.create("general", MediaTypes.parse("text/plain"))
                val singlePart = StringBodyFactory.create("single", MediaTypes.parse("text/plain"))
                // A fresh random UUID is sent with each upload, so two uploads of the same file
                // carry different ids.
                val uploadId = UUID.randomUUID().toString()
                val uploadIdPart = StringBodyFactory.create(uploadId, MediaTypes.parse("text/plain"))
                val response = api.uploadFile(filePart, namePart, generalPart, singlePart, uploadIdPart, null)
                // An upload counts only when the response reports success and a positive fileId,
                // so fileId 0 is treated as a failure. The thrown message is the server's message
                // or a fixed fallback text.
                if (!(response.success && response.fileId > 0)) {
                    throw IllegalStateException(response.message ?: "附件上传失败")
                }
                val attachment = androidx.lifecycle.w0_2(2)
                JsonPutHelpers.putNumber(attachment, "file_id", response.fileId)
                // A blank url is dropped, and the attachment then has no url key.
                val url = response.url?.takeUnless { it.isBlank() }
                if (url != null) {
                    JsonPutHelpers.putString(attachment, "url", url)
                }
                // The type comes from the MIME prefix: video/mp4 gives video, image/png gives
                // image and application/pdf gives file.
                JsonPutHelpers.putString(
                    attachment, "type", when {
                        mimeType.startsWith("video/") -> "video"
                        mimeType.startsWith("audio/") -> "audio"
                        mimeType.startsWith("image/") -> "image"
                        else -> "file"
                    }
                )
                // sort_order is the zero-based position in the selection, so the third file gets
                // 2.
                JsonPutHelpers.putNumber(attachment, "sort_order", index)
                attachment.b()
            }
            // Surrounding whitespace is removed before sending, so "  hi \n" becomes "hi".
            val content = contentState.value.trim()
            // With no files selected, the request carries a null attachment array rather than an
            // empty one.
            val attachmentList = if (attachments.isEmpty()) null else attachments
            val attachmentArray = if (attachmentList != null) {
                val elements = ArrayList<kotlinx.serialization.json.JsonElement>()
                for (element in attachmentList) {
                    elements.add(element)
                }
                ff.e_2(elements)
            } else {
                null
            }
            val request = GroupSpaceActionRequest("create", groupId, null, content, attachmentArray, kindState.value, 780)
            api.groupSpaceAction(request)
        }
        // A response can arrive and still report failure. Only success resets the dialog, text,
        // kind and file list and triggers a reload.
        result.onSuccess { response ->
            if (response.success) {
                dialogState.value = false
                contentState.value = ""
                kindState.value = "group"
                files.value = emptyList()
                noticeState.value = "群空间动态已提交审核"
                // The reload is handed the group id together with the list, paging, filter and
                // refresh states, so the list is fetched again under the current filter values.
                ComposeHelpers.reloadGroupSpace(
                    scope, listState, errorState, loadingState, pageState, counterState, hasMoreState, api, groupId,
                    sortState, filterState, keywordState, tagState, typeState, startState, endState, ownerState,
                    memberState, pinnedState, totalState, 30, refreshState
                )
            } else {
                errorState.value = response.message ?: "发布失败"
            }
        }
        // Errors caught by runCatching end up here, and an error without a message shows the fixed
        // fallback text.
        result.exceptionOrNull()?.let { error ->
            errorState.value = error.message ?: "发布失败"
        }
        // Runs after either outcome, so the publishing flag is cleared even when an upload or the
        // create request failed.
        ComposeHelpers.setState(publishingState, false)
    }
}
