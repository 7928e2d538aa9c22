package app.comments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.account.loadMoreCommentsButtonContent
import lorvenix.core.MainApi
import kotlinx.coroutines.CoroutineScope

class AttachmentListItem(
    private val articleId: Int,
    private val itemKind: Int,
    private val scope: CoroutineScope,
    private val removeState: MutableState<Boolean>,
    private val itemState: MutableState<*>,
    private val expandedState: MutableState<*>,
    private val saveState: MutableState<*>,
    private val scrollState: MutableIntState,
    private val repository: MainApi,
) {
    /**
     * itemKind 0, 1 and any other value map to LaunchIfReady codes 0, 1 and 3 respectively, each
     * paired with a different label.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        when (itemKind) {
            0 -> {
                // The button stays disabled while the action is running.
                val enabled = !removeState.value
                // remember keeps one LaunchIfReady across recompositions and builds a new one only
                // when one of the listed keys changes. expandedState and saveState are not among
                // those keys.
                val onClick = remember(removeState, itemState, scrollState, scope, repository, articleId) {
                    LaunchIfReady(articleId, 0, scope, removeState, itemState, expandedState, saveState, scrollState, repository)
                }
                Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled) {
                    // The label is given removeState, so it is recomposed whenever that flag
                    // changes.
                    loadMoreCommentsButtonContent(removeState.value)
                }
            }

            1 -> {
                val enabled = !removeState.value
                val onClick = remember(removeState, itemState, scrollState, scope, repository, articleId) {
                    LaunchIfReady(articleId, 1, scope, removeState, itemState, expandedState, saveState, scrollState, repository)
                }
                Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled) {
                    loadMoreCommentsButtonContent(removeState.value)
                }
            }

            else -> {
                val enabled = !removeState.value
                val onClick = remember(removeState, itemState, scrollState, scope, repository, articleId) {
                    // The else branch passes code 3, not 2, to LaunchIfReady.
                    LaunchIfReady(articleId, 3, scope, removeState, itemState, expandedState, saveState, scrollState, repository)
                }
                Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled) {
                    loadMoreCommentsButtonContent(removeState.value)
                }
            }
        }
    }
}
