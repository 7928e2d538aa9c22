/*
 * Renders one of twelve branches of a profile page, chosen by kind, from two captured MutableState
 * holders whose meaning changes from branch to branch. Nine branches draw an icon button. Its
 * enabled state comes from a busy, saving or loading check on sourceState, and its click object
 * wraps state with a numeric selector. That object is built only when the composer hands back the
 * sentinel, and is reused otherwise. Kind 2 writes a device count line. Kind 8 builds a column
 * holding a horizontally scrolling row of privacy option chips and an optional error line. Any
 * other kind builds a column with two text fields bound to the two holders.
 */
package app.profile

import choices.OptionLabel
import choices.OptionSelect
import editor.EditorComposables
import editor.EditorStateAction
import lorvenix.core.DeviceRecord
import lorvenix.core.DeviceSummary
import lorvenix.core.PrivacyMapper
import panels.AccountComposables
import panels.SessionComposables
import panels.SessionFlags
import s1.d3_2
import s1.h5_2
import s1.t3_2
import shared.AccountFlags
import shared.LayoutSupport
import shared.ProfileFlags
import shared.ScrollSupport
import shared.VideoFlags

/**
 * Both holders are star-projected, so each branch casts their values to the type it expects; a
 * checked cast such as as DeviceSummary? throws ClassCastException if the holder carries some
 * other type.
 */
class PageItemsContent(
    val sourceState: androidx.compose.runtime.MutableState<*>,
    val state: androidx.compose.runtime.MutableState<*>,
    val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composerImpl: androidx.compose.runtime.Composer, changedFlags: Int) {
        // Kinds above 10, and negative ones, all fall into the final text-field branch.
        when (kind) {
            0 -> {
                // Skip when the inputs have not changed.
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    // enabled is recomputed on each drawing pass, while the click object is not
                    // rebuilt, so only the button's enabled state follows ProfileFlags.
                    val enabled = !ProfileFlags.isBusy(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    // The click object is created and passed to g0 only when L() returns the
                    // sentinel v1.k_2.a; any other value from L() is cast and used as is, with no
                    // check against the current state holder.
                    if (remembered === v1.k_2.a) {
                        remembered = StateAction(state, 6)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    // The icon-button branches share this call shape and flag integers; only
                    // onClick, enabled and the icon differ between them.
                    t3_2.h(onClick, null, enabled, null, null, null, ProfileComposables.refreshIcon, composerImpl, 805306374, 506)
                }
            }
            1 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    // Same pattern as kind 0, except that SessionFlags decides enabled and the
                    // click object uses selector 8.
                    val enabled = !SessionFlags.isBusy(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    if (remembered === v1.k_2.a) {
                        remembered = StateAction(state, 8)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    t3_2.h(onClick, null, enabled, null, null, null, SessionComposables.refreshIcon, composerImpl, 805306374, 506)
                }
            }
            2 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    // The active count prefers the summary; without one it counts records whose
                    // is_active equals exactly 1, so any other value is left out.
                    val summary = sourceState.value as DeviceSummary?
                    val activeCount = if (summary != null) {
                        summary.active
                    } else {
                        (state.value as List<DeviceRecord>).count { it.is_active == 1 }
                    }
                    // The record figure prefers latest.total, otherwise the full list size
                    // including inactive records. The same three records give "2 … 3".
                    val latest = sourceState.value as DeviceSummary?
                    h5_2.b(
                        activeCount.toString() + " 台活跃 · " +
                            (latest?.total ?: (state.value as List<*>).size) + " 台记录",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 131070
                    )
                }
            }
            3 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    // Kinds 3, 4 and 5 all test AccountFlags.isBusy on the same holder, so edit,
                    // add and remove are enabled or disabled together.
                    val enabled = !AccountFlags.isBusy(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    if (remembered === v1.k_2.a) {
                        remembered = StateAction(state, 11)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    t3_2.h(onClick, null, enabled, null, null, null, AccountComposables.editIcon, composerImpl, 805306374, 506)
                }
            }
            4 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    val enabled = !AccountFlags.isBusy(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    if (remembered === v1.k_2.a) {
                        remembered = StateAction(state, 13)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    t3_2.h(onClick, null, enabled, null, null, null, AccountComposables.addIcon, composerImpl, 805306374, 506)
                }
            }
            5 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    val enabled = !AccountFlags.isBusy(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    if (remembered === v1.k_2.a) {
                        remembered = StateAction(state, 14)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    t3_2.h(onClick, null, enabled, null, null, null, AccountComposables.removeIcon, composerImpl, 805306374, 506)
                }
            }
            6 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    // Unlike the three account buttons before it, the save button checks isSaving
                    // instead of isBusy.
                    val enabled = !AccountFlags.isSaving(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    if (remembered === v1.k_2.a) {
                        remembered = StateAction(state, 15)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    t3_2.h(onClick, null, enabled, null, null, null, AccountComposables.saveIcon, composerImpl, 805306374, 506)
                }
            }
            7 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    // Kind 7 tests VideoFlags.isBusy, while kinds 9 and 10 below test isLoading
                    // instead.
                    val enabled = !VideoFlags.isBusy(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    if (remembered === v1.k_2.a) {
                        remembered = StateAction(state, 27)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    t3_2.h(onClick, null, enabled, null, null, null, EditorComposables.toggleIcon, composerImpl, 805306374, 506)
                }
            }
            8 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    // Column holding a scrollable row of option chips and an optional error line.
                    val columnPolicy = c1.t_2.a(c1.i.g(8f), h2.c_2.b0, composerImpl, 6)
                    // The composer's P is captured before the layout node is opened; further down
                    // it is compared with L() to decide whether the hash is written again.
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val modifier = h2.o_2.b
                    val columnModifier = h2.a_2.c(modifier, composerImpl)
                    val factory = g3.j_2.b
                    composerImpl.Z()
                    // O chooses between l(factory), given the node factory g3.j_2.b, and j0();
                    // exactly one of them runs before the setters below.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = g3.j_2.f
                    // The column's setters run in a fixed order: policy, locals, key hash,
                    // modifier. The row below repeats the same order with its own values.
                    v1.b_2.A(setPolicy, columnPolicy, composerImpl)
                    val setLocals = g3.j_2.e
                    v1.b_2.A(setLocals, columnLocals, composerImpl)
                    val setHash = g3.j_2.g
                    // The hash is written when O is true or when L() differs from columnHash;
                    // otherwise the update is skipped.
                    if (composerImpl.O || composerImpl.L() != columnHash) {
                        LayoutSupport.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, columnModifier, composerImpl)
                    // The row's modifier is the bare modifier plus horizontal scrolling, with a
                    // scroll state from rememberScrollState and the flag false passed through.
                    val scrolled = ScrollSupport.horizontalScroll(modifier, ScrollSupport.rememberScrollState(composerImpl), false)
                    // The row spacing of 5 and the column spacing of 8 both go through c1.i.g.
                    val rowPolicy = c1.j1_2.a(c1.i.g(5f), h2.c_2.Y, composerImpl, 6)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = h2.a_2.c(scrolled, composerImpl)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.j0()
                    }
                    v1.b_2.A(setPolicy, rowPolicy, composerImpl)
                    v1.b_2.A(setLocals, rowLocals, composerImpl)
                    if (composerImpl.O || composerImpl.L() != rowHash) {
                        LayoutSupport.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
                    }
                    v1.b_2.A(setModifier, rowModifier, composerImpl)
                    composerImpl.W(-1142918300)
                    // One chip is drawn per PrivacyMapper.options entry, in list order. A chip is
                    // selected when sourceState holds a string equal to its key, so two options
                    // sharing a key would both show as selected.
                    for (option in PrivacyMapper.options) {
                        val selectedState = sourceState
                        val selected = (selectedState.value as String?) == option.key
                        composerImpl.W(-1633490746)
                        // or does not short-circuit, so both g calls run on every iteration; the
                        // click object is rebuilt when either returns true or when L() returns the
                        // sentinel.
                        val invalid = composerImpl.g(selectedState) or composerImpl.g(option)
                        var remembered = composerImpl.L()
                        if (invalid || remembered === v1.k_2.a) {
                            // The click object receives the same holder that was checked above,
                            // along with the option and selector 6.
                            remembered = OptionSelect(option, selectedState, 6)
                            composerImpl.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composerImpl.p(false)
                        s1.s0_2.c(
                            selected, onClick, d2.m_2.d(-1201948991, OptionLabel(option, 6), composerImpl),
                            null, false, null, null, null, null, composerImpl, 384, 4088
                        )
                    }
                    composerImpl.p(false)
                    // This p(true) follows the chips and pairs with the second Z(); the error text
                    // after it sits outside the row, and the final p(true) pairs with the first
                    // Z().
                    composerImpl.p(true)
                    val error = state.value as String?
                    composerImpl.W(907256355)
                    // No text is drawn while state holds null, but the W and p calls around it run
                    // either way, so the call sequence differs only by the text.
                    if (error != null) {
                        h5_2.b(
                            error, null, (composerImpl.k(s1.v0_2.a) as s1.t0_2).w,
                            0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composerImpl, 0, 0, 131066
                        )
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                }
            }
            9 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    val enabled = !VideoFlags.isLoading(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    if (remembered === v1.k_2.a) {
                        remembered = StateAction(state, 28)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    t3_2.h(onClick, null, enabled, null, null, null, EditorComposables.reloadIcon, composerImpl, 805306374, 506)
                }
            }
            10 -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    val enabled = !VideoFlags.isLoading(sourceState)
                    composerImpl.W(5004770)
                    var remembered = composerImpl.L()
                    if (remembered === v1.k_2.a) {
                        remembered = EditorStateAction(state, 0)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.p(false)
                    t3_2.h(onClick, null, enabled, null, null, null, EditorComposables.resetIcon, composerImpl, 805306374, 506)
                }
            }
            else -> {
                if ((changedFlags and 3) == 2 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    // Column with a single-line field and a multi-line field.
                    val columnPolicy = c1.t_2.a(c1.i.g(8f), h2.c_2.b0, composerImpl, 6)
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    // Unlike kind 8, this column uses the bare h2.o_2.b modifier, with no
                    // scrolling added.
                    val columnModifier = h2.a_2.c(h2.o_2.b, composerImpl)
                    val factory = g3.j_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.j0()
                    }
                    v1.b_2.A(g3.j_2.f, columnPolicy, composerImpl)
                    v1.b_2.A(g3.j_2.e, columnLocals, composerImpl)
                    val setHash = g3.j_2.g
                    if (composerImpl.O || composerImpl.L() != columnHash) {
                        LayoutSupport.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                    }
                    v1.b_2.A(g3.j_2.d, columnModifier, composerImpl)
                    // The title is read from and edited through sourceState, and the body through
                    // state; each field gets its own StateTextUpdate, with selectors 16 and 17.
                    val titleState = sourceState
                    val title = titleState.value as String?
                    composerImpl.W(5004770)
                    var rememberedTitle = composerImpl.L()
                    // The sentinel is read once and reused for both remember checks.
                    val empty = v1.k_2.a
                    if (rememberedTitle === empty) {
                        rememberedTitle = StateTextUpdate(titleState, 16)
                        composerImpl.g0(rememberedTitle)
                    }
                    val onTitleChange = rememberedTitle as (String) -> Unit
                    composerImpl.p(false)
                    // The title is passed as String?, so a null value reaches d3_2.a unchanged.
                    d3_2.a(
                        title, onTitleChange, null, false, null, EditorComposables.titleLabel,
                        null, null, null, null, null, true, 0, 0, null, null,
                        composerImpl, 1572912, 12582912, 8257468
                    )
                    val bodyState = state
                    val body = bodyState.value as String?
                    composerImpl.W(5004770)
                    var rememberedBody = composerImpl.L()
                    if (rememberedBody === empty) {
                        rememberedBody = StateTextUpdate(bodyState, 17)
                        composerImpl.g0(rememberedBody)
                    }
                    val onBodyChange = rememberedBody as (String) -> Unit
                    composerImpl.p(false)
                    // The only differences from the title call are the true/false flag, the 0,0
                    // versus 5,2 arguments and the trailing flag integers.
                    d3_2.a(
                        body, onBodyChange, null, false, null, EditorComposables.bodyLabel,
                        null, null, null, null, null, false, 5, 2, null, null,
                        composerImpl, 1572912, 905969664, 7602108
                    )
                    // Pairs with the Z() at the top of this branch and closes the column after
                    // both fields.
                    composerImpl.p(true)
                }
            }
        }
    }
}
