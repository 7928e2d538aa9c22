package app.profile2

import android.content.ContentResolver
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import lorvenix.core.Article
import lorvenix.core.ArticleActionRequest
import lorvenix.core.ArticleActionResponse
import lorvenix.core.ArticleCommentPageResponse
import lorvenix.core.MainApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/*
 * The article calls of ArticleComposables, under the names it uses, on the articles.php and
 * files_upload.php scripts of MainApi. A refused action throws with the server's message, which
 * the screen shows.
 */

suspend fun MainApi.fetchArticle(articleId: Int): Article {
    val response = fetchArticle("public", articleId)
    return response.item ?: error(response.message ?: "文章不存在或不可见")
}

suspend fun fetchArticleComments(api: MainApi, articleId: Int, beforeId: Int): ArticleCommentPageResponse =
    api.fetchArticleDetail("public", articleId, "comments", beforeId, 20)

suspend fun MainApi.likeArticle(articleId: Int, like: Boolean): ArticleActionResponse =
    postArticleAction(ArticleActionRequest(action = if (like) "like" else "unlike", articleId = articleId))

suspend fun MainApi.favoriteArticle(articleId: Int, favorite: Boolean): ArticleActionResponse =
    postArticleAction(ArticleActionRequest(action = if (favorite) "favorite" else "unfavorite", articleId = articleId))

suspend fun MainApi.postArticleComment(articleId: Int, content: String, parentId: Int?): ArticleActionResponse =
    postArticleAction(ArticleActionRequest(action = "comment", articleId = articleId, content = content, parentId = parentId))

suspend fun MainApi.deleteArticle(articleId: Int): ArticleActionResponse =
    postArticleAction(ArticleActionRequest(action = "delete", articleId = articleId))

/** A null id creates the article, another updates it; attachments are the files' ids, in order. */
suspend fun MainApi.saveArticle(
    articleId: Int?,
    title: String,
    summary: String,
    body: String,
    attachmentIds: List<Int>,
    requestId: String,
): ArticleActionResponse = postArticleAction(
    ArticleActionRequest(
        action = if (articleId == null) "create" else "update",
        articleId = articleId ?: 0,
        title = title.trim(),
        content = body.trim(),
        summary = summary.trim(),
        mediaJson = attachmentIds.map { mapOf("file_id" to JsonPrimitive(it)) },
        clientNonce = requestId,
    )
)

/**
 * Reads [uri] off the main thread and fails with [tooLarge] as soon as it passes [maxBytes]; null
 * when the resolver gives no stream.
 */
suspend fun ContentResolver.readAtMost(uri: Uri, maxBytes: Long, tooLarge: String): ByteArray? = withContext(Dispatchers.IO) {
    openInputStream(uri)?.use { input ->
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        while (true) {
            val n = input.read(buffer)
            if (n < 0) break
            if (out.size().toLong() + n > maxBytes) error(tooLarge)
            out.write(buffer, 0, n)
        }
        out.toByteArray()
    }
}

/** Uploads one picked file and gives its file id. */
suspend fun MainApi.uploadArticleAttachment(resolver: ContentResolver, uri: Uri, name: String): Int {
    val type = resolver.getType(uri) ?: "application/octet-stream"
    val bytes = resolver.readAtMost(uri, 50L * 1024 * 1024, "每个附件不能超过 50 MB") ?: error("无法读取附件")
    val text = "text/plain".toMediaTypeOrNull()
    val response = uploadFile(
        MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type.toMediaTypeOrNull())),
        name.toRequestBody(text),
        "general".toRequestBody(text),
        "single".toRequestBody(text),
        UUID.randomUUID().toString().toRequestBody(text),
        null,
    )
    if (!response.ok || response.fileId <= 0) error(response.message ?: "附件上传失败")
    return response.fileId
}

suspend fun MainApi.fetchCurrentUserId(): Int {
    val response = fetchCurrentUser()
    return response.user?.id ?: error(response.message ?: "无法读取当前用户")
}

/** The article action, or its refusal as an exception carrying the server's message. */
private suspend fun MainApi.postArticleAction(request: ArticleActionRequest): ArticleActionResponse {
    val response = postArticle(request)
    if (!response.ok) error(response.message ?: "操作失败")
    return response
}
