/*
 * Composes action controls for one FriendUser, and each s1.t3_2.h call receives the negation of
 * visibleState's Boolean as its third argument. Variant 0 makes a single call whose callback is a
 * ForwardTask; any other variant builds a node from c1.j1_2.a's result and places two calls inside
 * it, backed by an ActionDispatcher and a RefreshAction in mode 2. Every callback is the value
 * from composer.L(), replaced through composer.g0 only when a composer.i check on scope, api or
 * item returns true or that value equals v1.k_2.a. valueState and otherState are never read here;
 * they are only passed on to the callbacks and, for otherState, to ComposeLambda.
 */
package app.feed

import app.chat.ComposeLambda
import app.chat.ForwardTask
import app.chat.RefreshAction
import lorvenix.core.FriendUser
import lorvenix.core.MainApi

/**
 * Unlike RoomListContent, variant is the last constructor parameter; 0 picks the single-control
 * branch and any other value the two-control one.
 */
class ToolbarContent : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        api: MainApi,
        item: FriendUser,
        visibleState: androidx.compose.runtime.MutableState,
        valueState: androidx.compose.runtime.MutableState,
        otherState: androidx.compose.runtime.MutableState,
        variant: Int,
    ) {
        this.variant = variant
        this.scope = scope
        this.api = api
        this.item = item
        this.visibleState = visibleState
        this.valueState = valueState
        this.otherState = otherState
    }

    @JvmField
    val variant: Int
    @JvmField
    val scope: kotlinx.coroutines.CoroutineScope
    @JvmField
    val api: MainApi
    @JvmField
    val item: FriendUser
    @JvmField
    val visibleState: androidx.compose.runtime.MutableState
    @JvmField
    val valueState: androidx.compose.runtime.MutableState
    @JvmField
    val otherState: androidx.compose.runtime.MutableState

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (variant) {
            0 -> {
                // With changed = 2 the mask gives 2 and composer.B() decides whether only
                // composer.R() runs; with changed = 0 or 3 the content is always composed.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The cast throws if visibleState holds null or a non-Boolean.
                    val enabled =
                        !(visibleState.getValue() as Boolean)
                    composer.W(-1224400529)
                    // Boolean or evaluates all three composer.i calls on every pass; only scope,
                    // api and item are checked, though ForwardTask also takes the three states.
                    val inputsChanged =
                        composer.i(scope) or composer.i(api) or composer.i(item)
                    var onClick = composer.L()
                    if (inputsChanged || onClick == v1.k_2.a) {
                        onClick = ForwardTask(
                            scope,
                            visibleState,
                            api,
                            item,
                            valueState,
                            otherState,
                        )
                        composer.g0(onClick)
                    }
                    composer.p(false)
                    s1.t3_2.h(
                        onClick as Function0<Unit>,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        FriendListSections.forwardButtonContent,
                        composer,
                        805306368,
                        506,
                    )
                }
            }

            else -> {
                // This branch alone contains the composer.Z() and composer.p(true) pair; variant 0
                // has neither.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // measurePolicy comes from c1.j1_2.a with c1.i.a and h2.c_2.Y, and
                    // materialized from h2.a_2.c on plain h2.o_2.b; both then feed the same
                    // v1.b_2.A sequence (f, e, key hash step, d) used in ListItemContent.
                    val measurePolicy =
                        c1.j1_2.a(
                            c1.i.a,
                            h2.c_2.Y,
                            composer,
                            0,
                        )
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(
                        h2.o_2.b,
                        composer,
                    )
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
                    val visible = visibleState
                    val firstEnabled =
                        !(visible.getValue() as Boolean)
                    composer.W(-1224400529)
                    val firstInputsChanged =
                        composer.i(scope) or composer.i(api) or composer.i(item)
                    var firstAction = composer.L()
                    val emptyMarker = v1.k_2.a
                    if (firstInputsChanged || firstAction == emptyMarker) {
                        firstAction = ActionDispatcher(
                            scope,
                            api,
                            item,
                            valueState,
                        )
                        composer.g0(firstAction)
                    }
                    composer.p(false)
                    s1.t3_2.h(
                        firstAction as Function0<Unit>,
                        null,
                        firstEnabled,
                        null,
                        null,
                        null, FriendListSections.dispatchButtonContent, composer, 805306368, 506)
                    val secondEnabled =
                        !(visible.getValue() as Boolean)
                    composer.W(-1224400529)
                    // Same three inputs as the first check, here in the order scope, item, api,
                    // and all three are evaluated.
                    val secondInputsChanged =
                        composer.i(scope) or composer.i(item) or
                                    composer.i(api)
                    var secondAction = composer.L()
                    if (secondInputsChanged || secondAction == emptyMarker) {
                        // RefreshAction gets mode 2 and takes otherState before valueState, the
                        // reverse of the order ForwardTask uses.
                        secondAction = RefreshAction(
                            scope,
                            item,
                            otherState,
                            api,
                            valueState,
                            2,
                        )
                        composer.g0(secondAction)
                    }
                    composer.p(false)
                    // This call's content is not a fixed FriendListSections entry but a
                    // ComposeLambda in mode 5 over item and otherState, wrapped by d2.m_2.d with
                    // its own key.
                    s1.t3_2.h(
                        secondAction as Function0<Unit>,
                        null,
                        secondEnabled,
                        null,
                        null,
                        null,
                        d2.m_2.d(
                            -966333280,
                            ComposeLambda(5, item, otherState),
                            composer,
                        ),
                        composer,
                        805306368,
                        506,
                    )
                    // The only composer.p(true) in this class, matching the composer.Z() earlier
                    // in this branch.
                    composer.p(true)
                }
            }
        }
    }
}
