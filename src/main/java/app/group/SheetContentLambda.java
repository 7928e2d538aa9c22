/*
 * Composable content that, on each pass, either lets the composer skip or remembers an
 * EventSubmitAction built from every captured value. It then hands that action, a visibility flag
 * and a ConfirmButtonContent slot to t3_2.h. invoke forwards to i. The remembered action is reused
 * across passes until one of the compared inputs changes; the styling states are only passed
 * through.
 */
package app.group;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import app.runtime.m_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import s1.t3_2;

import v1.k_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.MutableIntState;

public final class SheetContentLambda implements Function2 {

    public final CoroutineScope coroutineScope;
    public final MainApi api;
    public final Function0 callback;
    public final int flags;
    public final MutableState titleText;
    public final MutableState subtitleText;
    public final MutableState primaryLabel;
    public final MutableState secondaryLabel;
    public final MutableState confirmLabel;
    public final MutableState cancelLabel;
    public final MutableState helpLabel;
    public final MutableState extraLabel;
    public final PendingMemberAction sheetState;
    /**
     * Fixed at construction and fed to both the rebuild check and ConfirmButtonContent, so a
     * different value needs a new instance of this lambda.
     */
    public final boolean isExpanded;
    /**
     * Despite its name, this is the state ComposeHelpers.readVisible reads, and the negated result
     * goes to t3_2.h.
     */
    public final MutableState showDivider;
    public final MutableState iconTint;
    public final MutableState iconSize;
    public final MutableState textColor;
    public final MutableState backgroundColor;
    public final MutableState borderColor;
    public final MutableState borderWidth;
    public final MutableIntState shape;
    public final MutableState elevation;
    public final MutableState padding;
    public final MutableState margin;
    public final MutableState textStyle;
    public final MutableState tooltipText;

    /**
     * Parameter order differs from both the field order and EventSubmitAction's constructor. The
     * arguments are interchangeable MutableState values, so swapping two still compiles but wires
     * the wrong state.
     */
    public SheetContentLambda(int flags, PendingMemberAction sheetState, Function0 callback, CoroutineScope coroutineScope, MutableState titleText, MutableState subtitleText, MutableState primaryLabel, MutableState secondaryLabel, MutableState confirmLabel, MutableState cancelLabel, MutableState helpLabel, MutableState extraLabel, MutableState showDivider, MutableState iconTint, MutableState iconSize, MutableState textColor, MutableState backgroundColor, MutableState borderColor, MutableState borderWidth, MutableState elevation, MutableState padding, MutableState margin, MutableState textStyle, MutableState tooltipText, MutableIntState shape, MainApi api, boolean isExpanded) {
        this.callback = callback;
        this.coroutineScope = coroutineScope;
        this.api = api;
        this.flags = flags;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
        this.helpLabel = helpLabel;
        this.extraLabel = extraLabel;
        this.sheetState = sheetState;
        this.isExpanded = isExpanded;
        this.showDivider = showDivider;
        this.iconTint = iconTint;
        this.iconSize = iconSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.shape = shape;
        this.elevation = elevation;
        this.padding = padding;
        this.margin = margin;
        this.textStyle = textStyle;
        this.tooltipText = tooltipText;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        return i(composerObj, changed);
    }

    public final Object i(Object composerObj, Object changed) {
        // Only the low two bits of changed are tested. For 6, 6 & 3 gives 2, so the skip branch
        // runs if composer.B() also returns true; for 7, 7 & 3 gives 3, so the body always runs.
        Composer composer = (Composer) composerObj;
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((((Number) changed).intValue() & 3) == 2) && composer.B()) {
            composer.R();
        } else {
            // Read on every pass rather than cached, so visibility follows showDivider even when
            // the remembered action is reused.
            boolean notVisible = !ComposeHelpers.readVisible(showDivider);
            composer.W(-1224400529);
            // Joined with | rather than ||, so every call runs on each pass whatever the earlier
            // ones returned. Styling states such as iconTint and shape go into EventSubmitAction
            // but are not part of this check.
            boolean changed1 = composer.i(coroutineScope) | composer.i(api) | composer.g(callback) | composer.e(flags) | composer.g(titleText) | composer.g(subtitleText) | composer.g(primaryLabel) | composer.g(secondaryLabel) | composer.g(confirmLabel) | composer.g(cancelLabel) | composer.g(helpLabel) | composer.g(extraLabel);
            PendingMemberAction sheetState = this.sheetState;
            boolean changed2 = changed1 | composer.g(sheetState);
            boolean isExpanded = this.isExpanded;
            boolean changed3 = changed2 | composer.h(isExpanded);
            Object cached = composer.L();
            // Rebuild the remembered submit action only when one of its inputs changed
            if (changed3 || cached == k_2.a) {
                // Arguments follow EventSubmitAction's constructor order, not this class's field
                // order.
                EventSubmitAction submitAction = new EventSubmitAction(flags, sheetState, callback, coroutineScope, iconTint, showDivider, iconSize, textColor, backgroundColor, borderColor, borderWidth, elevation, padding, margin, titleText, subtitleText, primaryLabel, textStyle, secondaryLabel, confirmLabel, cancelLabel, helpLabel, extraLabel, tooltipText, shape, api, this.isExpanded);
                // Stored so that a later pass gets it back from composer.L() and reuses it while
                // nothing compared has changed.
                composer.g0(submitAction);
                cached = submitAction;
            }
            Function0 submitCallback = (Function0) cached;
            // Closes the group opened by composer.W above; the two calls must stay paired around
            // the remember block.
            composer.p(false);
            // notVisible is passed in third position, and the content slot comes from m_2.d
            // wrapping a ConfirmButtonContent that carries isExpanded.
            t3_2.h(submitCallback, null, notVisible, null, null, null, m_2.d(748695179, new ConfirmButtonContent(0, isExpanded), composer), composer, 805306368, 506);
        }
        // Both branches return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
