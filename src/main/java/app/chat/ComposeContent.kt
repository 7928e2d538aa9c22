/*
 * Emits Jetpack Compose UI by hand, one fragment per kind. The Compose runtime calls the object
 * with a Composer and change flags, and the kind fixed at construction picks the fragment. The
 * fragments are: a titled entry with an optional duration and creation time, a reply banner, a
 * text field, visibility chips, two icon buttons, a spinner-or-delete indicator, a route label, a
 * privacy switch list, a join-question form and a camera error panel; any other kind hands the
 * application and activity state to Sender.send. Layout fragments open a node with
 * startReusableNode, set its measure policy, locals, key hash and modifier, emit children, then
 * close it with endNode, so each start must meet its end in the same branch. Click and change
 * handlers are kept in remembered slots inside replace groups and write back into the MutableState
 * objects passed in arg1 or arg2.
 */
package app.chat

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.LayoutWeightElement
import app.dialogs.DialogComposables
import app.feed.StateSetter
import app.join.JoinQuestion
import app.chat.KeyRegistry
import lorvenix.core.ArticleComment
import app.model.ChannelInfo
import lorvenix.core.ChatMessage
import app.model.ConnectionState
import lorvenix.core.PrivacyMapper
import lorvenix.core.ProfilePrivacySettings
import lorvenix.core.VisibilityScopeOption
import app.profile.FieldSetter
import app.profile.NetworkIdentitySnapshot
import app.profile.ProfileAction
import app.ui.Sender
import app.profile2.TitledSwitchRow
import app.visibility.ChoiceLambda
import app.visibility.OptionComposables
import app.comments.SetStateAction
import com.galnenia.lorvenix.MainActivity
import com.galnenia.lorvenix.LorveNixApplication
import app.profile2.publishTabsFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import java.util.ArrayList

/**
 * Composable content lambdas; [kind] selects which piece of UI is emitted.
 */
class ComposeContent(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Draws the camera failure panel for kind 10: a column with a fixed title, the error text from
     * arg1 and a retry button whose handler works on the MutableIntState in arg2. Node setup
     * follows the same order as the column branches in invoke, and the retry handler sits in a
     * remembered slot so recompositions reuse the instance built first.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cameraError(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // When the low two bits of the change flags equal 2 and composer.skipping is true, the
        // whole body is skipped and the previous UI stays; nothing below runs on that pass.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The 16 padding and the 8 spacing feed the modifier and the arrangement of the column
            // opened below.
            val padding = 16f
            val modifier = c1.Paddings.padding(Modifier, padding)
            val arrangement = c1.Arrangements.spacedBy(8f)
            // Both casts run only when the body is not skipped; a non-String arg1 or a
            // non-MutableIntState arg2 throws ClassCastException here.
            val message = arg1 as String
            val intState = arg2 as androidx.compose.runtime.MutableIntState
            val measurePolicy = c1.ColumnMeasure.measurePolicy(arrangement, Alignment.Start, composer, 6)
            // The composite key hash and the current composition locals are read, and the modifier
            // is materialized against this composer, before the node is opened; all three are
            // applied to that node once it is open.
            val compoundKey = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = h2.ModifierUtils.materialize(modifier, composer)
            val factory = ComposeUiNode.Constructor
            // On first composition (inserting) a new node is created from the factory; on
            // recomposition the existing node at this position is reused. Every set call after
            // this targets that node until the matching endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
            v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only when the node is new or the hash remembered
            // in this slot differs, so an unchanged hash is not reapplied on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compoundKey) {
                composer.updateRememberedValue(compoundKey)
                composer.apply(compoundKey, setCompositeKeyHash)
            }
            v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, materialized, composer)
            val typographyLocal = LocalTypography
            // The title uses the theme's titleMedium style, consumed from LocalTypography during
            // composition, so a change in typography recomposes this text.
            material.TextKt.text(
                "无法启动相机", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                (composer.consume(typographyLocal) as Typography).titleMedium, composer, 6, 0, 65534
            )
            // The error message from arg1 is shown below in bodySmall; an empty string still emits
            // a Text node.
            material.TextKt.text(
                message, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                (composer.consume(typographyLocal) as Typography).bodySmall, composer, 0, 0, 65534
            )
            // The retry handler has its own replace group. A CounterIncrementAction over the int
            // state is built only when the slot still holds Composer.Empty, so later
            // recompositions keep the first instance.
            composer.startReplaceGroup(5004770)
            var remembered = composer.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = CounterIncrementAction(intState, 13)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // The button content is KeyRegistry.actionRetry, and the remembered handler is the
            // only click action in this panel.
            s1.ButtonComponents.outlinedButton(onClick, null, false, null, null, null, null, KeyRegistry.actionRetry, composer, 805306374, 510)
            // Closes the column node started above, so the title, message and button become its
            // children.
            composer.endNode()
        }
        return Unit
    }

    /**
     * Every kind casts arg1 and arg2 to fixed types, so a wrong or null argument throws
     * ClassCastException or NullPointerException. The expected pairs are: 0 String and Map; 1
     * ChatMessage and androidx.compose.runtime.MutableState; 2 androidx.compose.runtime.MutableState and ConnectionState; 3 androidx.compose.runtime.MutableState and ArticleComment; 4
     * ChannelInfo and androidx.compose.runtime.MutableState; 5 androidx.compose.runtime.MutableState and androidx.compose.runtime.MutableIntState; 6 String? and androidx.compose.runtime.MutableState; 7
     * NetworkIdentitySnapshot? and androidx.compose.runtime.MutableState; 8 w0.e1_2 and androidx.compose.runtime.MutableState; 9 List of JoinQuestion and
     * androidx.compose.runtime.MutableState; 10 String and androidx.compose.runtime.MutableIntState; any other kind LorveNixApplication and MainActivity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The constructor fields are copied to locals once. Composer.Empty is the value
        // rememberedValue returns for a slot that has never been written, and every remember step
        // below compares against it.
        val k = kind
        val modifierCompanion = Modifier
        val empty = Composer.Empty
        val first = arg1
        val second = arg2
        // Every branch returns Unit, so callers get nothing back beyond the emitted UI.
        return when (k) {
            // Kind 0: a column with the name from arg1, followed by a duration line and a creation
            // time line. Each of those lines appears only when the map in arg2 holds a non-blank
            // String for it.
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Padding of 12 and spacing of 3 are the only layout values given to this
                    // column.
                    val modifier = c1.Paddings.padding(modifierCompanion, 12f)
                    val arrangement = c1.Arrangements.spacedBy(3f)
                    val name = first as String
                    // Map values are cast with as String?, so a missing key gives null, but a
                    // value of another type, such as a number, throws ClassCastException.
                    val event = second as Map<*, *>
                    val measurePolicy = c1.ColumnMeasure.measurePolicy(arrangement, Alignment.Start, composer, 6)
                    val compoundKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = h2.ModifierUtils.materialize(modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        composer.updateRememberedValue(compoundKey)
                        composer.apply(compoundKey, setCompositeKeyHash)
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, materialized, composer)
                    val typographyLocal = LocalTypography
                    material.TextKt.text(
                        name, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        (composer.consume(typographyLocal) as Typography).titleSmall, composer, 0, 0, 65534
                    )
                    // A blank duration such as "  " is turned into null, so it is treated exactly
                    // like a missing key and no duration line is drawn.
                    var duration = event["duration_seconds"] as String?
                    if (duration == null || duration.isBlank()) {
                        duration = null
                    }
                    // The optional duration text sits in its own replace group. Showing or hiding
                    // it then changes only this group and leaves the sibling creation-time group
                    // in place.
                    composer.startReplaceGroup(-1639045191)
                    if (duration != null) {
                        // A numeric string is reformatted as minutes and seconds: "125" gives 125
                        // / 60 = 2 and 125 % 60 = 5, shown as 2分5秒. A string that is not an Int,
                        // like "1:30" or a value past Int range, is shown unchanged after the
                        // prefix.
                        val seconds = duration.toIntOrNull()
                        if (seconds != null) {
                            val total: Int = seconds
                            duration = "${total / 60}分${total % 60}秒"
                        }
                        material.TextKt.text(
                            "时长 " + duration, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.consume(typographyLocal) as Typography).bodySmall, composer, 0, 0, 65534
                        )
                    }
                    composer.endReplaceGroup()
                    // The creation time goes through the same blank-to-null rule as the duration
                    // and is shown as the raw string, with no parsing.
                    var createdAt = event["created_at"] as String?
                    if (createdAt == null || createdAt.isBlank()) {
                        createdAt = null
                    }
                    composer.startReplaceGroup(-1639038342)
                    if (createdAt != null) {
                        // Only this line is tinted, with the scheme's onSurfaceVariant color; the
                        // packed Color value is converted to a Long for the text call.
                        val bodyStyle = (composer.consume(typographyLocal) as Typography).bodySmall
                        material.TextKt.text(
                            createdAt, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0,
                            bodyStyle, composer, 0, 0, 65530
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the column after both optional groups have been emitted or skipped.
                    composer.endNode()
                }
                Unit as Any
            }

            // Kind 1: a reply banner. A full-width row holds a weighted column with the reply
            // title and a preview of the message, then a cancel button that acts on the
            // MutableState in arg2.
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = c1.Paddings.padding(
                        Modifier.fillMaxWidth(),
                        12f, 0.0f, 4f, 0.0f, 10
                    )
                    val verticalAlignment = Alignment.CenterVertically
                    val message = first as ChatMessage
                    val replyState = second as androidx.compose.runtime.MutableState<Any?>
                    // Row children are centered vertically, so the two-line column and the button
                    // share a center line.
                    val rowPolicy = c1.RowMeasure.measurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
                    val compoundKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = h2.ModifierUtils.materialize(modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setter keys are held in locals because the nested column node below uses
                    // the same ones.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    v1.ComposeNodeSetter.set(setMeasurePolicy, rowPolicy, composer)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    v1.ComposeNodeSetter.set(setLocals, localMap, composer)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        composer.updateRememberedValue(compoundKey)
                        composer.apply(compoundKey, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    v1.ComposeNodeSetter.set(setModifier, materialized, composer)
                    if (!(1.0f > 0.0)) {
                        androidx.compose.foundation.layout.internal.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The inner column carries a weight of 1 with fill set. The row measures the
                    // button first, and the column takes the width that is left, which keeps the
                    // button at the row's end.
                    val weighted = c1.Paddings.padding(
                        LayoutWeightElement(1.0f, true), 0.0f, 6f, 1
                    )
                    // The nested column is opened as a second node inside the row with the same
                    // factory. Its key hash and locals are read after the row node is open, so
                    // they belong to its position inside the row.
                    val columnPolicy = c1.ColumnMeasure.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = h2.ModifierUtils.materialize(weighted, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(setMeasurePolicy, columnPolicy, composer)
                    v1.ComposeNodeSetter.set(setLocals, columnLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey)
                        composer.apply(columnKey, setCompositeKeyHash)
                    }
                    v1.ComposeNodeSetter.set(setModifier, columnModifier, composer)
                    // A null or blank nickname falls back to a generic label: with nickname "  "
                    // the title becomes 回复 消息, and with "abc" it becomes 回复 abc.
                    val senderNickname = message.senderNickname ?: ""
                    val replyTitle = "回复 " + (if (senderNickname.isBlank()) "消息" else senderNickname)
                    val typographyLocal = LocalTypography
                    // The title is drawn in labelMedium with the scheme's primary color.
                    val replyStyle = (composer.consume(typographyLocal) as Typography).labelMedium
                    material.TextKt.text(
                        replyTitle, null, (composer.consume(LocalColorScheme) as ColorScheme).primary.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0,
                        replyStyle, composer, 0, 0, 65530
                    )
                    // The preview comes from getTextOrContent; a blank result is replaced by 附件,
                    // so a message without text still shows a line.
                    val preview = message.getTextOrContent()
                    material.TextKt.text(
                        if (preview.isBlank()) "附件" else preview, null, 0L, 0L, null, 0L, 0L, 0, false, 1, 0,
                        (composer.consume(typographyLocal) as Typography).bodySmall, composer, 0, 3072, 57342
                    )
                    // Closes the inner column and reads the remembered click handler.
                    composer.endNode()
                    // The cancel handler is remembered without a key: it is built once from
                    // replyState when the slot is empty and reused after that.
                    composer.startReplaceGroup(5004770)
                    var remembered = composer.rememberedValue()
                    if (remembered == empty) {
                        remembered = StateClickAction(replyState, 6)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The button's content is ChatComposables.cancelReplyIcon, and it follows the
                    // weighted column inside the row.
                    s1.ButtonComponents.textButton(onClick, null, false, null, null, null, ChatComposables.cancelReplyIcon, composer, 805306374, 510)
                    // Closes the row node. The inner column was closed earlier, so the two endNode
                    // calls match the two startReusableNode calls.
                    composer.endNode()
                }
                Unit as Any
            }

            // Kind 2: a full-width outlined text field. Its text is the String held by the state
            // in arg1, and its edits go back through a FieldStateLambda over that state.
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // arg1 is cast before the skip check, so a wrong type throws even on a pass that
                // would otherwise be skipped.
                val state = first as androidx.compose.runtime.MutableState<Any?>
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The state must hold a non-null String; null or another type throws here.
                    val value = state.value as String
                    val fill: Modifier = Modifier.fillMaxWidth()
                    composer.startReplaceGroup(5004770)
                    // composer.changed compares the MutableState holder itself, not its value. The
                    // handler is rebuilt when a different state object is passed in, not when the
                    // text changes.
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered == empty) {
                        remembered = FieldStateLambda(state, 8)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as (String) -> Unit
                    composer.endReplaceGroup()
                    // The label comes from ChatComposables.fieldLabel. Another slot gets a
                    // composable lambda built from the ConnectionState in arg2;
                    // rememberComposableLambda keeps one lambda instance for this call site and
                    // updates its body on recomposition.
                    s1.TextFields.outlinedTextField(
                        value, onValueChange, fill, false, null, ChatComposables.fieldLabel,
                        d2.ComposableLambdas.rememberComposableLambda(513755165, ConnectionLambda(second as ConnectionState, 1), composer),
                        null, null, null, null, true, 0, 0, null, null, composer, 14156160, 12582912, 8257336
                    )
                }
                Unit as Any
            }

            // Kind 3: a single text button with OptionComposables.actionLabel as its content. Its
            // action is an IndexedStateAction built from the comment in arg2 and the state in
            // arg1.
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // Both arguments are cast before the skip check, so bad input fails on every pass.
                val comment = second as ArticleComment
                val state = first as androidx.compose.runtime.MutableState<Any?>
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1633490746)
                    // The non-short-circuit or makes both changed calls run on every pass. Each
                    // call reads and writes one slot, so skipping the second call when the first
                    // is true would shift the slots that the later rememberedValue reads.
                    val invalid = composer.changed(state) or composer.changed(comment)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered == empty) {
                        // The handler is rebuilt when the state holder or the comment differs, by
                        // equality, from the one stored last time.
                        remembered = IndexedStateAction(3, comment, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    s1.ButtonComponents.textButton(onClick, null, false, null, null, null, OptionComposables.actionLabel, composer, 805306368, 510)
                }
                Unit as Any
            }

            // Kind 4: a column of full-width filter chips, one for each visibility option the
            // channel in arg1 permits. A chip is shown as selected when its value equals the
            // String in the arg2 state.
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val arrangement = c1.Arrangements.spacedBy(4f)
                    val channelInfo = first as ChannelInfo
                    val selectedValue = second as androidx.compose.runtime.MutableState<Any?>
                    val measurePolicy = c1.ColumnMeasure.measurePolicy(arrangement, Alignment.Start, composer, 6)
                    val compoundKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // This column has no padding or size of its own; the bare Modifier companion
                    // is materialized.
                    val materialized = h2.ModifierUtils.materialize(modifierCompanion, composer)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        composer.updateRememberedValue(compoundKey)
                        composer.apply(compoundKey, setCompositeKeyHash)
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, materialized, composer)
                    composer.startReplaceGroup(-420271712)
                    // The option list comes from PrivacyMapper.visibilityOptions. Every element
                    // must be a VisibilityScopeOption, or the cast in the loop throws.
                    val items = PrivacyMapper.visibilityOptions as Iterable<*>
                    // Only the options allowed for this channel are offered.
                    val filtered = ArrayList<Any?>()
                    for (item in items) {
                        val option = item as VisibilityScopeOption
                        // publishTabsFor is called once per option with the same channel, and an
                        // option is kept when the returned collection contains its value. If no
                        // option passes, the column is empty.
                        if (publishTabsFor(channelInfo.channel).contains(option.value)) {
                            filtered.add(item)
                        }
                    }
                    // The loop body has no per-item key, so remembered slots are matched by
                    // position. composer.changed(option) therefore detects a different option
                    // arriving at the same index after the filtered list changes.
                    for (item in filtered) {
                        val option = item as VisibilityScopeOption
                        // Selection is plain String equality: a null state value selects nothing
                        // unless some option's value is also null.
                        val selected = (selectedValue.value as String?) == option.value
                        composer.startReplaceGroup(-1633490746)
                        val invalid = composer.changed(selectedValue) or composer.changed(option)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered == empty) {
                            // SetStateAction receives the option and the state, the same
                            // MutableState that decides selected on the next pass.
                            remembered = SetStateAction(option, selectedValue, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endReplaceGroup()
                        // The chip label is a ChoiceLambda for this option, held as a remembered
                        // composable lambda at this call site.
                        s1.Chips.filterChip(
                            selected, onClick, d2.ComposableLambdas.rememberComposableLambda(-1333066003, ChoiceLambda(option, 1), composer),
                            Modifier.fillMaxWidth(), false, null, null, null, null, composer, 3456,
                            4080
                        )
                    }
                    // Closes the loop group and then the column node, in the reverse order of
                    // opening.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                Unit as Any
            }

            // Kind 5: a row of two icon buttons. The first has DialogComposables.firstActionLabel
            // and a StateSetter over the arg1 state; the second has secondActionLabel and a
            // CounterIncrementAction over the arg2 int state.
            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = first as androidx.compose.runtime.MutableState<Any?>
                    val intState = second as androidx.compose.runtime.MutableIntState
                    // The row uses start arrangement and top alignment with no spacing, so the two
                    // buttons sit directly side by side.
                    val rowPolicy = c1.RowMeasure.measurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val compoundKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = h2.ModifierUtils.materialize(modifierCompanion, composer)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, rowPolicy, composer)
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        composer.updateRememberedValue(compoundKey)
                        composer.apply(compoundKey, setCompositeKeyHash)
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, materialized, composer)
                    // Each handler has its own replace group and is rebuilt only when its own
                    // state holder changes, so replacing one state does not rebuild the other
                    // button's handler.
                    composer.startReplaceGroup(5004770)
                    val stateChanged = composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (stateChanged || remembered == empty) {
                        remembered = StateSetter(state, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFirstClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    s1.ButtonComponents.iconButton(onFirstClick, null, false, null, DialogComposables.firstActionLabel, composer, 196608, 30)
                    composer.startReplaceGroup(5004770)
                    val intStateChanged = composer.changed(intState)
                    var remembered2 = composer.rememberedValue()
                    if (intStateChanged || remembered2 == empty) {
                        remembered2 = CounterIncrementAction(intState, 7)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onSecondClick = remembered2 as () -> Unit
                    composer.endReplaceGroup()
                    s1.ButtonComponents.iconButton(onSecondClick, null, false, null, DialogComposables.secondActionLabel, composer, 196608, 30)
                    composer.endNode()
                }
                Unit as Any
            }

            // Kind 6: an indicator that shows an 18-size progress spinner while the String in the
            // arg2 state equals the String in arg1, and otherwise a delete icon whose content
            // description is 移除收藏. When both are null they compare equal, and the spinner is
            // shown.
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (((second as androidx.compose.runtime.MutableState<Any?>).value as String?) == (first as String?)) {
                    // The two outcomes use different replace group keys. Switching between spinner
                    // and icon therefore replaces the group's content, and neither outcome reuses
                    // the other's slots.
                    composer.startReplaceGroup(1151435599)
                    s1.ProgressIndicators.circularProgressIndicator(
                        c1.Sizes.size(modifierCompanion, 18f),
                        0L, 2f, 0L, 0, composer, 390, 26
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1151438798)
                    material.IconComposables.icon(Icons.Filled.Delete, "移除收藏", null, 0L, composer, 48, 12)
                    composer.endReplaceGroup()
                }
                Unit as Any
            }

            // Kind 7: a single medium-weight label that names the current network route.
            7 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // When the snapshot in arg1 and its preferredNode are both non-null, the label
                    // is the node's host followed by 节点. Otherwise the Boolean in the arg2 state
                    // picks the detecting text when true and the routing text when false. The
                    // Boolean state is read only when there is no preferred node, and a null value
                    // there throws.
                    val snapshot = first as NetworkIdentitySnapshot?
                    val label = snapshot?.preferredNode?.let { it.host + "节点" }
                        ?: if ((second as androidx.compose.runtime.MutableState<Any?>).value as Boolean) {
                            "正在检测通信链路…"
                        } else {
                            "智能网络路由"
                        }
                    // FontWeight.Medium is passed directly, and no style is read from the theme.
                    material.TextKt.text(label, null, 0L, 0L, FontWeight.Medium, 0L, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
                }
                Unit as Any
            }

            // Kind 8: a scrolling column of profile privacy switches, with a muted note above
            // them. heightIn receives a range of 0 to 520, and the ScrollState comes from arg1.
            // Each switch reads one Boolean from the ProfilePrivacySettings in the arg2 state and
            // writes back through a FieldSetter.
            8 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = mb.Scrolls.scroll(
                        c1.Sizes.heightIn(Modifier.fillMaxWidth(), 0.0f, 520f, 1),
                        first as ScrollState,
                        true
                    )
                    val arrangement = c1.Arrangements.spacedBy(2f)
                    val settings = second as androidx.compose.runtime.MutableState<Any?>
                    val measurePolicy = c1.ColumnMeasure.measurePolicy(arrangement, Alignment.Start, composer, 6)
                    val compoundKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = h2.ModifierUtils.materialize(modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        composer.updateRememberedValue(compoundKey)
                        composer.apply(compoundKey, setCompositeKeyHash)
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, materialized, composer)
                    // Typography and color are consumed once here and used only for the note text.
                    val body = (composer.consume(LocalTypography) as Typography).bodySmall
                    val muted = (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong()
                    material.TextKt.text(
                        "关闭后，其他用户将无法在公开资料中看到对应内容。",
                        c1.Paddings.padding(Modifier, 0.0f, 0.0f, 0.0f, 8f, 7), muted, 0L,
                        null, 0L, 0L, 0, false, 0, 0, body, composer, 54, 0, 65528
                    )

                    // Every row rereads settings.value instead of caching one snapshot, so each
                    // switch shows its field from the current settings object. The value must be a
                    // ProfilePrivacySettings, or the cast throws.
                    val showProfile = (settings.value as ProfilePrivacySettings).showProfile
                    composer.startReplaceGroup(5004770)
                    // composer.changed(settings) compares the MutableState holder, so the handlers
                    // in all rows are rebuilt only when a different holder is passed in, not when
                    // a toggle changes the settings value.
                    val changed1 = composer.changed(settings)
                    var remembered1 = composer.rememberedValue()
                    if (changed1 || remembered1 == empty) {
                        // The number passed to FieldSetter differs per row and does not follow row
                        // order: email uses 29, and profile then bio through articles use 14 to
                        // 28. Phone uses 0. Keep each number with its row
                        // when reordering.
                        remembered1 = FieldSetter(settings, 14)
                        composer.updateRememberedValue(remembered1)
                    }
                    val onProfileChange = remembered1 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    // TitledSwitchRow receives the title, the current flag and the handler; every
                    // row below uses the same call shape.
                    TitledSwitchRow("公开个人资料", showProfile, onProfileChange, composer, 6)

                    val showEmail = (settings.value as ProfilePrivacySettings).showEmail
                    composer.startReplaceGroup(5004770)
                    val changed2 = composer.changed(settings)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 == empty) {
                        remembered2 = FieldSetter(settings, 29)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onEmailChange = remembered2 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("邮箱", showEmail, onEmailChange, composer, 6)

                    val showPhone = (settings.value as ProfilePrivacySettings).showPhone
                    composer.startReplaceGroup(5004770)
                    val changed3 = composer.changed(settings)
                    var remembered3 = composer.rememberedValue()
                    if (changed3 || remembered3 == empty) {
                        // Its rebuild condition matches the other rows.
                        remembered3 = FieldSetter(settings, 0)
                        composer.updateRememberedValue(remembered3)
                    }
                    val onPhoneChange = remembered3 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("手机号", showPhone, onPhoneChange, composer, 6)

                    val showBio = (settings.value as ProfilePrivacySettings).showBio
                    composer.startReplaceGroup(5004770)
                    val changed4 = composer.changed(settings)
                    var remembered4 = composer.rememberedValue()
                    if (changed4 || remembered4 == empty) {
                        remembered4 = FieldSetter(settings, 15)
                        composer.updateRememberedValue(remembered4)
                    }
                    val onBioChange = remembered4 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("个人简介", showBio, onBioChange, composer, 6)

                    val showLocation = (settings.value as ProfilePrivacySettings).showLocation
                    composer.startReplaceGroup(5004770)
                    val changed5 = composer.changed(settings)
                    var remembered5 = composer.rememberedValue()
                    if (changed5 || remembered5 == empty) {
                        remembered5 = FieldSetter(settings, 16)
                        composer.updateRememberedValue(remembered5)
                    }
                    val onLocationChange = remembered5 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("所在地", showLocation, onLocationChange, composer, 6)

                    val showWebsite = (settings.value as ProfilePrivacySettings).showWebsite
                    composer.startReplaceGroup(5004770)
                    val changed6 = composer.changed(settings)
                    var remembered6 = composer.rememberedValue()
                    if (changed6 || remembered6 == empty) {
                        remembered6 = FieldSetter(settings, 17)
                        composer.updateRememberedValue(remembered6)
                    }
                    val onWebsiteChange = remembered6 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("个人网站", showWebsite, onWebsiteChange, composer, 6)

                    val showSignature = (settings.value as ProfilePrivacySettings).showSignature
                    composer.startReplaceGroup(5004770)
                    val changed7 = composer.changed(settings)
                    var remembered7 = composer.rememberedValue()
                    if (changed7 || remembered7 == empty) {
                        remembered7 = FieldSetter(settings, 18)
                        composer.updateRememberedValue(remembered7)
                    }
                    val onSignatureChange = remembered7 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("个性签名", showSignature, onSignatureChange, composer, 6)

                    val showRegistration = (settings.value as ProfilePrivacySettings).showRegistration
                    composer.startReplaceGroup(5004770)
                    val changed8 = composer.changed(settings)
                    var remembered8 = composer.rememberedValue()
                    if (changed8 || remembered8 == empty) {
                        remembered8 = FieldSetter(settings, 19)
                        composer.updateRememberedValue(remembered8)
                    }
                    val onRegistrationChange = remembered8 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("注册信息", showRegistration, onRegistrationChange, composer, 6)

                    val showStats = (settings.value as ProfilePrivacySettings).showStats
                    composer.startReplaceGroup(5004770)
                    val changed9 = composer.changed(settings)
                    var remembered9 = composer.rememberedValue()
                    if (changed9 || remembered9 == empty) {
                        remembered9 = FieldSetter(settings, 20)
                        composer.updateRememberedValue(remembered9)
                    }
                    val onStatsChange = remembered9 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("资料统计", showStats, onStatsChange, composer, 6)

                    val showFriends = (settings.value as ProfilePrivacySettings).showFriends
                    composer.startReplaceGroup(5004770)
                    val changed10 = composer.changed(settings)
                    var remembered10 = composer.rememberedValue()
                    if (changed10 || remembered10 == empty) {
                        remembered10 = FieldSetter(settings, 21)
                        composer.updateRememberedValue(remembered10)
                    }
                    val onFriendsChange = remembered10 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("好友列表", showFriends, onFriendsChange, composer, 6)

                    val showFollowing = (settings.value as ProfilePrivacySettings).showFollowing
                    composer.startReplaceGroup(5004770)
                    val changed11 = composer.changed(settings)
                    var remembered11 = composer.rememberedValue()
                    if (changed11 || remembered11 == empty) {
                        remembered11 = FieldSetter(settings, 22)
                        composer.updateRememberedValue(remembered11)
                    }
                    val onFollowingChange = remembered11 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("关注列表", showFollowing, onFollowingChange, composer, 6)

                    val showFollowers = (settings.value as ProfilePrivacySettings).showFollowers
                    composer.startReplaceGroup(5004770)
                    val changed12 = composer.changed(settings)
                    var remembered12 = composer.rememberedValue()
                    if (changed12 || remembered12 == empty) {
                        remembered12 = FieldSetter(settings, 23)
                        composer.updateRememberedValue(remembered12)
                    }
                    val onFollowersChange = remembered12 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("粉丝列表", showFollowers, onFollowersChange, composer, 6)

                    val showGroups = (settings.value as ProfilePrivacySettings).showGroups
                    composer.startReplaceGroup(5004770)
                    val changed13 = composer.changed(settings)
                    var remembered13 = composer.rememberedValue()
                    if (changed13 || remembered13 == empty) {
                        remembered13 = FieldSetter(settings, 24)
                        composer.updateRememberedValue(remembered13)
                    }
                    val onGroupsChange = remembered13 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("加入的群组", showGroups, onGroupsChange, composer, 6)

                    val showMoments = (settings.value as ProfilePrivacySettings).showMoments
                    composer.startReplaceGroup(5004770)
                    val changed14 = composer.changed(settings)
                    var remembered14 = composer.rememberedValue()
                    if (changed14 || remembered14 == empty) {
                        remembered14 = FieldSetter(settings, 25)
                        composer.updateRememberedValue(remembered14)
                    }
                    val onMomentsChange = remembered14 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("动态", showMoments, onMomentsChange, composer, 6)

                    val showMedia = (settings.value as ProfilePrivacySettings).showMedia
                    composer.startReplaceGroup(5004770)
                    val changed15 = composer.changed(settings)
                    var remembered15 = composer.rememberedValue()
                    if (changed15 || remembered15 == empty) {
                        remembered15 = FieldSetter(settings, 26)
                        composer.updateRememberedValue(remembered15)
                    }
                    val onMediaChange = remembered15 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("媒体", showMedia, onMediaChange, composer, 6)

                    val showVideos = (settings.value as ProfilePrivacySettings).showVideos
                    composer.startReplaceGroup(5004770)
                    val changed16 = composer.changed(settings)
                    var remembered16 = composer.rememberedValue()
                    if (changed16 || remembered16 == empty) {
                        remembered16 = FieldSetter(settings, 27)
                        composer.updateRememberedValue(remembered16)
                    }
                    val onVideosChange = remembered16 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("视频", showVideos, onVideosChange, composer, 6)

                    val showArticles = (settings.value as ProfilePrivacySettings).showArticles
                    composer.startReplaceGroup(5004770)
                    val changed17 = composer.changed(settings)
                    var remembered17 = composer.rememberedValue()
                    if (changed17 || remembered17 == empty) {
                        remembered17 = FieldSetter(settings, 28)
                        composer.updateRememberedValue(remembered17)
                    }
                    val onArticlesChange = remembered17 as (Boolean) -> Unit
                    composer.endReplaceGroup()
                    TitledSwitchRow("文章", showArticles, onArticlesChange, composer, 6)
                    // Closes the column after the last row, so every row between the note and here
                    // is a child of the same scrolling column.
                    composer.endNode()
                }
                Unit as Any
            }

            // Kind 9: a scrolling form for join questions. A muted note comes first, then one
            // outlined text field for each JoinQuestion in arg1, each showing that question's
            // answer from the Map held in the arg2 state.
            9 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike kind 8, the scroll state is remembered here rather than passed in, so
                    // this composition holds the scroll position. heightIn receives a range of 0
                    // to 420.
                    val modifier = mb.Scrolls.scroll(
                        c1.Sizes.heightIn(Modifier.fillMaxWidth(), 0.0f, 420f, 1),
                        mb.Scrolls.rememberScrollState(composer),
                        true
                    )
                    val arrangement = c1.Arrangements.spacedBy(12f)
                    val questions = first as List<*>
                    val answers: androidx.compose.runtime.State<Any?> = second as androidx.compose.runtime.MutableState<Any?>
                    val measurePolicy = c1.ColumnMeasure.measurePolicy(arrangement, Alignment.Start, composer, 6)
                    val compoundKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = h2.ModifierUtils.materialize(modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compoundKey) {
                        composer.updateRememberedValue(compoundKey)
                        composer.apply(compoundKey, setCompositeKeyHash)
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, materialized, composer)
                    // The note uses the onSurfaceVariant color and no explicit style.
                    material.TextKt.text(
                        "群主需要这些信息来审核入群申请。",
                        null, (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131066
                    )
                    composer.startReplaceGroup(-552717852)
                    // Every element must be a JoinQuestion. The list is walked in order, and an
                    // empty list leaves only the note.
                    for (question in questions as Iterable<JoinQuestion>) {
                        // Answers are looked up by question.id, and a missing entry gives an empty
                        // field. A state value that is not a Map, or an answer that is not a
                        // String, throws ClassCastException.
                        val answer = (answers.value as Map<*, *>)[question.id] as String?
                        val value = answer ?: ""
                        val fill: Modifier = Modifier.fillMaxWidth()
                        composer.startReplaceGroup(-1633490746)
                        // Only the question is tracked. The handler, built as a ProfileAction from
                        // the question and the answers state, is rebuilt when a different question
                        // arrives at this loop position.
                        val questionChanged = composer.changed(question)
                        var remembered = composer.rememberedValue()
                        if (questionChanged || remembered == empty) {
                            remembered = ProfileAction(11, question, answers)
                            composer.updateRememberedValue(remembered)
                        }
                        val onValueChange = remembered as (String) -> Unit
                        composer.endReplaceGroup()
                        // Each field's label is a LabelLambda built from its question and held as
                        // a remembered composable lambda for this call site.
                        s1.TextFields.outlinedTextField(
                            value, onValueChange, fill, false, null, d2.ComposableLambdas.rememberComposableLambda(915677585, LabelLambda(6, question), composer),
                            null, null, null, null, null, false, 0, 2, null, null, composer, 1573248, 817889280, 7733176
                        )
                    }
                    // Closes the loop group before the column node, in the reverse order of
                    // opening.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                Unit as Any
            }

            // Kind 10 delegates to cameraError, which makes its own skip check and casts.
            10 -> cameraError(p1, p2)

            else -> {
                // Any other kind hands the application from arg1, the activity's initialRoute
                // String and its launchCounter value to Sender.send.
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // The activity cast runs before the skip check, so a wrong arg2 throws on every
                // pass, while arg1 is cast only when the body runs.
                val activity = second as MainActivity
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val application = first as LorveNixApplication
                    // initialRoute.value is cast to a non-null String, so a null route throws
                    // before Sender.send is reached.
                    Sender.send(
                        application,
                        activity.initialRoute.value as String,
                        activity.launchCounter.intValue,
                        composer,
                        0
                    )
                }
                Unit as Any
            }
        }
    }
}
