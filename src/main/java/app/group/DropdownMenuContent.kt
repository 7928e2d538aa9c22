/*
 * Renders the entries of a post's dropdown menu inside a column and builds the click handler for
 * each entry. When selectedId matches the post's userId, two entries for the post's author are
 * shown, and each has an action built from the post and the shared state holders. When expanded is
 * true, one more entry is shown, and its handler receives the coroutine scope, the API, kind and
 * most of the state holders. Each handler is cached in the composer and rebuilt only when one of
 * its compared keys changes, so recomposition reuses the same lambda instance.
 */
package app.group

import app.chat.MediaActionLambda
import app.chat.ViewActionLambda
import androidx.compose.foundation.layout.ColumnScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi

class DropdownMenuContent(
    val group: GroupSpacePost,
    val selectedId: Int?,
    val query: MutableState<*>,
    val sortOrder: MutableState<*>,
    val expanded: Boolean,
    val scope: CoroutineScope,
    val api: MainApi,
    val kind: Int,
    val items: MutableState<*>,
    val selection: MutableState<*>,
    val anchor: MutableState<*>,
    val callback: MutableState<*>,
    val dialog: MutableState<*>,
    val message: MutableState<*>,
    val progress: MutableState<*>,
    val visible: MutableState<*>,
    val enabled: MutableState<*>,
    val onSelect: MutableState<*>,
    val filter: MutableState<*>,
    val pageIndex: MutableState<*>,
    val totalCount: MutableState<*>,
    val hasMore: MutableState<*>,
    val cursor: MutableState<*>,
    val mode: MutableState<*>,
    val owner: MutableState<*>,
    val onDone: androidx.compose.runtime.MutableIntState,
    val session: MutableState<*>,
    val failure: MutableState<*>,
    val success: MutableState<*>,
    val refreshing: MutableState<*>,
    val extra: MutableState<*>
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only when changed masked with 0x11 equals 16 and the composer
        // reports skipping. For example, changed = 16 skips while the composer is skipping, and
        // changed = 17 or 0 always runs the body.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1108814252)
            val post = group
            val userId = post.userId
            // Composer.Empty is what rememberedValue returns for a slot that was never written, so
            // comparing against it detects the first composition.
            val empty = Composer.Empty
            // Items that are only offered to the author of the post
            if (selectedId != null && userId == selectedId) {
                val firstText = ComposableSingletons.authorFirstItemText
                composer.startReplaceGroup(-1224400529)
                // Boolean or is evaluated eagerly, so every changed check runs and records its
                // current value even when an earlier one is already true.
                val firstChanged = composer.changedInstance(post) or composer.changed(query) or composer.changed(sortOrder)
                var firstAction = composer.rememberedValue()
                // The handler is rebuilt on first composition or when the post, query or sortOrder
                // instance differs from the last composition; otherwise the stored lambda is
                // reused.
                if (firstChanged || firstAction === empty) {
                    val action = MediaActionLambda(group, enabled, onSelect, query, sortOrder)
                    composer.updateRememberedValue(action)
                    firstAction = action
                }
                val onFirstClick = firstAction as () -> Unit
                // Each replace group opened around the remembered value is closed before the menu
                // entry is emitted, which keeps start and end calls balanced.
                composer.end(false)
                s1.l_2.b(firstText, onFirstClick, null, false, null, null, composer, 6, 508)
                val secondText = ComposableSingletons.authorSecondItemText
                composer.startReplaceGroup(-1746271574)
                // This second handler is keyed on the post alone, so changes to query or sortOrder
                // do not rebuild it.
                val secondChanged = composer.changedInstance(post)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === empty) {
                    secondAction = ViewActionLambda(post, enabled, filter, 7)
                    composer.updateRememberedValue(secondAction)
                }
                val onSecondClick = secondAction as () -> Unit
                composer.end(false)
                s1.l_2.b(secondText, onSecondClick, null, false, null, null, composer, 6, 508)
            }
            // Closes the group opened at the start of the else branch, before the expanded section
            // opens a group of its own.
            composer.end(false)
            if (expanded) {
                val text = d2.m_2.d(-371320719, PostMenuText(post, 1), composer)
                composer.startReplaceGroup(-1224400529)
                // Scope, api and kind are compared first and then combined with the post and the
                // listed state holders; a change in any of them replaces the remembered handler.
                val keysChanged = composer.changedInstance(scope) or composer.changedInstance(api) or composer.changed(kind)
                val actionChanged = composer.changedInstance(post) or keysChanged or composer.changed(items) or
                    composer.changed(selection) or composer.changed(anchor) or composer.changed(callback) or
                    composer.changed(dialog) or composer.changed(message) or composer.changed(progress) or
                    composer.changed(visible)
                var postAction = composer.rememberedValue()
                if (actionChanged || postAction === empty) {
                    // The handler captures the scope, API, kind, post and the state holders it
                    // reads and writes when the entry is clicked.
                    val action = HandlePostAction(
                        scope, enabled, pageIndex, api, kind, group, totalCount, hasMore, cursor, mode, owner,
                        onDone, session, failure, success, items, selection, anchor, refreshing, callback, dialog,
                        message, progress, visible, extra
                    )
                    composer.updateRememberedValue(action)
                    postAction = action
                }
                val onPostClick = postAction as () -> Unit
                composer.end(false)
                s1.l_2.b(text, onPostClick, null, false, null, null, composer, 6, 508)
            }
        }
    }
}
