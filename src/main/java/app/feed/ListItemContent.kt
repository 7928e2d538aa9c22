/*
 * Renders a list footer item: a padded box that shows one element while loadingState holds true
 * and otherwise an s1.t3_2.g call whose callback is a DiscoverLoadMore. The variant field picks
 * between two near-identical branches that differ only in the DiscoverLoadMore mode (0 or 1), the
 * content taken from FriendListSections and the integer keys given to composer.W. The callback is
 * the value from composer.L(), replaced through composer.g0 only when a composer.i check on scope
 * or api returns true or that value equals v1.k_2.a. The composable itself reads only
 * loadingState, scope and api; errorState, selectedState, focusState and retryAction are only
 * passed through to DiscoverLoadMore.
 */
package app.feed

import lorvenix.core.MainApi

/**
 * Implements the three-argument function type directly, so an instance fits wherever a
 * (LazyItemScope, Composer, Int) -> Unit content lambda is expected; every field is a val set in
 * the constructor.
 */
class ListItemContent : Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, Unit> {
    constructor(
        variant: Int,
        scope: kotlinx.coroutines.CoroutineScope,
        loadingState: androidx.compose.runtime.MutableState<*>,
        errorState: androidx.compose.runtime.MutableState<*>,
        selectedState: androidx.compose.runtime.MutableState<*>,
        focusState: androidx.compose.runtime.MutableState<*>,
        retryAction: androidx.compose.runtime.MutableIntState,
        api: MainApi,
    ) {
        this.variant = variant
        this.scope = scope
        this.api = api
        this.loadingState = loadingState
        this.errorState = errorState
        this.retryAction = retryAction
        this.selectedState = selectedState
        this.focusState = focusState
    }

    /**
     * 0 selects the first branch; every other value, not only 1, falls to the else branch.
     */
    @JvmField
    val variant: Int
    @JvmField
    val scope: kotlinx.coroutines.CoroutineScope
    @JvmField
    val api: MainApi
    @JvmField
    val loadingState: androidx.compose.runtime.MutableState<*>
    @JvmField
    val errorState: androidx.compose.runtime.MutableState<*>
    @JvmField
    val retryAction: androidx.compose.runtime.MutableIntState
    @JvmField
    val selectedState: androidx.compose.runtime.MutableState<*>
    @JvmField
    val focusState: androidx.compose.runtime.MutableState<*>

    override fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (variant) {
            0 -> {
                // With changed = 16 the masked value is 16, so composer.B() is consulted and a
                // true result calls only composer.R(); with changed = 0 or 17 the layout below
                // always runs.
                if ((changed and 17) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.a,
                        16,
                        8,
                    )
                    val measurePolicy = c1.p_2.d(h2.c_2.T, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(modifier, composer)
                    val constructor = g3.j_2.b
                    // composer.Z() is followed by exactly one of composer.l(constructor) or
                    // composer.j0(), chosen by composer.O, and this branch ends with the matching
                    // composer.p(true) after the loading check.
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    // The three v1.b_2.A calls pass measurePolicy, localMap and materialized
                    // against g3.j_2.f, e and d in that order, with the compositeKeyHash step
                    // placed between the second and third; the else branch repeats this sequence
                    // unchanged.
                    v1.b_2.A(
                        g3.j_2.f,
                        measurePolicy,
                        composer,
                    )
                    v1.b_2.A(
                        g3.j_2.e,
                        localMap,
                        composer,
                    )
                    val setCompositeKeyHash = g3.j_2.g
                    // mb.s0_2.r runs when composer.O is true or when composer.L() returns
                    // something other than compositeKeyHash, which was read from composer.P before
                    // the node steps.
                    if (composer.O || !(composer.L() == compositeKeyHash)) {
                        mb.s0_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v1.b_2.A(
                        g3.j_2.d,
                        materialized,
                        composer,
                    )
                    // loadingState is typed MutableState<*>, so the Boolean cast below throws if
                    // it holds null or any other type.
                    val loading = loadingState
                    // Shows a progress indicator while loading, otherwise the button
                    if (loading.getValue() as Boolean) {
                        // Each path makes as many composer.p(false) calls as composer.W calls: one
                        // each here, two each in the button path, where the inner pair encloses
                        // the callback lookup and the outer pair the lookup plus the s1.t3_2.g
                        // call.
                        composer.W(-638651228)
                        s1.p3_2.a(
                            androidx.compose.foundation.layout.c_2.k(
                                h2.o_2.b,
                                22,
                            ),
                            0L,
                            2,
                            0L,
                            0,
                            composer,
                            390,
                            26,
                        )
                        composer.p(false)
                    } else {
                        composer.W(-638647916)
                        composer.W(-1224400529)
                        // Boolean or does not short-circuit, so both composer.i calls run on every
                        // pass even when the first returns true.
                        val scopeChanged = composer.i(scope)
                        val apiChanged = composer.i(api)
                        val inputsChanged = scopeChanged or apiChanged
                        var loadMore = composer.L()
                        // A new DiscoverLoadMore in mode 0 is built and passed to composer.g0 when
                        // either composer.i call returned true or composer.L() gave v1.k_2.a;
                        // otherwise the value already returned is used as is.
                        if (inputsChanged || loadMore == v1.k_2.a) {
                            loadMore = DiscoverLoadMore(
                                0,
                                scope,
                                loading,
                                errorState,
                                selectedState,
                                focusState,
                                retryAction,
                                api,
                            )
                            composer.g0(loadMore)
                        }
                        composer.p(false)
                        // The cast throws if the value from composer.L() is not a Function0; in
                        // this branch FriendListSections.footerButtonContent is the content
                        // argument.
                        s1.t3_2.g(
                            loadMore as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            FriendListSections.footerButtonContent,
                            composer,
                            805306368,
                            510,
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                }
            }

            else -> {
                // Same layout as variant 0, with different composer.W keys, DiscoverLoadMore mode
                // 1 and FriendListSections.roomFooterButtonContent as the content argument.
                if ((changed and 17) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.a,
                        16,
                        8,
                    )
                    val measurePolicy = c1.p_2.d(h2.c_2.T, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(modifier, composer)
                    val constructor = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(
                        g3.j_2.f,
                        measurePolicy,
                        composer,
                    )
                    v1.b_2.A(
                        g3.j_2.e,
                        localMap,
                        composer,
                    )
                    val setCompositeKeyHash = g3.j_2.g
                    if (composer.O || !(composer.L() == compositeKeyHash)) {
                        mb.s0_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    v1.b_2.A(
                        g3.j_2.d,
                        materialized,
                        composer,
                    )
                    val loading = loadingState
                    if (loading.getValue() as Boolean) {
                        composer.W(1109845354)
                        s1.p3_2.a(
                            androidx.compose.foundation.layout.c_2.k(
                                h2.o_2.b,
                                22,
                            ),
                            0L,
                            2,
                            0L,
                            0,
                            composer,
                            390,
                            26,
                        )
                        composer.p(false)
                    } else {
                        composer.W(1109983707)
                        composer.W(-1224400529)
                        val scopeChanged = composer.i(scope)
                        val apiChanged = composer.i(api)
                        val inputsChanged = scopeChanged or apiChanged
                        var loadMore = composer.L()
                        if (inputsChanged || loadMore == v1.k_2.a) {
                            // Mode 1 is the only argument that differs from the DiscoverLoadMore
                            // built in variant 0.
                            loadMore = DiscoverLoadMore(
                                1,
                                scope,
                                loading,
                                errorState,
                                selectedState,
                                focusState,
                                retryAction,
                                api,
                            )
                            composer.g0(loadMore)
                        }
                        composer.p(false)
                        s1.t3_2.g(
                            loadMore as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            FriendListSections.roomFooterButtonContent,
                            composer,
                            805306368,
                            510,
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                }
            }
        }
    }
}
