/*
 * Provides ready-made composable lambdas that fill button and list-item content slots. Most are
 * RowScope lambdas that draw one fixed Chinese text label. CALL_HISTORY and LOADING_INDICATOR are
 * LazyItemScope lambdas for list items. Because each is a val, callers reuse the same lambda
 * instance on every composition instead of building a new one.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ActionButtonContent {
    @JvmField
    val CLOSE: @Composable RowScope.() -> Unit = {
        Text("关闭")
    }

    @JvmField
    val REFRESH: @Composable RowScope.() -> Unit = {
        Text("刷新")
    }

    /**
     * fillMaxWidth makes the label take the full width of the row that hosts this slot.
     */
    @JvmField
    val SCHEDULE_SEND: @Composable RowScope.() -> Unit = {
        Text(text = "定时发送", modifier = Modifier.fillMaxWidth())
    }

    /**
     * Draws the same label as CLOSE but is a separate lambda instance, so callers can tell the two
     * apart by reference.
     */
    @JvmField
    val CLOSE_SECONDARY: @Composable RowScope.() -> Unit = {
        Text("关闭")
    }

    @JvmField
    val CLOSE_TERTIARY: @Composable RowScope.() -> Unit = {
        Text("关闭")
    }

    @JvmField
    val CANCEL: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    @JvmField
    val EDIT: @Composable RowScope.() -> Unit = {
        Text("编辑")
    }

    /**
     * Typography and color are read from MaterialTheme while composing, so the header follows
     * whatever theme wraps the list.
     */
    @JvmField
    val CALL_HISTORY: @Composable LazyItemScope.() -> Unit = {
        val textStyle = MaterialTheme.typography.labelLarge
        val color = MaterialTheme.colorScheme.onSurfaceVariant
        Text(
            text = "通话记录",
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
            color = color,
            style = textStyle
        )
    }

    @JvmField
    val SEND_CURRENT_LOCATION: @Composable RowScope.() -> Unit = {
        Text(
            text = "发送当前位置",
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * No progress value is passed, so the bar is indeterminate. It animates until the item leaves
     * the list.
     */
    @JvmField
    val LOADING_INDICATOR: @Composable LazyItemScope.() -> Unit = {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth()
        )
    }

    @JvmField
    val ACCEPT_CALL: @Composable RowScope.() -> Unit = {
        Text("接听")
    }

    @JvmField
    val OPEN_VIDEO: @Composable RowScope.() -> Unit = {
        Text("打开视频")
    }

    @JvmField
    val RETRY: @Composable RowScope.() -> Unit = {
        Text("重试")
    }
}
