/*
 * Saves a profile edited in Compose state: it optionally uploads a newly picked avatar as a
 * multipart file, then sends the trimmed text fields plus any uploaded URL as a profile update.
 * The outcome is written back to shared state holders: the profile, a user-facing message and the
 * saving flag. The saved-listener fires last and only on success.
 */
package app.profile

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.comments.UriDataSource
import app.profile2.queryDisplayName
import java.util.Locale
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import lorvenix.core.MainApi
import lorvenix.core.ProfileUpdateRequest
import lorvenix.core.User

class ProfileSaveCoroutine(
    private val repository: MainApi,
    private val avatarUriState: MutableState<Uri?>,
    private val contentResolver: ContentResolver,
    private val nicknameState: MutableState<String>,
    private val signatureState: MutableState<String>,
    private val birthdayState: MutableState<String>,
    private val regionState: MutableState<String>,
    private val schoolState: MutableState<String>,
    private val profileState: MutableState<User?>,
    private val messageState: MutableState<String?>,
    private val savingState: MutableState<Boolean?>,
    private val onSavedListener: () -> Unit
) {
    /**
     * Runs the upload and the update inside one runCatching, so a thrown upload error skips the
     * update and lands in onFailure as a message.
     */
    suspend fun invoke() {
        val result = runCatching {
            var uploadedAvatarUrl: String? = null
            val uri = avatarUriState.value
            // A newly picked avatar is uploaded first so its URL can go into the profile update
            if (uri != null) {
                val type = contentResolver.getType(uri)
                // A null type from the resolver falls back to image/jpeg; a known type is
                // lowercased with Locale.ROOT so it stays stable under any device locale.
                val mimeType = if (type != null) type.lowercase(Locale.ROOT) else "image/jpeg"
                val fileName = queryDisplayName(contentResolver, uri)
                val part = MultipartBody.Part.createFormData(
                    "file",
                    fileName,
                    UriDataSource(contentResolver, uri, mimeType, 5)
                )
                val fileNameBody = fileName.toRequestBody("text/plain".toMediaType())
                val generalBody = "general".toRequestBody("text/plain".toMediaType())
                val singleBody = "single".toRequestBody("text/plain".toMediaType())
                // A fresh random id is sent as its own text part on each save attempt.
                val requestId = UUID.randomUUID().toString()
                val response = repository.uploadFile(
                    part,
                    fileNameBody,
                    generalBody,
                    singleBody,
                    requestId.toRequestBody("text/plain".toMediaType()),
                    null
                )
                val fileUrl = response.fileUrl
                // A blank or missing URL counts as failure even when ok is true; the exception
                // carries the server message or a fixed fallback.
                if (response.ok && fileUrl != null && !fileUrl.isBlank()) {
                    uploadedAvatarUrl = fileUrl
                } else {
                    val message = response.message ?: "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25"
                    throw IllegalStateException(message.toString())
                }
            }
            // uploadedAvatarUrl stays null when no avatar was picked.
            repository.updateProfile(
                ProfileUpdateRequest(
                    nicknameState.value.trim(),
                    signatureState.value.trim(),
                    birthdayState.value.trim(),
                    regionState.value.trim(),
                    schoolState.value.trim(),
                    uploadedAvatarUrl
                )
            )
        }
        result.onSuccess { response ->
            if (response.ok) {
                profileState.value = response.user ?: profileState.value
                // Clearing the picked URI stops the next save from uploading the same image again.
                avatarUriState.value = null
                messageState.value = "\u8d44\u6599\u5df2\u4fdd\u5b58"
            } else {
                messageState.value = response.message ?: "\u4fdd\u5b58\u5931\u8d25"
            }
        }.onFailure { throwable ->
            messageState.value = throwable.message ?: "\u4fdd\u5b58\u5931\u8d25"
        }
        // The saving flag is reset after every outcome, before the listener runs.
        savingState.value = false
        val value = result.getOrNull()
        // The listener is skipped both on a thrown error and on an update response with ok false.
        if (value != null && value.ok) {
            onSavedListener.invoke()
        }
    }
}
