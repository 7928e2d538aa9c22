package app.chat

import androidx.compose.runtime.MutableState
import lorvenix.core.ArticleComment

/** A click on a comment's action; kind 3 makes [comment] the one being answered. */
class IndexedStateAction(val kind: Int, val comment: ArticleComment, val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = comment
    }
}
