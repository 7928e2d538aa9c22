/*
 * Builds the content of one lazy-list row. Given an index, it takes that ChatMessage from
 * mediaItems and wraps a MessageCardContent holding the message plus every shared state holder,
 * scope and view model. Each row receives the same state objects, so a card writing to one of them
 * changes it for all rows.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.data.ChatApi
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function4

class MediaPageContent(
    val mediaItems: List<ChatMessage>,
    val copyTarget: MutableState<ChatMessage?>,
    val searchQuery: MutableState<String>,
    val sortOrder: MutableState<String>,
    val scope: CoroutineScope,
    val viewModel: ChatApi,
    val chatInfo: Conversation,
    val listState: androidx.compose.runtime.MutableIntState,
    val isLoading: MutableState<Boolean>,
    val isRefreshing: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val selection: MutableState<Int?>,
    val menuVisible: MutableState<Boolean>,
    val pendingDelete: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * The value next indexes mediaItems directly, so it must be within bounds; otherwise List.get
     * throws IndexOutOfBoundsException.
     */
    override fun invoke(col: LazyItemScope, next: Int, raw: Composer, raw2: Int) {
        val col2: Int
        val res: Composer
        col2 = raw2
        res = raw
        // When raw2 has none of the bits in 6, the composer is asked whether col changed,
        // recording 4 or 2. Likewise, when raw2 has none of the bits in 48, it records 32 or 16
        // for next.
        var num4: Int = if ((col2 and 6) == 0) {
            (if (res.changed(col)) 4 else 2) or col2
        } else {
            col2
        }
        if ((col2 and 48) == 0) {
            num4 = num4 or if (res.changed(next)) 32 else 16
        }
        // The first argument is false only when num4 masked with 147 equals exactly 146, e.g. col
        // and next recorded unchanged (2 and 16) with bit 128 set and bit 1 clear. When
        // shouldExecute returns false, skipToGroupEnd keeps the earlier output.
        if (res.shouldExecute((num4 and 147) != 146, num4 and 1)) {
            val item = this.mediaItems[next]
            res.startReplaceGroup(-529530112)
            s1.t3_2.c(
                androidx.compose.foundation.layout.c_2.a,
                null,
                null,
                null,
                d2.m_2.d(
                    -740701335,
                    MessageCardContent(
                        item,
                        this.copyTarget,
                        this.searchQuery,
                        this.sortOrder,
                        this.scope,
                        this.viewModel,
                        this.chatInfo,
                        this.listState,
                        this.isLoading,
                        this.isRefreshing,
                        this.errorMessage,
                        this.selection,
                        this.menuVisible,
                        this.pendingDelete
                    ),
                    res
                ),
                res,
                196614,
                30
            )
            // Closes the group opened by startReplaceGroup, which happens only on the executing
            // path.
            res.endReplaceGroup()
        } else {
            res.skipToGroupEnd()
        }
    }
}
