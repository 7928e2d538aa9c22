/*
 * Renders a post's comment panel as one column: the post text, then either a placeholder or a
 * comment list capped by a modifier built with 240, and finally a text field bound to inputText.
 * The list body is a CommentListItems instance held in the composer slot and rebuilt only when
 * scope, api, targetId or post change, so the other state holders it receives are captured once
 * rather than tracked as keys. Typing goes through a remembered StateSetterLambda that writes into
 * inputText. Each composer.W call is matched by composer.p(false) before the next one opens, and
 * the column ends with composer.p(true).
 */
package app.group

import androidx.compose.foundation.layout.FillElement
import app.profile2.ib_2
import lorvenix.core.GroupSpacePost
import lorvenix.core.MainApi
import s1.d3_2
import s1.h5_2

/** 评论区内容：帖子文本、评论列表与输入框。 */
class CommentListContent(
    val targetId: Int,
    val scope: kotlinx.coroutines.CoroutineScope,
    val inputText: androidx.compose.runtime.MutableState,
    val comments: androidx.compose.runtime.MutableState,
    val replyTarget: androidx.compose.runtime.MutableState,
    val sortOrder: androidx.compose.runtime.MutableState,
    val submitting: androidx.compose.runtime.MutableState,
    val listState: androidx.compose.runtime.MutableIntState,
    val post: GroupSpacePost,
    val api: MainApi,
) : kotlin.jvm.functions.Function2 {

    /**
     * When the low two bits of changedArg equal 2 and composer.B() returns true, only composer.R()
     * runs and nothing is emitted; otherwise the whole column is built. Both paths return Unit.
     */
    override fun i(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            // 竖直排列的布局节点
            val measurePolicy = c1.t_2.a(c1.i.g(8), h2.c_2.b0, composer, 6)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val modifier = h2.o_2.b
            val materialized = h2.a_2.c(modifier, composer)
            val nodeFactory = g3.j_2.b
            composer.Z()
            // composer.O picks between creating the node from nodeFactory and calling j0; the same
            // flag forces the key hash to be written below on the creating pass.
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.j0()
            }
            v1.b_2.A(g3.j_2.f, measurePolicy, composer)
            v1.b_2.A(g3.j_2.e, localMap, composer)
            val setCompositeKeyHash = g3.j_2.g
            // The hash is also rewritten whenever the stored slot differs from compositeKeyHash,
            // e.g. after the node moves to a new key.
            if (composer.O || composer.L() != compositeKeyHash) {
                mb.s0_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            v1.b_2.A(g3.j_2.d, materialized, composer)
            h5_2.b(post.text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            // comments.value is cast to List, so a value of any other type throws here; an empty
            // list shows the placeholder text instead of the list.
            val empty = (comments.value as List<*>).isEmpty()
            val emptyMarker = v1.k_2.a
            if (empty) {
                composer.W(568654734)
                h5_2.b("暂无评论", null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0,
                    0, null, composer, 6, 0, 131066)
                composer.p(false)
            } else {
                composer.W(568658679)
                val listModifier = androidx.compose.foundation.layout.c_2.g(modifier, 0.0f, 240, 1)
                val arrangement = c1.i.g(6)
                composer.W(-1224400529)
                val scopeChanged = composer.i(scope)
                val apiChanged = scopeChanged or composer.i(api)
                // targetId is compared by value through composer.e, while scope, api and post go
                // through composer.i. replyTarget, sortOrder, submitting, listState and comments
                // are not keys, so swapping those holder objects leaves the remembered
                // CommentListItems pointing at the old ones.
                val changed = apiChanged or composer.e(targetId) or composer.i(post)
                var remembered = composer.L()
                // A slot equal to v1.k_2.a is treated as unfilled, so the first composition always
                // builds the list content even when no key changed.
                if (changed || remembered == emptyMarker) {
                    val items = CommentListItems(targetId, scope, comments, replyTarget, sortOrder, submitting, listState, post, api)
                    composer.g0(items)
                    remembered = items
                }
                val content = remembered as kotlin.jvm.functions.Function1
                composer.p(false)
                ib_2.a(24582, 494, arrangement, null, null, content, null, listModifier, composer, null, null, false)
                composer.p(false)
            }
            // A null inputText.value is passed on to d3_2.a unchanged.
            val value = inputText.value as String?
            val fill: FillElement = androidx.compose.foundation.layout.c_2.a
            composer.W(5004770)
            val inputChanged = composer.g(inputText)
            var rememberedChange = composer.L()
            // Only a change of the inputText holder itself rebuilds the setter; edits to its value
            // reuse the remembered lambda.
            if (inputChanged || rememberedChange == emptyMarker) {
                rememberedChange = StateSetterLambda(inputText, 15)
                composer.g0(rememberedChange)
            }
            val onValueChange = rememberedChange as kotlin.jvm.functions.Function1
            composer.p(false)
            d3_2.a(value, onValueChange, fill, false, null, CommentComposableSingletons.inputLabel, null, null, null, null, null, true, 0, 0, null, null, composer,
                1573248, 12582912, 8257464)
            // Unlike the inner groups, which close with false, the column itself closes with true
            // after the post text, list or placeholder, and the input field.
            composer.p(true)
        }
        return Unit
    }
}
