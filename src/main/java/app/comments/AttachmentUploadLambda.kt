/*
 * Uploads each picked attachment URI that has no stored file id, then publishes the article as a
 * create or update request with the text fields and the combined attachment list. Everything runs
 * inside runCatching, so a thrown upload, size or publish error and a server-side failure both end
 * as an errorState message, while success calls onSuccess. Cancellation is rethrown; every other
 * path clears uploadingState.
 */
package app.comments

import android.content.ContentResolver
import android.net.Uri
import lorvenix.core.Article
import lorvenix.core.ArticleActionRequest
import lorvenix.core.ArticleMedia
import lorvenix.core.MainApi
import app.profile2.ArticleComposables
import app.profile2.FileBody
import app.profile2.StringBodyFactory
import java.util.UUID
import java.util.concurrent.CancellationException
import app.profile2.je_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class AttachmentUploadLambda(
    private val publisher: MainApi,
    private val draft: Article?,
    private val initialDraftKey: String,
    private val initialAttachments: MutableState<List<Uri>>,
    private val initialUriIndex: MutableMap<Uri, Int>,
    private val initialResolver: ContentResolver,
    private val initialSubject: MutableState<List<ArticleMedia>>,
    private val initialBody: MutableState<String>,
    private val initialCategory: MutableState<String>,
    private val initialResults: MutableState<String>,
    private val onSuccess: () -> Unit,
    private val errorState: MutableState<String>,
    private val uploadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var fileId: Int
        val attachmentsSnapshot = runCatching {
            val uploaded = mutableListOf<Map<String, String>>()
            // New attachments are uploaded once; already uploaded ones reuse their stored file id.
            initialAttachments.value.forEachIndexed { sortOrder, uri ->
                initialUriIndex.get(uri)?.let { fileId ->
                    uploaded.add(mapOf(
                        "file_id" to fileId.toString(),
                        "sort_order" to (initialSubject.value.size + sortOrder).toString()
                    ))
                }
                // Because initialUriIndex is filled after each successful upload and outlives this
                // call, a rerun after a mid-list failure only uploads the URIs that had not
                // finished.
                if (initialUriIndex.containsKey(uri))
                    return@forEachIndexed
                val contentType = initialResolver.getType(uri)?.lowercase() ?: "application/octet-stream"
                val displayName = ArticleComposables.queryDisplayName(initialResolver, uri)
                // A null descriptor, or a length the provider reports as unknown, gives -1, which
                // passes the size check below; use closes the descriptor.
                val fileSize = initialResolver.openAssetFileDescriptor(uri, "r")?.use { descriptor -> descriptor.length } ?: -1L
                // 52428800 is 50 × 1024 × 1024 bytes; the first oversized file aborts the run
                // before publishing, though earlier files stay uploaded and cached.
                if (fileSize > 52428800L) {
                    throw IllegalStateException("每个附件不能超过 50 MB")
                }
                val filePart = FileBody.createFormData(
                    "file",
                    displayName,
                    UriDataSource(initialResolver, uri, contentType, 2)
                )
                // Four text fields go with the file: its display name, two fixed values and a
                // fresh random UUID per upload.
                val response = publisher.uploadFile(
                    filePart,
                    StringBodyFactory.toRequestBody(displayName, je_2.b("text/plain")),
                    StringBodyFactory.toRequestBody("general", je_2.b("text/plain")),
                    StringBodyFactory.toRequestBody("single", je_2.b("text/plain")),
                    StringBodyFactory.toRequestBody(UUID.randomUUID().toString(), je_2.b("text/plain")),
                    null
                )
                // A success flag with a non-positive fileId still counts as failure, as that id is
                // what gets stored and referenced.
                if (!response.success || response.fileId <= 0) {
                    throw IllegalStateException(response.message ?: "附件上传失败")
                }
                fileId = response.fileId
                initialUriIndex.put(uri, fileId)
                uploaded.add(mapOf(
                    "file_id" to fileId.toString(),
                    "sort_order" to (initialSubject.value.size + sortOrder).toString()
                ))
            }
            val existing = mutableListOf<Map<String, String>>()
            // Existing media keep their list index as sort order; ones without a positive fileId
            // are skipped yet still use up an index. Example: two existing media and three new
            // URIs give orders 0 and 1, then 2, 3 and 4.
            initialSubject.value.forEachIndexed { sortOrder, attachment ->
                var resolvedFileId = attachment.fileId
                if (resolvedFileId != null && resolvedFileId > 0) {
                    existing.add(mapOf(
                        "file_id" to resolvedFileId.toString(),
                        "sort_order" to sortOrder.toString()
                    ))
                }
            }
            val attachments = existing + uploaded
            // No draft means create with articleId 0, otherwise update of the draft's id.
            // initialBody goes out as title and initialCategory as bodyHtml, both trimmed; an
            // empty attachment list is sent as null.
            publisher.postArticle(ArticleActionRequest(
                action = if (draft == null) "create" else "update",
                articleId = draft?.id ?: 0,
                title = initialBody.value.trim(),
                bodyHtml = initialCategory.value.trim(),
                visibleScope = initialResults.value,
                mediaJson = attachments.ifEmpty { null },
                groupId = initialDraftKey,
                coverUrl = null
            ))
        }
        attachmentsSnapshot.onSuccess { response ->
            if (response.success) onSuccess.invoke() else errorState.value = response.message ?: "发布失败"
        }
        // Rethrowing CancellationException keeps the coroutine cancelled; any other exception sets
        // errorState from its message or a fixed fallback.
        attachmentsSnapshot.exceptionOrNull()?.let { throwable ->
            if (throwable is CancellationException) throw throwable
            errorState.value = throwable.message ?: "发布失败"
        }
        uploadingState.value = false
    }
}
