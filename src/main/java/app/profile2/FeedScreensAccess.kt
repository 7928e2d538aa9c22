package app.profile2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi

/**
 * The feed functions of FeedScreens.kt as its callers name them, members of FeedScreens: the
 * publish steps hand their states on untyped, and a lowered Java caller passes the Composer and
 * its $changed in the order R8 left them.
 */
@Suppress("UNCHECKED_CAST")
object FeedScreens {
    @JvmStatic
    fun readBoolean(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    suspend fun loadFeedPage(
        loadVersion: MutableIntState,
        mineOnly: MutableState<*>,
        nextBeforeId: MutableIntState,
        loadingMore: MutableState<*>,
        refreshState: MutableState<*>,
        api: MainApi,
        channel: String,
        items: MutableState<*>,
        hasMoreState: MutableState<*>,
        errorState: MutableState<*>,
        append: Boolean,
    ) = app.profile2.loadFeedPage(
        loadVersion, mineOnly as MutableState<Boolean>, nextBeforeId, loadingMore as MutableState<Boolean>,
        refreshState as MutableState<Boolean>, api, channel, items as MutableState<List<lorvenix.core.Moment>>,
        hasMoreState as MutableState<Boolean>, errorState as MutableState<String?>, append,
    )

    @JvmStatic
    @Composable
    fun showPublishSheet(api: MainApi, initialChannel: String, onDismiss: () -> Unit, onPublished: () -> Unit) =
        PublishSheet(api, initialChannel, onDismiss, onPublished)

    /**
     * DiscoverFeedScreen drawn in [composer]'s composition; [changed] is not handed on (the lambda
     * is called with $changed 0, so the screen compares its arguments itself).
     */
    @JvmStatic
    fun showFeedContent(
        changed: Int,
        onClose: () -> Unit,
        onOpenUser: (Int) -> Unit,
        userId: Int?,
        channel: String,
        composer: Composer,
        api: MainApi,
    ) {
        val content: @Composable () -> Unit = { DiscoverFeedScreen(api, channel, userId, onClose, onOpenUser) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
