package app.profile2

import java.util.UUID
import lorvenix.core.FriendActionRequest
import lorvenix.core.MainApi
import lorvenix.core.ProfilePrivacySettings
import lorvenix.core.ProfileUpdateRequest
import lorvenix.core.PublicProfileResponse
import lorvenix.core.ReportRequest
import lorvenix.core.SettingsMapper
import lorvenix.core.UpdateChatFriendConfigRequest
import lorvenix.core.User
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The profile calls of the me tab under the names its screens use, each handing on to the
 * MainApi endpoint. A reply with ok false throws its message, which the screens show.
 */
suspend fun MainApi.getMyProfile(): User {
    val response = fetchCurrentUser()
    return response.user ?: throw IllegalStateException(response.message ?: "\u8d44\u6599\u52a0\u8f7d\u5931\u8d25")
}

suspend fun MainApi.updateProfile(
    nickname: String,
    bio: String,
    gender: String,
    location: String,
    website: String,
    avatarUrl: String?
): User {
    val response = updateProfile(
        ProfileUpdateRequest(nickname, bio, gender, location = location, avatarUrl = avatarUrl, website = website)
    )
    val user = response.user
    if (!response.ok || user == null) throw IllegalStateException(response.message ?: "\u4fdd\u5b58\u5931\u8d25")
    return user
}

/** Uploads the picked image as a file of its own and returns its URL. */
suspend fun MainApi.uploadAvatar(fileName: String, bytes: ByteArray): String {
    val text = "text/plain".toMediaType()
    val part = MultipartBody.Part.createFormData("file", fileName, bytes.toRequestBody("image/*".toMediaType()))
    val response = uploadFile(
        part,
        fileName.toRequestBody(text),
        "general".toRequestBody(text),
        "single".toRequestBody(text),
        UUID.randomUUID().toString().toRequestBody(text),
        null
    )
    val url = response.fileUrl
    if (!response.ok || url.isNullOrBlank()) throw IllegalStateException(response.message ?: "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25")
    return url
}

suspend fun MainApi.getPrivacySettings(): ProfilePrivacySettings {
    val response = fetchProfilePrivacy()
    return response.settings ?: throw IllegalStateException(response.message ?: "\u52a0\u8f7d\u5931\u8d25")
}

suspend fun MainApi.updatePrivacySettings(settings: ProfilePrivacySettings): ProfilePrivacySettings {
    val response = updateProfilePrivacy(SettingsMapper.fromSettings(settings))
    val saved = response.settings
    if (!response.ok || saved == null) throw IllegalStateException(response.message ?: "\u4fdd\u5b58\u5931\u8d25")
    return saved
}

/** The first page of someone's public profile (UserProfileScreen). */
suspend fun MainApi.getPublicProfile(userId: Int): PublicProfileResponse {
    val response = fetchPublicProfile(userId, 1, 30)
    if (!response.ok) throw IllegalStateException(response.message ?: "\u7528\u6237\u4e3b\u9875\u52a0\u8f7d\u5931\u8d25")
    return response
}

/** Blocks or unblocks the user through friends_manage.php. */
suspend fun MainApi.updateChatFriendConfig(request: UpdateChatFriendConfigRequest) {
    val response = manageFriends(FriendActionRequest(if (request.blocked) "block" else "unblock", targetUserId = request.userId))
    if (!response.success) throw IllegalStateException(response.message ?: "\u64cd\u4f5c\u5931\u8d25")
}

/** Files a report on the user (report.php, target "user"). */
suspend fun MainApi.reportUser(userId: Int, reason: String) {
    val response = submitReport(ReportRequest("user", userId, reason))
    if (!response.ok) throw IllegalStateException(response.message ?: "\u6295\u8bc9\u5931\u8d25")
}
