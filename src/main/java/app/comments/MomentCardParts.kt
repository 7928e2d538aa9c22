package app.comments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.text.formatCountLabel
import lorvenix.core.MomentMediaItem

// Pieces of the moment card (ArticleSectionContent) and of the detail's comment list (LazyListContent).

/** The owner buttons of the moment card. */
object ArticleSectionLabels {
    val editButtonText: @Composable () -> Unit = { Icon(Icons.Filled.Edit, contentDescription = "编辑动态") }
    val deleteButtonText: @Composable () -> Unit = { Icon(Icons.Filled.Delete, contentDescription = "删除动态") }
    val visibilityButtonText: @Composable () -> Unit = { Icon(Icons.Filled.Lock, contentDescription = "修改可见范围") }
}

/** The like button's label: whether the viewer likes the moment, and the count. */
class LikeLabelContent(private val id: Int, private val liked: MutableState<*>, private val count: MutableIntState) :
    (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Text(formatCountLabel(count.intValue, if (liked.value == true) "已赞 " else "点赞 "))
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** Opens a video or file of a moment in the app that handles its URL. */
class OpenMediaAction(
    private val context: Context,
    private val item: MomentMediaItem,
    private val message: MutableState<*>,
    private val id: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            (message as MutableState<String?>).value = "没有可以打开此媒体的应用"
        }
    }
}
