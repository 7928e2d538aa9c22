package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contents of the chat's buttons and fields. */
object ChatComposables {
    /** The button that drops the message being replied to. */
    @JvmField
    val cancelReplyIcon: @Composable RowScope.() -> Unit = { Icon(Icons.Filled.Close, "取消回复") }

    /** The label of a text field bound to a connection. */
    @JvmField
    val fieldLabel: @Composable () -> Unit = { Text("地址") }
}
