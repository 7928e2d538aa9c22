package app.group;

import lorvenix.core.MainApi;

import app.profile2.ComposeHelpers;

import app.runtime.m_2;

import fe.a_2;

import fe.e_2;

import qd.a0_2;

import qe.z_2;

import s1.t3_2;

import v1.k_2;

import v1.n_2;

import v1.t0_2;

import v1.z0_2;

/**
 * Every captured value is a final field, so it stays fixed for the life of this instance. Each
 * call of i reads the same values again.
 */
public final class SheetContentLambda implements e_2 {

    public final z_2 coroutineScope;
    public final MainApi api;
    public final a_2 callback;
    public final int flags;
    public final t0_2 titleText;
    public final t0_2 subtitleText;
    public final t0_2 primaryLabel;
    public final t0_2 secondaryLabel;
    public final t0_2 confirmLabel;
    public final t0_2 cancelLabel;
    public final t0_2 helpLabel;
    public final t0_2 extraLabel;
    public final PendingMemberAction sheetState;
    public final boolean isExpanded;
    public final t0_2 showDivider;
    public final t0_2 iconTint;
    public final t0_2 iconSize;
    public final t0_2 textColor;
    public final t0_2 backgroundColor;
    public final t0_2 borderColor;
    public final t0_2 borderWidth;
    public final z0_2 shape;
    public final t0_2 elevation;
    public final t0_2 padding;
    public final t0_2 margin;
    public final t0_2 textStyle;
    public final t0_2 tooltipText;

    public SheetContentLambda(int flags, PendingMemberAction sheetState, a_2 callback, z_2 coroutineScope, t0_2 titleText, t0_2 subtitleText, t0_2 primaryLabel, t0_2 secondaryLabel, t0_2 confirmLabel, t0_2 cancelLabel, t0_2 helpLabel, t0_2 extraLabel, t0_2 showDivider, t0_2 iconTint, t0_2 iconSize, t0_2 textColor, t0_2 backgroundColor, t0_2 borderColor, t0_2 borderWidth, t0_2 elevation, t0_2 padding, t0_2 margin, t0_2 textStyle, t0_2 tooltipText, z0_2 shape, MainApi api, boolean isExpanded) {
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
    public final Object i(Object composerObj, Object changed) {
        n_2 composer = (n_2) composerObj;
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((((Number) changed).intValue() & 3) == 2) && composer.B()) {
            composer.R();
        } else {
            // Computed before the cached lookup as the negation of readVisible(showDivider), then
            // passed as the third argument of t3_2.h.
            boolean notVisible = !ComposeHelpers.readVisible(showDivider);
            composer.W(-1224400529);
            // Uses | rather than ||, so every composer check runs on every pass. With || the
            // checks after the first true result would be skipped.
            boolean changed1 = composer.i(coroutineScope) | composer.i(api) | composer.g(callback) | composer.e(flags) | composer.g(titleText) | composer.g(subtitleText) | composer.g(primaryLabel) | composer.g(secondaryLabel) | composer.g(confirmLabel) | composer.g(cancelLabel) | composer.g(helpLabel) | composer.g(extraLabel);
            PendingMemberAction sheetState = this.sheetState;
            boolean changed2 = changed1 | composer.g(sheetState);
            boolean isExpanded = this.isExpanded;
            boolean changed3 = changed2 | composer.h(isExpanded);
            // A fresh EventSubmitAction replaces the stored value when any check above reported
            // true or the stored value equals k_2.a. Otherwise the stored instance is reused, so
            // t3_2.h receives the same callback object across passes.
            Object cached = composer.L();
            // Rebuild the remembered submit action only when one of its inputs changed
            if (changed3 || cached == k_2.a) {
                EventSubmitAction submitAction = new EventSubmitAction(flags, sheetState, callback, coroutineScope, iconTint, showDivider, iconSize, textColor, backgroundColor, borderColor, borderWidth, elevation, padding, margin, titleText, subtitleText, primaryLabel, textStyle, secondaryLabel, confirmLabel, cancelLabel, helpLabel, extraLabel, tooltipText, shape, api, this.isExpanded);
                composer.g0(submitAction);
                cached = submitAction;
            }
            a_2 submitCallback = (a_2) cached;
            composer.p(false);
            // The isExpanded value read from this instance goes into ConfirmButtonContent. The
            // remaining arguments are fixed literals.
            t3_2.h(submitCallback, null, notVisible, null, null, null, m_2.d(748695179, new ConfirmButtonContent(0, isExpanded), composer), composer, 805306368, 506);
        }
        // Both branches return a0_2.a.
        return a0_2.a;
    }
}
