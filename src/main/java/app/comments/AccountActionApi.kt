package app.comments

import lorvenix.core.ArticleActionRequest
import lorvenix.core.ArticleActionResponse
import lorvenix.core.LoginResponse
import lorvenix.core.MainApi
import lorvenix.core.ProfilePrivacyResponse

// The names under which AccountActionCoroutine calls MainApi's scripts and reads their replies.

/** articles.php POST */
internal suspend fun MainApi.articleAction(request: ArticleActionRequest): ArticleActionResponse = postArticle(request)

/** auth_me.php */
internal suspend fun MainApi.loadProfile(): LoginResponse = fetchCurrentUser()

/** profile_privacy.php GET */
internal suspend fun MainApi.loadPrivacySettings(): ProfilePrivacyResponse = fetchProfilePrivacy()

internal val ArticleActionResponse.success: Boolean get() = ok
internal val LoginResponse.success: Boolean get() = ok
internal val ProfilePrivacyResponse.success: Boolean get() = ok
