package app.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.text.formatCountLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentActionRequest
import lorvenix.core.MomentMediaItem
import lorvenix.core.PrivacyMapper
import lorvenix.core.parseMediaItems

// The moment card's actions and button contents (app.comments.ArticleSectionContent).

/** Runs [content] in the composition that [composer] is composing. */
@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** Sets a dialog's flag: opens the dialog. [id] tells the dialogs apart where it is logged. */
class StateAction(private val state: MutableState<*>, private val id: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = true
    }
}

/**
 * 编辑: fills the edit form from the moment (text, media, visibility, location) and opens it.
 */
class StartEditAction(
    private val moment: Moment,
    private val text: MutableState<*>,
    private val images: MutableState<*>,
    private val uploading: MutableState<*>,
    private val visibility: MutableState<*>,
    private val extra: MutableState<*>,
    private val location: MutableState<*>,
    private val topic: MutableState<*>,
    private val editDialog: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (text as MutableState<Any?>).value = moment.content
        (images as MutableState<Any?>).value = parseMediaItems(moment.media, moment.mediaJson).map { it.url }
        (uploading as MutableState<Any?>).value = false
        (visibility as MutableState<Any?>).value = PrivacyMapper.toVisibilityKey(moment.visibleScope)
        (extra as MutableState<Any?>).value = moment.locationAddress.orEmpty()
        (location as MutableState<Any?>).value = moment.locationName
        (topic as MutableState<Any?>).value = null
        (editDialog as MutableState<Any?>).value = true
    }
}

/** 点赞: the server turns the viewer's like on or off and answers with the new count. */
class LikeAction(
    private val scope: CoroutineScope,
    private val api: MainApi,
    private val moment: Moment,
    private val liked: MutableState<*>,
    private val likeCount: MutableIntState,
    private val message: MutableState<*>,
    private val id: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch {
            val error = message as MutableState<String?>
            runCatching { api.createMoment(MomentActionRequest(action = "like", momentId = moment.id)) }
                .onSuccess { response ->
                    if (response.ok) {
                        (liked as MutableState<Boolean>).value = response.active ?: !(liked.value as Boolean)
                        likeCount.intValue = response.likeCount ?: likeCount.intValue
                    } else {
                        error.value = response.message ?: "点赞失败"
                    }
                }
                .onFailure { error.value = it.message ?: "点赞失败" }
        }
    }
}

/** The share button's label: its count. */
class CountTextContent(private val count: MutableIntState, private val id: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        compose(composer) { Text(formatCountLabel(count.intValue, "分享 ")) }
}

/** A media button's label: its caption, else the kind of media. */
class MediaButtonContent(private val item: MomentMediaItem, private val caption: String?) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = compose(composer) {
        Text(caption ?: if (item.mediaKind() == "video") "查看视频" else "打开文件")
    }
}
