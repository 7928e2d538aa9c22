/*
 * Renders one row of a lazy list for the item at a given index, choosing by the fixed integer
 * variant both the type the item is cast to and the composables that draw it. Every branch follows
 * the same path: cast the item, open an outer replaceable group, remember a click handler inside
 * an inner group keyed on the callback and the item, attach it through a clickable modifier, draw
 * the row, and close the outer group. The remembered handler is rebuilt only when the callback or
 * item changes between recompositions, so most recompositions reuse the same lambda instance.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.comments.IntegerCallbackAction
import app.group.IntegerCallbackAction as GroupCallbackAction
import lorvenix.core.Article
import lorvenix.core.Conversation
import lorvenix.core.FriendRequestInfo
import lorvenix.core.GlobalSearchGroup
import lorvenix.core.GlobalSearchMessage
import lorvenix.core.Group
import lorvenix.core.GroupActivityItem
import lorvenix.core.GroupMember
import lorvenix.core.NearbyGroup
import lorvenix.core.VideoItem

/**
 * Content of one lazy list row. [variant] selects the item type read from [items];
 * clicking the row hands the item to [onItemClick].
 */
@Suppress("UNCHECKED_CAST")
class ItemListContent(
    val items: List<Any>,
    val onItemClick: (Any) -> Unit,
    val variant: Int
) : Function4<LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Invoked by the lazy list for each visible row with the row index and the active Composer;
     * the trailing changed argument is not read, so no branch skips work based on it.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The variant is a constructor value, so a given instance always takes the same branch;
        // any variant outside 0 to 9, negative values included, falls through to the Article
        // branch.
        when (variant) {
            0 -> {
                // Throws ClassCastException if the list holds another type at this index, and
                // IndexOutOfBoundsException if the index is outside the list.
                val item = items[index] as SharedMediaItem
                // Each branch opens its own outer group with a distinct key and must close it with
                // the endReplaceableGroup at its end; an unbalanced start and end corrupts the
                // composition's group structure.
                composer.startReplaceableGroup(-1373105904)
                // Every branch uses this same inner group key just around the remembered handler,
                // so the remember slot sits at a stable position inside its outer group.
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                // The non-short-circuit or makes both changed calls run every time; each call
                // reads and writes its own slot, so skipping the second would shift the slot
                // positions between compositions.
                val inval = composer.changed(cb) or composer.changed(item)
                // On first composition this returns Composer.Empty, which forces the handler to be
                // built below.
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    // The lambda captures the current callback and item, so it must be replaced
                    // whenever either changes or clicks would reach a stale callback or item.
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                // Closes the inner group before the handler is used, keeping the remembered slot
                // isolated from the ListItem content that follows.
                composer.endReplaceableGroup()
                // The unchecked cast is why the class suppresses UNCHECKED_CAST; the remembered
                // value is only ever a handler stored by the block above.
                val click = handler as () -> Unit
                val modifier = Modifier.clickable(onClick = click)
                // The same item is passed to one content composable three times with 0, 1 and 2,
                // one per ListItem slot.
                androidx.compose.material3.ListItem(
                    headlineContent = { SharedMediaItemContent(item, 0) },
                    modifier = modifier,
                    supportingContent = { SharedMediaItemContent(item, 1) },
                    leadingContent = { SharedMediaItemContent(item, 2) }
                )
                composer.endReplaceableGroup()
            }
            1 -> {
                val item = items[index] as FriendRequestInfo
                composer.startReplaceableGroup(-1579421931)
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                // changedInstance compares by identity rather than equals, so an equal but newly
                // allocated FriendRequestInfo still rebuilds the handler.
                val inval = composer.changed(cb) or composer.changedInstance(item)
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    // The handler is built from the callback, the item and 0 and then cast to ()
                    // -> Unit below, so this type must be a no-argument function or the cast
                    // throws.
                    handler = IntegerCallbackAction(cb, item, 0)
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                val modifier = Modifier.clickable(onClick = click)
                androidx.compose.material3.ListItem(
                    headlineContent = { app.comments.ContentRenderer(item, 0) },
                    modifier = modifier,
                    supportingContent = { app.comments.ContentRenderer(item, 1) },
                    leadingContent = { app.comments.ContentRenderer(item, 2) }
                )
                composer.endReplaceableGroup()
            }
            2 -> {
                val item = items[index] as NearbyGroup
                composer.startReplaceableGroup(-1547854971)
                composer.startReplaceableGroup(-1633490746)
                // Here the item is checked before the callback; the order differs from most
                // branches but stays fixed within this branch, which is what keeps the slots
                // aligned.
                val inval = composer.changed(item)
                val cb = onItemClick
                val changed0 = inval or composer.changed(cb)
                var handler = composer.rememberedValue()
                if (changed0 || handler == Composer.Empty) {
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                val modifier = Modifier.clickable(onClick = click)
                androidx.compose.material3.ListItem(
                    headlineContent = { app.comments.GroupHeaderContent(item, 0) },
                    modifier = modifier,
                    supportingContent = { app.comments.GroupHeaderContent(item, 1) },
                    leadingContent = { app.comments.GroupHeaderContent(item, 2) }
                )
                composer.endReplaceableGroup()
            }
            3 -> {
                val item = items[index] as GroupMember
                composer.startReplaceableGroup(-858431914)
                // A row counts as enabled only for a positive memberRole: a role of 0 or below
                // leaves the row visible but ignores clicks, while a role of 2 makes it clickable.
                val isAdmin = item.memberRole > 0
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                val inval = composer.changed(cb) or composer.changed(item)
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    // Uses the app.group type imported under an alias, which is distinct from the
                    // app.comments type of the same name used in variant 1.
                    handler = GroupCallbackAction(cb, item, 0)
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                // The handler is still remembered and updated even when clicks are disabled, so
                // enabling later needs no extra rebuild step.
                val modifier = Modifier.clickable(enabled = isAdmin, onClick = click)
                androidx.compose.material3.ListItem(
                    headlineContent = { app.group.SettingsLabelContent(item, 0) },
                    modifier = modifier,
                    supportingContent = { app.group.SettingsLabelContent(item, 1) },
                    leadingContent = { app.group.SettingsLabelContent(item, 2) }
                )
                composer.endReplaceableGroup()
            }
            4 -> {
                val item = items[index] as GlobalSearchMessage
                composer.startReplaceableGroup(1023640038)
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                val inval = composer.changed(cb) or composer.changed(item)
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                val modifier = Modifier.clickable(onClick = click)
                androidx.compose.material3.ListItem(
                    headlineContent = { app.feed.SessionHeaderContent(item, 0) },
                    modifier = modifier,
                    supportingContent = { app.feed.SessionHeaderContent(item, 1) },
                    leadingContent = { app.feed.SessionHeaderContent(item, 2) }
                )
                composer.endReplaceableGroup()
            }
            5 -> {
                val item = items[index] as Conversation
                composer.startReplaceableGroup(-1358958724)
                // Built before the inner group, so the full-width modifier is part of the outer
                // group only.
                val fillParent = Modifier.fillMaxWidth()
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                val inval = composer.changed(cb) or composer.changed(item)
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                // The click target here is the full-width Box rather than the ListItem itself, so
                // the whole row width responds to taps.
                val modifier = fillParent.clickable(onClick = click)
                androidx.compose.foundation.layout.Box(modifier = modifier) {
                    // This branch fills four slots with indices 2 to 5, including trailing
                    // content, unlike the three-slot branches that use 0 to 2.
                    androidx.compose.material3.ListItem(
                        headlineContent = { ConversationItemContent(item, 2) },
                        supportingContent = { ConversationItemContent(item, 3) },
                        leadingContent = { ConversationItemContent(item, 4) },
                        trailingContent = { ConversationItemContent(item, 5) }
                    )
                }
                composer.endReplaceableGroup()
            }
            6 -> {
                val item = items[index] as GlobalSearchGroup
                composer.startReplaceableGroup(967627268)
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                val inval = composer.changed(cb) or composer.changed(item)
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                val modifier = Modifier.clickable(onClick = click)
                androidx.compose.material3.ListItem(
                    headlineContent = { app.feed.TitleComposable(item, 0) },
                    modifier = modifier,
                    supportingContent = { app.feed.TitleComposable(item, 1) },
                    leadingContent = { app.feed.TitleComposable(item, 2) }
                )
                composer.endReplaceableGroup()
            }
            7 -> {
                val item = items[index] as Group
                composer.startReplaceableGroup(340727206)
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                val inval = composer.changed(cb) or composer.changed(item)
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                val modifier = Modifier.clickable(onClick = click)
                androidx.compose.material3.ListItem(
                    headlineContent = { app.feed.PostSection(item, 0) },
                    modifier = modifier,
                    supportingContent = { app.feed.PostSection(item, 1) },
                    leadingContent = { app.feed.PostSection(item, 2) }
                )
                composer.endReplaceableGroup()
            }
            8 -> {
                val item = items[index] as GroupActivityItem
                composer.startReplaceableGroup(1497447484)
                composer.startReplaceableGroup(-1633490746)
                // Identity comparison again, so a new GroupActivityItem instance rebuilds the
                // handler even if it is equal to the previous one.
                val inval = composer.changedInstance(item)
                val cb = onItemClick
                val changed0 = inval or composer.changed(cb)
                var handler = composer.rememberedValue()
                if (changed0 || handler == Composer.Empty) {
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                val modifier = Modifier.clickable(onClick = click)
                androidx.compose.material3.ListItem(
                    headlineContent = { app.feed.GroupActivityContent(item, 0) },
                    modifier = modifier,
                    supportingContent = { app.feed.GroupActivityContent(item, 1) },
                    leadingContent = { app.feed.GroupActivityContent(item, 2) }
                )
                composer.endReplaceableGroup()
            }
            9 -> {
                val item = items[index] as VideoItem
                composer.startReplaceableGroup(716241842)
                // Padding is applied before fillMaxWidth and before clickable, so the card fills
                // the width left after 16 dp on each side and the 4 dp vertical margins stay
                // outside the tap area.
                val padModifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).fillMaxWidth()
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                val inval = composer.changed(cb) or composer.changed(item)
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                val modifier = padModifier.clickable(onClick = click)
                // The only branch drawing a Card instead of a ListItem; a single content call with
                // 0 supplies the whole card body.
                androidx.compose.material3.Card(
                    modifier = modifier,
                    content = { app.feed.VideoCardContent(item, 0) }
                )
                composer.endReplaceableGroup()
            }
            else -> {
                // Reached for every variant not matched above, so a caller using an unknown
                // variant with a non-Article list gets a ClassCastException here.
                val item = items[index] as Article
                composer.startReplaceableGroup(-355534842)
                val fillParent = Modifier.fillMaxWidth()
                composer.startReplaceableGroup(-1633490746)
                val cb = onItemClick
                // The callback is compared by equals and the Article by identity, matching the
                // other identity-checked branches.
                val inval = composer.changed(cb) or composer.changedInstance(item)
                var handler = composer.rememberedValue()
                if (inval || handler == Composer.Empty) {
                    handler = { cb(item) }
                    composer.updateRememberedValue(handler)
                }
                composer.endReplaceableGroup()
                val click = handler as () -> Unit
                val modifier = fillParent.clickable(onClick = click)
                // Instead of a ListItem, the clickable full-width modifier goes to a different
                // composable whose content slot renders the article with index 1.
                app.util.AvatarImage(modifier) { app.comments.ArticleSectionContent2(item, 1) }
                // Closes the outer group opened at the start of this branch, restoring balance
                // before invoke returns.
                composer.endReplaceableGroup()
            }
        }
    }
}
