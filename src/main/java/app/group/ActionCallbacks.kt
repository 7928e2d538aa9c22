/*
 * Turns one untyped argument into a panel action chosen by kind. A LazyListScope gets rows built
 * from the list held in state. An id or item closes the dialog and is forwarded to onResult. A
 * list of scan results yields the first usable value, or a notice is written to state. The same
 * state object therefore holds a list, a Boolean or a String, depending on kind.
 */
package app.group

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import lorvenix.core.NotificationItem
import app.chat.CacheKeyMapper
import app.chat.IndexedItemLambda
import app.chat.ItemListContent
import app.common.IndexedKeyLambda
import app.dialog.DialogItem

/**
 * 面板里的单参数回调。
 * kind 0：LazyColumn 的列表内容，按 state 中的列表逐项渲染；
 * kind 1–4：关闭弹窗（state = false）后把所选项交给 onResult；
 * kind 5：取识别结果中第一个非空的二维码内容，没有时把提示写入 state。
 */
class ActionCallbacks(
    val onResult: (Any?) -> Unit,
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Two-argument form used for the list case; it always sets kind 0.
     */
    constructor(state: MutableState<Any?>, onResult: (Any?) -> Unit) : this(onResult, state, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                // The list is read once per call, so the row count and the key and content lambdas
                // all share this snapshot.
                val value = state.value as List<*>
                val keyMapper = CacheKeyMapper(17)
                lazyListScope.items(
                    value.size,
                    IndexedKeyLambda(18, keyMapper, value),
                    ItemListContent(15, value),
                    composableLambdaInstance(-632812321, true, IndexedItemLambda(value, onResult, 3))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            1, 2 -> {
                val descriptorId = p1 as Int
                // The flag is cleared before onResult runs, so if the callback writes state again,
                // its write is the one that stays.
                state.value = false
                onResult(descriptorId)
            }
            3 -> {
                val item = p1 as DialogItem
                state.value = false
                onResult(item)
            }
            4 -> {
                val item = p1 as NotificationItem
                state.value = false
                onResult(item)
            }
            else -> {
                // Elements whose derived value is null or empty after trimming map to null and are
                // skipped; for values [null, "  ", " abc "] the result is "abc". An empty list
                // gives null and takes the notice path below.
                val result = (p1 as List<*>).firstNotNullOfOrNull { barcode ->
                    (barcode as lc.a_2).a.t()?.trim()?.takeIf { it.isNotEmpty() }
                }
                if (result != null) {
                    onResult(result)
                } else {
                    state.value = "图片中没有识别到二维码"
                }
            }
        }
    }
}
