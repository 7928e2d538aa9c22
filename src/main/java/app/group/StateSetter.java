/*
 * Callback that updates two MutableState holders, source and target, in a way fixed by kind. Most
 * kinds follow one of two patterns. The close-then-open pattern writes source false and target
 * true, directly or through screen helper setters. The guarded reset returns early when a reader
 * on source is true and otherwise clears target to false or null, or passes false to a screen
 * setter. A few kinds clear both states, toggle source or set both to true. The unguarded kinds
 * read neither state.
 */
package app.group;

import app.account.AccountScreenKt;
import app.profile2.AuthFormScreen;
import app.profile2.ChatScreensKt;
import app.profile2.ComposeHelpers;
import app.profile2.SessionScreenKt;
import app.profile2.UserProfileKt;
import app.profile2.VideoScreensKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import rd.t_2;
import androidx.compose.runtime.MutableState;

/**
 * One callback whose effect is fixed by kind at construction. Every branch returns Unit.INSTANCE, and any
 * kind above 28 falls to the default.
 */
public final class StateSetter implements Function0 {
    public final int kind;
    /**
     * Read by the guarded kinds and written by the close-then-open and clearing kinds. Kinds 8, 9
     * and 18 unbox its value directly, so for them it must hold a non-null Boolean.
     */
    public final MutableState source;
    public final MutableState target;

    public StateSetter(MutableState source, MutableState target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState source = this.source;
        MutableState target = this.target;
        switch (this.kind) {
            // Kinds 0, 2 and 3 write the same raw values in the same order: source false first,
            // then target true.
            case 0:
                source.setValue(Boolean.FALSE);
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Kinds 1 and 4 to 7 each pass false to setMenuExpanded on source and then pass true
            // to one target setter: dialog, sheet, panel, editor or picker.
            case 1:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setDialogVisible(target, true);
                return Unit.INSTANCE;
            case 2:
                source.setValue(Boolean.FALSE);
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                source.setValue(Boolean.FALSE);
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setSheetVisible(target, true);
                return Unit.INSTANCE;
            case 5:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setPanelVisible(target, true);
                return Unit.INSTANCE;
            case 6:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setEditorVisible(target, true);
                return Unit.INSTANCE;
            case 7:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setPickerVisible(target, true);
                return Unit.INSTANCE;
            case 8:
                // Guarded reset. If source holds true the call does nothing, and otherwise target
                // becomes false; a null in source would throw on unboxing. Kinds 9 and 18 repeat
                // this exactly.
                if (((Boolean) source.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                if (((Boolean) source.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                // Same guard shape through ChatScreensKt.readBooleanFlag, but target is cleared to
                // null rather than false.
                if (ChatScreensKt.readBooleanFlag(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(null);
                return Unit.INSTANCE;
            case 11:
                if (ChatScreensKt.readBooleanValue(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // Negates source, then reads it again after the write, and target becomes an empty
                // string only when that second read is false. E.g. starting from true, source is
                // written false and, if the read gives false, target is emptied; starting from
                // false, a read of true leaves target alone.
                source.setValue(Boolean.valueOf(!ChatScreensKt.readBooleanState(source)));
                if (ChatScreensKt.readBooleanState(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue("");
                return Unit.INSTANCE;
            case 13:
                // Unconditional: source becomes an empty string and target takes t_2.P.
                source.setValue("");
                target.setValue(t_2.P);
                return Unit.INSTANCE;
            case 14:
                ChatScreensKt.setPanelOpen(source, false);
                target.setValue(null);
                return Unit.INSTANCE;
            case 15:
                // Clears both states to null with no check.
                source.setValue(null);
                target.setValue(null);
                return Unit.INSTANCE;
            case 16:
                // Casts source to String. Target is cleared to null only while source holds null,
                // and any non-null string, even an empty one, leaves target untouched.
                if (((String) source.getValue()) != null) {
                    return Unit.INSTANCE;
                }
                target.setValue(null);
                return Unit.INSTANCE;
            case 17:
                if (AuthFormScreen.readFlag(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                if (((Boolean) source.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                // Both the guard and the reset go through UserProfileKt helpers, with false
                // written via setDialogOpen.
                if (UserProfileKt.readOpenFlag(source)) {
                    return Unit.INSTANCE;
                }
                UserProfileKt.setDialogOpen(target, false);
                return Unit.INSTANCE;
            case 20:
                // Same close-then-open shape as kind 1, using UserProfileKt.setMenuOpen and
                // setDialogOpen instead.
                UserProfileKt.setMenuOpen(source, false);
                UserProfileKt.setDialogOpen(target, true);
                return Unit.INSTANCE;
            case 21:
                // Kinds 21 and 22 share this AccountScreenKt.readFlag guard and both write false.
                if (AccountScreenKt.readFlag(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                if (AccountScreenKt.readFlag(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                // Kinds 23 and 24 use the same SessionScreenKt.readBoolean guard but write
                // different values: null here and false for 24.
                if (SessionScreenKt.readBoolean(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(null);
                return Unit.INSTANCE;
            case 24:
                if (SessionScreenKt.readBoolean(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                if (SessionScreenKt.readBooleanState(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                // Kinds 26 and 27 are identical, both guarded by VideoScreensKt.isSelected.
                if (VideoScreensKt.isSelected(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                if (VideoScreensKt.isSelected(source)) {
                    return Unit.INSTANCE;
                }
                target.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                // The only guarded kind whose reset goes through VideoScreensKt.setExpanded with
                // false instead of setValue.
                if (VideoScreensKt.isPublished(source)) {
                    return Unit.INSTANCE;
                }
                VideoScreensKt.setExpanded(target, false);
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 28, negative included, sets both states to true without
                // reading them.
                source.setValue(Boolean.TRUE);
                target.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
