/*
 * Renders one field of a search-result message as header content, with the field chosen by mode.
 * It must be called from a composable context.
 */
package app.feed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util.AvatarImage
import java.util.Locale
import lorvenix.core.GlobalSearchMessage

/** Shows the session title (mode 0), the sender's name (mode 1) or the sender's avatar (other modes). */
class SessionHeaderContent(private val sessionInfo: GlobalSearchMessage, private val mode: Int) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                val title = sessionInfo.title.orEmpty()
                Text(
                    text = if (title.isBlank()) "会话 #${sessionInfo.sessionId}" else title,
                )
            }
            1 -> {
                var name = sessionInfo.displayName.orEmpty()
                if (name.isBlank()) {
                    // Capitalizes in the root locale, so "alice" becomes "Alice" whatever the
                    // device language.
                    name = sessionInfo.username.replaceFirstChar { it.uppercase(Locale.ROOT) }
                }
                Text(
                    text = name,
                    maxLines = 2,
                )
            }
            else -> AvatarImage(sessionInfo.avatarUrl ?: sessionInfo.fallbackAvatar)
        }
    }
}
