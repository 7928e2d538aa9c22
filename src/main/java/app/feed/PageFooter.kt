/*
 * Draws one of three lazy-list items chosen by caseId and hands the shared state holders and
 * repository on to handler objects that are remembered across recompositions. collapsed is read as
 * Boolean in cases 0 and default but as String in case 1, so each instance depends on the holder's
 * contents matching its case. The secondary constructor defaults to case 1.
 */
package app.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lorvenix.core.MainApi
import app.shared.FieldActionContent
import app.shared.ValueChangeHandler
import kotlinx.coroutines.CoroutineScope
import s1.d3_2
import s1.p3_2
import s1.t3_2

// caseId selects which list item this instance renders.
class PageFooter(
    val caseId: Int,
    val scope: CoroutineScope,
    val collapsed: MutableState<Any?>,
    val query: MutableState<Any?>,
    val items: MutableState<Any?>,
    val selectedId: MutableState<Any?>,
    val hasMore: MutableState<Any?>,
    val repository: MainApi,
) {
    /**
     * Fixes caseId to 1, the text-field case.
     */
    constructor(
        scope: CoroutineScope,
        collapsed: MutableState<Any?>,
        query: MutableState<Any?>,
        items: MutableState<Any?>,
        selectedId: MutableState<Any?>,
        hasMore: MutableState<Any?>,
        repository: MainApi,
    ) : this(1, scope, collapsed, query, items, selectedId, hasMore, repository)

    @Composable
    operator fun LazyItemScope.invoke() {
        when (caseId) {
            0 -> {
                // Keyed on scope and repository only, so the handler keeps the holders it captured
                // at first composition.
                val onClick = remember(scope, repository) {
                    ItemClickHandler(0, scope, collapsed, query, items, selectedId, hasMore, repository)
                }
                t3_2.h(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !(collapsed.value as Boolean),
                ) {
                    HeaderContent(collapsed, 3)
                }
            }
            1 -> {
                val onValueChange = remember(collapsed) { ValueChangeHandler(collapsed, query, 4) }
                d3_2.a(
                    collapsed.value as String,
                    onValueChange,
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    false,
                    null,
                    FriendListSections.fieldLabel,
                    null,
                    { FieldActionContent(scope, collapsed, query, items, selectedId, hasMore, repository) },
                    null,
                    null,
                    null,
                    true,
                    0,
                    0,
                    null,
                    null,
                )
            }
            else -> Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                // A true value shows p3_2.a in place of the button.
                if (collapsed.value as Boolean) {
                    p3_2.a(Modifier.size(22.dp), strokeWidth = 2.dp)
                } else {
                    // Remembered only inside this branch, so when collapsed turns true the handler
                    // leaves composition and a new one is built when the button comes back.
                    val onClick = remember(scope, repository) {
                        FooterClickHandler(scope, collapsed, query, items, selectedId, hasMore, repository)
                    }
                    t3_2.g(onClick = onClick, content = FriendListSections.actionButtonLabel)
                }
            }
        }
    }
}
