/*
 * Renders the text shown inside a button row for a conversation, with type choosing between its
 * title, an action label or its unread count.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import lorvenix.core.Conversation

class ButtonLabelLambda(
    private val param: Conversation?,
    private val type: Int
) {

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Any type other than 0 or 1 falls to the unread count branch, so 2, 5 or -1 all show the
        // count.
        when (type) {
            0 -> {
                // param must be non-null here; a null conversation throws from the !! operator.
                val title = param!!.displayTitle
                Text(
                    text = title,
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                )
                return
            }
            1 -> {
                // This is the only case that accepts a null conversation, choosing the label by
                // whether one exists.
                val buttonText = if (param != null) "打开" else "发消息"
                Text(
                    text = buttonText
                )
                return
            }
            else -> {
                val countText = param!!.unreadCount.toString()
                Text(
                    text = countText
                )
                return
            }
        }
    }
}
