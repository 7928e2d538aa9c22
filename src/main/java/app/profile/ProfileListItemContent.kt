/*
 * Supplies the body of a lazy list item whose content comes from one of three
 * ProfileListComposables fields, chosen by index. Each call lays out one node with a modifier
 * built from c_2.a, 0f, 8f and 1. Inside it, the item shows p3_2.a while isLoading holds true, and
 * otherwise shows t3_2.g with a click handler and the matching content. The handler is a
 * ProfileListItemAction built from a branch index and every state holder passed in. It is rebuilt
 * when listState, coroutineScope or api trigger it; otherwise the value from composer.L() is used.
 */
package app.profile

import lorvenix.core.MainApi
import app.profile2.ComposeHelpers
import app.profile2.getBooleanState
import s1.p3_2
import s1.t3_2

/**
 * index picks one of three branches: 0, 1, or anything else, so 2 and 5 produce the same output.
 * Of the other fifteen constructor values, this class reads isLoading and hands listState,
 * coroutineScope and api to composer checks. All fifteen are forwarded unchanged, in this same
 * order, to ProfileListItemAction.
 */
class ProfileListItemContent(
    val index: Int,
    val coroutineScope: kotlinx.coroutines.CoroutineScope,
    val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    val itemState: androidx.compose.runtime.MutableState<*>,
    val hasMoreState: androidx.compose.runtime.MutableState<*>,
    val onLoadMore: androidx.compose.runtime.MutableState<*>,
    val onRetry: androidx.compose.runtime.MutableState<*>,
    val onOpen: androidx.compose.runtime.MutableState<*>,
    val onFilter: androidx.compose.runtime.MutableState<*>,
    val onSelect: androidx.compose.runtime.MutableState<*>,
    val listState: androidx.compose.runtime.MutableIntState,
    val pageState: androidx.compose.runtime.MutableIntState,
    val itemsState: androidx.compose.runtime.MutableIntState,
    val errorState: androidx.compose.runtime.MutableIntState,
    val refreshState: androidx.compose.runtime.MutableIntState,
    val api: MainApi,
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    /**
     * The three branches are copies that differ only in the integer keys passed to composer.W, the
     * index given to ProfileListItemAction, and the content field passed to t3_2.g. A change to
     * one layout must be repeated in the other two.
     */
    override fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int): kotlin.Unit {
        when (index) {
            0 -> {
                // The same mask rule holds in all three branches: only a changed value with bit 4
                // set and bit 0 clear, such as 16, reaches composer.B().
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.a, 0.0f, 8f, 1)
                    val measurePolicy = c1.p_2.d(h2.c_2.T, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = h2.a_2.c(modifier, composer)
                    val nodeFactory = g3.j_2.b
                    // From composer.Z() to the composer.p(true) at the end of the branch, each
                    // composer.W call is matched by exactly one composer.p(false). The loading
                    // path has one pair and the other path has two nested pairs, so the counts
                    // stay equal whichever path runs.
                    composer.Z()
                    // composer.O decides two steps. Here it chooses l(nodeFactory) over j0(), and
                    // below it forces the key-hash helper to run even when composer.L() already
                    // equals compositeKeyHash.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    // Three v1.b_2.A calls pass the measure policy, the local map and the
                    // materialized modifier with the keys f, e and d from g3.j_2. The modifier
                    // goes last, after the key-hash step.
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    // Example: with composer.O false and composer.L() returning the same value as
                    // the composer.P read above, the helper is skipped. Any difference, or O being
                    // true, calls it with the hash twice and the setter g3.j_2.g.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materializedModifier, composer)
                    // getBooleanState(isLoading) is read on every pass through this branch, so the
                    // item switches between p3_2.a and t3_2.g whenever that value differs between
                    // calls.
                    if (getBooleanState(isLoading)) {
                        composer.W(813443893)
                        // The loading path builds its first argument from h2.o_2.b and 22f, passes
                        // 2f, and ends with 390 and 26. It creates no click handler.
                        p3_2.a(androidx.compose.foundation.layout.c_2.k(h2.o_2.b, 22f), 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.p(false)
                    } else {
                        composer.W(813446985)
                        // The key -1224400529 is the same in all three branches. It wraps only the
                        // handler lookup, which ends at the p(false) just before t3_2.g.
                        composer.W(-1224400529)
                        // Non-short-circuit: every changed() call must run to keep the slot table in step
                        val invalid = composer.g(listState) or composer.i(coroutineScope) or composer.i(api)
                        var onClick = composer.L()
                        // The handler is rebuilt when any of the three checks returns true, or
                        // when composer.L() returns v1.k_2.a. Otherwise, the value that
                        // composer.L() returned is used as it is.
                        if (invalid || onClick == v1.k_2.a) {
                            val action = ProfileListItemAction(0, coroutineScope, isLoading, itemState, hasMoreState, onLoadMore, onRetry, onOpen, onFilter, onSelect, listState, pageState, itemsState, errorState, refreshState, api)
                            // The new action is handed to composer.g0 and also assigned to
                            // onClick, so this pass uses it without reading composer.L() again.
                            composer.g0(action)
                            onClick = action
                        }
                        // This p(false) closes the -1224400529 group before t3_2.g receives the
                        // handler. That call also takes several null and false arguments, the
                        // loadMoreArticlesContent field, and the constants 805306368 (0x30000000)
                        // and 510 (0x1FE).
                        composer.p(false)
                        // Only the kotlin.jvm.functions.Function0 type is checked at runtime because the type argument is
                        // erased. A stored value of any other class throws ClassCastException
                        // here.
                        @Suppress("UNCHECKED_CAST")
                        t3_2.g(onClick as kotlin.jvm.functions.Function0<kotlin.Unit>, null, false, null, null, null, null, ProfileListComposables.loadMoreArticlesContent, composer, 805306368, 510)
                        // Closes the 813446985 group opened at the start of this path, leaving
                        // only the node from composer.Z() open.
                        composer.p(false)
                    }
                    // p(true) ends the node begun by composer.Z(), whichever path ran.
                    composer.p(true)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.a, 0.0f, 8f, 1)
                    val measurePolicy = c1.p_2.d(h2.c_2.T, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = h2.a_2.c(modifier, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materializedModifier, composer)
                    if (getBooleanState(isLoading)) {
                        composer.W(-904403042)
                        p3_2.a(androidx.compose.foundation.layout.c_2.k(h2.o_2.b, 22f), 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.p(false)
                    } else {
                        composer.W(-904399950)
                        composer.W(-1224400529)
                        val invalid = composer.g(listState) or composer.i(coroutineScope) or composer.i(api)
                        var onClick = composer.L()
                        if (invalid || onClick == v1.k_2.a) {
                            // Here the hardcoded 1 matches the branch, so the action receives the
                            // same index this class was built with.
                            val action = ProfileListItemAction(1, coroutineScope, isLoading, itemState, hasMoreState, onLoadMore, onRetry, onOpen, onFilter, onSelect, listState, pageState, itemsState, errorState, refreshState, api)
                            composer.g0(action)
                            onClick = action
                        }
                        composer.p(false)
                        // This is the same call as in branch 0, except that the content is
                        // loadMoreWorksContent.
                        @Suppress("UNCHECKED_CAST")
                        t3_2.g(onClick as kotlin.jvm.functions.Function0<kotlin.Unit>, null, false, null, null, null, null, ProfileListComposables.loadMoreWorksContent, composer, 805306368, 510)
                        composer.p(false)
                    }
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.a, 0.0f, 8f, 1)
                    val measurePolicy = c1.p_2.d(h2.c_2.T, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = h2.a_2.c(modifier, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materializedModifier, composer)
                    if (getBooleanState(isLoading)) {
                        composer.W(635520446)
                        p3_2.a(androidx.compose.foundation.layout.c_2.k(h2.o_2.b, 22f), 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.p(false)
                    } else {
                        composer.W(635523538)
                        composer.W(-1224400529)
                        val invalid = composer.g(listState) or composer.i(coroutineScope) or composer.i(api)
                        var onClick = composer.L()
                        if (invalid || onClick == v1.k_2.a) {
                            // The else branch hardcodes 2, so an item built with index 7 still
                            // creates ProfileListItemAction(2, ...) rather than passing 7 along.
                            val action = ProfileListItemAction(2, coroutineScope, isLoading, itemState, hasMoreState, onLoadMore, onRetry, onOpen, onFilter, onSelect, listState, pageState, itemsState, errorState, refreshState, api)
                            composer.g0(action)
                            onClick = action
                        }
                        composer.p(false)
                        // This is the same call as in the other branches, except that the content
                        // is loadMoreDynamicContent.
                        @Suppress("UNCHECKED_CAST")
                        t3_2.g(onClick as kotlin.jvm.functions.Function0<kotlin.Unit>, null, false, null, null, null, null, ProfileListComposables.loadMoreDynamicContent, composer, 805306368, 510)
                        composer.p(false)
                    }
                    composer.p(true)
                }
            }
        }
        // Every branch, skipped or not, returns Unit.
        return Unit
    }
}
