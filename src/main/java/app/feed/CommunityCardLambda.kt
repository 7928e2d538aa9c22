/*
 * Draws a community entry with one class whose kind picks the role. Kind 0 lays out a title, a
 * muted subtitle and a row of two buttons. Any other kind wraps a fresh kind-0 instance, built
 * from the same callbacks and Boolean state, in a padded full-width card. The first button calls
 * onOpen directly, while the second goes through a remembered CommunityButtonClick that receives
 * onAction and the shared state.
 */
package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Public community card: kind 0 renders the card body, any other kind renders the card
 * itself as a list item.
 */
class CommunityCardLambda(
    private val onOpen: () -> Unit,
    private val onAction: Function1<*, *>,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text("公开社区", style = MaterialTheme.typography.titleLarge)
                    Text("浏览朋友动态、文章和视频", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = onOpen, content = FeedComposables.communityPrimaryButton)
                        // The click object is remembered with onAction as its only key, so it is
                        // rebuilt only when that function instance changes and is reused across
                        // every other recomposition.
                        Button(
                            onClick = remember(onAction) { CommunityButtonClick(onAction, state, 0) },
                            content = FeedComposables.communitySecondaryButton,
                        )
                    }
                }
            }
            else -> {
                Card(
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    content = { CommunityCardLambda(onOpen, onAction, state, 0)() },
                )
            }
        }
    }
}
