/*
 * Renders one of nine branches inside a composition, picked by kind, with groupState and
 * secondaryState either read directly or handed to nested content. Kinds 0 and 1 read the states
 * themselves, kind 2 builds a remembered click action from groupState and passes secondaryState to
 * RowContent, and kinds 3, 5 and 7 pass both states to StatePairContent variants 1, 2 and 3. Kinds
 * 4, 6 and any other value build a new SectionContent of kind 3, 5 or 7 with the same two states
 * and place it inside SectionCard. What the states must hold depends on kind.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.cards.StatePairContent
import lorvenix.core.ChatMessage
import app.items.ItemClick
import app.items.ItemSingletons
import app.layout.NodeUpdates
import app.sections.OptionSingletons
import app.sections.SectionSingletons
import app.widgets.SectionCard
import androidx.compose.runtime.Composer

/** Composable content selected by [kind]; the two states are read or passed on depending on the kind. */
class SectionContent(
    val groupState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val kind: Int
) :
    Function3<Any?, Composer, Int, Unit> {
    override fun invoke(
        scope: Any?,
        composer: Composer,
        changed: Int
    ) {
        // Any kind outside 0 to 7, including negative values, falls to the last branch.
        when (this.kind) {
            0 ->
            {
                // Every branch starts with this test: when changed and 17 equals 16 and
                // composer.B() returns true, only composer.R() runs and nothing else is emitted.
                // For changed = 16, 16 and 17 is 16, so composer.B() decides; for changed = 17 or
                // 0 the result is not 16 and the content is always built.
                if ((changed and 17) != 16 || !composer.B())
                {
                    // CallScreenUtils.isVisible2 on groupState picks which of the two calls below
                    // runs, each enclosed by its own composer.W key and composer.p(false).
                    if (CallScreenUtils.isVisible2(this.groupState))
                    {
                        composer.W(1127407914)
                        s1.p3_2.a(
                            androidx.compose.foundation.layout.c_2.k(h2.o_2.b, 18f),
                            0L,
                                    2f,
                            0L, 0, composer, 390, 26
                        )
                        composer.p(false)
                    }
                    else
                    {
                        composer.W(1127410244)
                        // secondaryState must hold a ChatMessage or null here: null selects the
                        // first label, a message the second, and any other type fails the cast.
                        s1.h5_2.b(
                            if ((secondaryState.value as ChatMessage?) == null)
                                "安排发送"
                            else
                                "保存修改",
                            null,
                            0L,
                                    0L,
                            null,
                            0L,
                                    0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            131070
                        )
                        composer.p(false)
                    }
                }
                else
                {
                    composer.R()
                }
            }
            1 ->
            {
                if ((changed and 17) != 16 || !composer.B())
                {
                    val padding = 14f
                    val modifier = androidx.compose.foundation.layout.a_2.j(h2.o_2.b, padding)
                    val measurePolicy = c1.t_2.a(c1.i.g(6f), h2.c_2.b0, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(modifier, composer)
                    val factory = g3.j_2.b
                    // Emit the layout node, then apply its measure policy, locals, key hash and modifier
                    composer.Z()
                    if (composer.O)
                    {
                        composer.l(factory)
                    }
                    else
                    {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    // The key hash is written when composer.O is true or when the value from
                    // composer.L() differs from keyHash, so a node whose stored hash already
                    // matches keeps it.
                    if (composer.O || composer.L() != keyHash)
                    {
                        NodeUpdates.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materialized, composer)
                    // The first heading is always shown; only the text after it depends on state.
                    val typography = s1.l5_2.a
                    s1.h5_2.b(
                        "入群说明", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        (composer.k(typography) as s1.k5_2).i, composer, 6, 0, 65534
                    )
                    composer.W(1153163936)
                    // Kind 1 casts both states to String, so a null or a ChatMessage here fails
                    // the cast. A blank string, such as spaces only, skips the text, while the W
                    // and p(false) pair around it runs either way.
                    if (!(groupState.value as String).isBlank())
                    {
                        s1.h5_2.b(
                            groupState.value as String, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131070
                        )
                    }
                    composer.p(false)
                    composer.W(1153166755)
                    // A blank secondaryState drops both the second heading and the text under it,
                    // not just the text.
                    if (!(secondaryState.value as String).isBlank())
                    {
                        s1.h5_2.b(
                            "群规则", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.k(typography) as s1.k5_2).m, composer, 6, 0, 65534
                        )
                        s1.h5_2.b(
                            secondaryState.value as String, null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null,
                            0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                        )
                    }
                    composer.p(false)
                    // composer.p(true) matches composer.Z() above and comes after both optional
                    // parts; keep it last in this branch.
                    composer.p(true)
                }
                else
                {
                    composer.R()
                }
            }
            2 ->
            {
                if ((changed and 17) != 16 || !composer.B())
                {
                    // Remembered click action, recreated when the state instance changes
                    composer.W(5004770)
                    val flagState = groupState
                    val stateChanged = composer.g(flagState)
                    var action = composer.L()
                    // The value from composer.L() is reused unless groupState changed or it equals
                    // v1.k_2.a; then a new ItemClick with variant 2 is built and stored with
                    // composer.g0.
                    if (stateChanged || action == v1.k_2.a)
                    {
                        action = ItemClick(flagState, 2)
                        composer.g0(action)
                    }
                    // The cast relies on the stored value being a () -> Unit; any other stored
                    // value fails here.
                    val onClick = action as () -> Unit
                    composer.p(false)
                    val modifier = androidx.compose.foundation.a_2.e(h2.o_2.b, false, null, null, onClick, 7)
                    // secondaryState reaches the row only through RowContent variant 15;
                    // groupState is used only by the click action.
                    s1.v1_2.a(
                        ItemSingletons.headline, modifier,
                        d2.m_2.d(-310820623, RowContent(secondaryState, 15), composer),
                        ItemSingletons.supporting, ItemSingletons.leading, null, 0f, 0f, composer, 224262, 452
                    )
                }
                else
                {
                    composer.R()
                }
            }
            3 ->
            {
                if ((changed and 17) != 16 || !composer.B())
                {
                    // Kinds 3, 5 and 7 differ in their singleton texts and in the StatePairContent
                    // variant: 1 here, 2 for kind 5 and 3 for kind 7.
                    s1.v1_2.a(
                        SectionSingletons.headline, null, SectionSingletons.overline, SectionSingletons.supporting,
                        d2.m_2.d(1306909448, StatePairContent(groupState, secondaryState, 1), composer),
                        null, 0f, 0f, composer, 224262, 454
                    )
                }
                else
                {
                    composer.R()
                }
            }
            4 ->
            {
                if ((changed and 17) != 16 || !composer.B())
                {
                    // Kind 4 wraps kind 3 in SectionCard, passing the same two state objects
                    // rather than new ones.
                    SectionCard(
                        null, d2.m_2.d(-839014939, SectionContent(groupState, secondaryState, 3), composer),
                        composer, 48, 1
                    )
                }
                else
                {
                    composer.R()
                }
            }
            5 ->
            {
                if ((changed and 17) != 16 || !composer.B())
                {
                    s1.v1_2.a(
                        OptionSingletons.primaryHeadline, null,
                        d2.m_2.d(-983747256, StatePairContent(groupState, secondaryState, 2), composer),
                        OptionSingletons.primarySupporting, null, null, 0f, 0f, composer, 27654, 486
                    )
                }
                else
                {
                    composer.R()
                }
            }
            6 ->
            {
                if ((changed and 17) != 16 || !composer.B())
                {
                    // Kind 6 nests kind 5 the same way.
                    SectionCard(
                        null, d2.m_2.d(2119181833, SectionContent(groupState, secondaryState, 5), composer),
                        composer, 48, 1
                    )
                }
                else
                {
                    composer.R()
                }
            }
            7 ->
            {
                if ((changed and 17) != 16 || !composer.B())
                {
                    s1.v1_2.a(
                        OptionSingletons.secondaryHeadline, null, OptionSingletons.secondaryOverline,
                        OptionSingletons.secondarySupporting,
                        d2.m_2.d(-1774491139, StatePairContent(groupState, secondaryState, 3), composer),
                        null, 0f, 0f, composer, 224262, 454
                    )
                }
                else
                {
                    composer.R()
                }
            }
            else ->
            {
                if ((changed and 17) != 16 || !composer.B())
                {
                    // The fallback nests kind 7, so a kind such as 8 or -1 renders the kind 7 item
                    // inside a card.
                    SectionCard(
                        null, d2.m_2.d(263155136, SectionContent(groupState, secondaryState, 7), composer),
                        composer, 48, 1
                    )
                }
                else
                {
                    composer.R()
                }
            }
        }
    }
}
