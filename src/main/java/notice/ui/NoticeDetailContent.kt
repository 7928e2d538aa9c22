/*
 * Draws one part of a notice's list entry or detail view for a single announcement, and kind
 * chooses the part. Kind 0 is a header row with an optional pin icon and the title. Kind 1 is the
 * body clipped to two lines, kind 2 is an unread marker, and kind 3 is the title alone. Any other
 * kind is a column with the full body and, when present, the publication text. Both title branches
 * replace a blank title with the same fixed label.
 */
package notice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import lorvenix.core.SiteAnnouncement
import bridge.Column
import bridge.Icon
import bridge.Row
import bridge.Text
import bridge.colorScheme

class NoticeDetailContent(
    val selectedNotice: SiteAnnouncement,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, n: Int) {
        // Trace: n 2 masks to 2 and skips while the composer is skipping; n 3 and n 0 mask to 3
        // and 0 and always draw.
        if ((n and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            composer = composer
                        ) {
                            Text(
                                text = this.selectedNotice.body,
                                composer = composer, n = 0
                            )
                            val dateText = selectedNotice.publishedAt
                            // publishedAt may be null, and a null, empty or whitespace-only value
                            // drops the date line, leaving the column with just the body.
                            if (dateText != null && !dateText.isBlank()) {
                                Text(
                                    text = dateText,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.labelSmall,
                                    composer = composer, n = 0
                                )
                            }
                        }
                    } else {
                        val annTitle = selectedNotice.title
                        Text(
                            text = if (annTitle.isBlank()) "系统公告" else annTitle,
                            composer = composer, n = 0
                        )
                    }
                } else if (selectedNotice.isRead != true) {
                    // Reached only for kind 2. The marker shows when isRead is false or null, so
                    // an unknown read state counts as unread. Nothing is drawn once isRead is
                    // true.
                    Text(
                        text = "未读",
                        color = colorScheme(composer).primary,
                        composer = composer, n = 6
                    )
                }
            } else {
                Text(
                    text = selectedNotice.body,
                    maxLines = 2,
                    composer = composer, n = 0
                )
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
                composer = composer
            ) {
                // Unpinned notices get no icon, so their row starts directly with the title.
                if (selectedNotice.isPinned) {
                    Icon(
                        imageVector = Icons.Filled.PushPin,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                        composer = composer, n = 48
                    )
                }
                val annTitle = selectedNotice.title
                Text(
                    text = if (annTitle.isBlank()) "系统公告" else annTitle,
                    composer = composer, n = 0
                )
            }
        }
    }
}
