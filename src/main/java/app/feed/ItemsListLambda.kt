/*
 * Supplies the per-index content of a lazy list. Three untyped fields hold the handlers or states,
 * and kind decides at render time what they are cast to. Kind 0 shows clickable discovery cards,
 * kind 1 shows profile entries in a section card, and every other kind shows clickable list rows.
 * Click actions are remembered, so recomposing an unchanged row reuses the same action.
 */
package app.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ContentBlocks
import app.comments.SectionCardContent
import lorvenix.core.DiscoveryFeedItem
import app.core.ProfileEntry
import app.entries.ListEntry
import app.entries.ListEntryPart
import app.profile.ProfileEntryContent

/**
 * Item content for lazy lists: kind 0 renders discovery feed cards, kind 1 profile entries
 * and any other kind clickable list entries.
 */
class ItemsListLambda {
    /**
     * kind fixes which runtime types the other fields must hold. A mismatch shows up as a
     * ClassCastException while rendering, not at construction.
     */
    private val kind: Int
    private val items: List<*>
    private val primary: Any?
    private val secondary: Any?
    private val extra: Any?

    constructor(
        items: List<*>,
        primary: Function1<*, *>,
        secondary: Function1<*, *>,
        extra: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.items = items
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    /**
     * This constructor always produces kind 1, whose branch casts all three stored values to
     * MutableState. Here extra is the first state, and it is also passed first to
     * ProfileEntryContent.
     */
    constructor(
        items: List<*>,
        extra: MutableState<*>,
        primary: MutableState<*>,
        secondary: MutableState<*>,
    ) {
        this.kind = 1
        this.items = items
        this.extra = extra
        this.primary = primary
        this.secondary = secondary
    }

    @Composable
    operator fun invoke(index: Int) {
        when (kind) {
            0 -> {
                val state = extra as MutableState<*>
                val secondHandler = secondary as Function1<*, *>
                val firstHandler = primary as Function1<*, *>
                // The index comes from the lazy list. An index outside the range of items throws,
                // and the element must be a DiscoveryFeedItem.
                val item = items[index] as DiscoveryFeedItem
                val cardModifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 3.dp)
                    .fillMaxWidth()
                // The keys include the item, so an index that later shows a different item gets a
                // fresh click action instead of one bound to the old item.
                val onClick = remember(item, firstHandler, secondHandler, state) {
                    FeedClickAction(item, firstHandler, secondHandler, state)
                }
                Card(
                    modifier = cardModifier.clickable(onClick = onClick),
                    content = { ContentBlocks(6, item)() },
                )
            }
            1 -> {
                val entry = items[index] as ProfileEntry
                SectionCardContent {
                    ProfileEntryContent(
                        entry,
                        extra as MutableState<*>,
                        primary as MutableState<*>,
                        secondary as MutableState<*>,
                        1,
                    )()
                }
            }
            else -> {
                val thirdHandler = extra as Function1<*, *>
                val secondHandler = secondary as Function1<*, *>
                val firstHandler = primary as Function1<*, *>
                // Every kind other than 0 and 1 lands here. Unlike kind 0, this branch treats
                // extra as a third handler, which it passes to the click action along with the
                // code 3.
                val entry = items[index] as ListEntry
                val onClick = remember(entry, firstHandler, secondHandler, thirdHandler) {
                    FeedClickAction(entry, firstHandler, secondHandler, thirdHandler, 3)
                }
                // The headline, supporting and leading slots each render the same entry through
                // ListEntryPart, selected by 0, 1 and 2.
                ListItem(
                    headlineContent = { ListEntryPart(entry, 0)() },
                    modifier = Modifier.clickable(onClick = onClick),
                    supportingContent = { ListEntryPart(entry, 1)() },
                    leadingContent = { ListEntryPart(entry, 2)() },
                )
            }
        }
    }
}
