/*
 * Builds suspend blocks that post a comment, load the profile and privacy settings, delete the
 * account, or log out on all devices through MainApi, and write each outcome into the Compose
 * state they are handed. Calling a builder runs nothing; the work starts only when a caller
 * launches the returned block in a CoroutineScope. Every block wraps its network call in
 * runCatching and rethrows cancellation. It turns a server refusal or an exception into a message,
 * using the server's text first and a fixed fallback otherwise, and then clears the busy flag it
 * was given.
 */
package app.comments

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.account.setDeleting
import app.feed.accountCenterAction
import lorvenix.core.AccountCenterActionRequest
import lorvenix.core.Article
import lorvenix.core.ArticleActionRequest
import lorvenix.core.ArticleComment
import lorvenix.core.LogoutRequest
import lorvenix.core.MainApi
import lorvenix.core.ProfilePrivacySettings
import lorvenix.core.SessionManager
import lorvenix.core.SessionOwner
import lorvenix.core.User
import app.profile2.loadComments
import app.profile2.setLoggingOut
import app.profile2.setPosting
import app.push.PushRegistrar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Sends content as a comment on the article, as a reply to replyTarget's comment when one is set.
 * On success it clears the draft, updates the count and reloads the list through loadComments.
 */
fun postCommentAction(
    api: MainApi,
    article: Article,
    content: String,
    replyTarget: MutableState<ArticleComment?>,
    input: MutableState<String>,
    commentCount: MutableIntState,
    comments: MutableState<List<ArticleComment>>,
    commentPage: MutableIntState,
    commentsLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    posting: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    try {
        // runCatching also catches cancellation, so the failure branch rethrows it instead of
        // showing it as an error.
        runCatching {
            api.articleAction(
                ArticleActionRequest(
                    action = "comment",
                    articleId = article.id,
                    content = content,
                    parentId = replyTarget.value?.id,
                )
            )
        }.onSuccess { response ->
            if (!response.success) {
                error.value = response.message ?: "\u8bc4\u8bba\u5931\u8d25"
            } else {
                // The input and reply target are cleared only after the server accepts the
                // comment, so a failed post keeps the user's draft and reply context.
                input.value = ""
                replyTarget.value = null
                // Prefer the server's count, otherwise count the new comment locally
                commentCount.intValue = response.commentCount ?: (commentCount.intValue + 1)
                // The list is reloaded from the server rather than having the new comment inserted
                // locally, using the same page and loading state the screen already holds.
                loadComments(api, comments, commentPage, commentsLoading, error, article.id)
            }
        }.onFailure { e ->
            if (e is CancellationException) throw e
            error.value = e.message ?: "\u8bc4\u8bba\u5931\u8d25"
        }
    } finally {
        // The finally block resets posting even when cancellation is rethrown, so the send control
        // cannot stay locked in its busy state.
        setPosting(posting, false)
    }
}

/**
 * Loads the profile and then the privacy settings, one after the other. A failure in the first
 * does not skip the second, and an error from the second replaces one left by the first.
 */
fun loadProfileAction(
    api: MainApi,
    user: MutableState<User?>,
    nickname: MutableState<String>,
    bio: MutableState<String>,
    gender: MutableState<String>,
    birthday: MutableState<String>,
    location: MutableState<String>,
    error: MutableState<String?>,
    privacySettings: MutableState<ProfilePrivacySettings>,
    loading: MutableState<Boolean>,
    privacyLoading: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    runCatching { api.loadProfile() }
        .onSuccess { response ->
            if (response.success) {
                val loaded = response.user
                // A successful response with no user leaves the user and every form field
                // unchanged.
                if (loaded != null) {
                    user.value = loaded
                    nickname.value = loaded.nickname
                    // Missing optional fields become empty strings, and a missing gender becomes
                    // "unknown", so the editable fields never hold null.
                    bio.value = loaded.bio ?: ""
                    gender.value = loaded.gender ?: "unknown"
                    birthday.value = loaded.birthday ?: ""
                    location.value = loaded.location ?: ""
                }
            } else {
                error.value = response.message ?: "\u8d44\u6599\u52a0\u8f7d\u5931\u8d25"
            }
        }
        .onFailure { e ->
            if (e is CancellationException) throw e
            error.value = e.message ?: "\u8d44\u6599\u52a0\u8f7d\u5931\u8d25"
        }
    runCatching { api.loadPrivacySettings() }
        .onSuccess { response ->
            if (response.success) {
                // Without stored settings everything is visible
                privacySettings.value = response.settings ?: ProfilePrivacySettings(
                    true, true, true, true, true, true, true, true, true, true, true,
                    true, true, true, true, true, true, 0, 0, 0, 0, 0, 0
                )
            } else {
                error.value = response.message ?: "\u9690\u79c1\u8bbe\u7f6e\u52a0\u8f7d\u5931\u8d25"
            }
        }
        .onFailure { e ->
            if (e is CancellationException) throw e
            error.value = e.message ?: "\u9690\u79c1\u8bbe\u7f6e\u52a0\u8f7d\u5931\u8d25"
        }
    loading.value = false
    privacyLoading.value = false
}

/**
 * Asks the server to delete the account, sending the current password as the code. message is set
 * on every completed response, to the server's text or to a success or failure fallback.
 */
fun deleteAccountAction(
    api: MainApi,
    currentPassword: MutableState<String>,
    onAccountDeleted: () -> Unit,
    message: MutableState<String?>,
    loggedIn: MutableState<Boolean>,
    currentUser: MutableState<User?>,
    cachedPrivacySettings: MutableState<ProfilePrivacySettings?>,
    savedToken: MutableState<String?>,
    articles: MutableState<List<Article>>,
    comments: MutableState<List<ArticleComment>>,
    deleting: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    runCatching {
        api.accountCenterAction(
            AccountCenterActionRequest(
                action = "delete_account",
                code = currentPassword.value,
            )
        )
    }.onSuccess { response ->
        val success = response.success
        message.value = response.message
            ?: if (success) "\u8d26\u53f7\u5df2\u6ce8\u9500" else "\u6ce8\u9500\u5931\u8d25"
        if (success) {
            // Local session data is cleared only on success, and before onAccountDeleted runs, so
            // the callback sees an already signed-out state.
            loggedIn.value = false
            currentPassword.value = ""
            currentUser.value = null
            cachedPrivacySettings.value = null
            savedToken.value = null
            articles.value = emptyList()
            comments.value = emptyList()
            onAccountDeleted()
        }
    }.onFailure { e ->
        if (e is CancellationException) throw e
        message.value = e.message ?: "\u6ce8\u9500\u5931\u8d25"
    }
    setDeleting(deleting, false)
}

/**
 * Sends a logout request flagged with true to sign out on all devices. On success it unregisters
 * the push token and drops the local session.
 */
fun logoutAllDevicesAction(
    api: MainApi,
    sessionManager: SessionManager,
    owner: SessionOwner,
    onLoggedOut: () -> Unit,
    context: Context,
    error: MutableState<String?>,
    loggingOut: MutableState<Boolean>,
    dialogVisible: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    runCatching {
        api.logout(
            LogoutRequest(
                true,
            )
        )
    }.onSuccess { response ->
        if (!response.success) {
            error.value = response.message ?: "\u9000\u51fa\u6240\u6709\u8bbe\u5907\u5931\u8d25"
        } else {
            // A failed unregistration must not block the local sign-out
            runCatching { PushRegistrar.unregisterToken(context, api, sessionManager, owner) }
            // onLoggedOut runs only when replaceSession returns true. In both cases the busy flag
            // and the dialog are reset afterwards.
            if (sessionManager.replaceSession(owner, null)) {
                onLoggedOut()
            }
        }
    }.onFailure { e ->
        if (e is CancellationException) throw e
        error.value = e.message ?: "\u9000\u51fa\u6240\u6709\u8bbe\u5907\u5931\u8d25"
    }
    setLoggingOut(loggingOut, false)
    dialogVisible.value = false
}
