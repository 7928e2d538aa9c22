package app.group;

import app.account.AccountScreenKt;
import app.profile2.AuthFormScreen;
import app.profile2.ChatScreensKt;
import app.profile2.ComposeHelpers;
import app.profile2.SessionScreenKt;
import app.profile2.UserProfileKt;
import app.profile2.VideoScreensKt;
import fe.a_2;
import qd.a0_2;
import rd.t_2;
import v1.t0_2;

/**
 * One callback whose effect is fixed by kind at construction. Every branch returns a0_2.a, and any
 * kind above 28 falls to the default.
 */
public final class StateSetter implements a_2 {
    public final int kind;
    public final t0_2 source;
    public final t0_2 target;

    public StateSetter(t0_2 source, t0_2 target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override // fe.a_2
    public final Object b() {
        t0_2 source = this.source;
        t0_2 target = this.target;
        switch (this.kind) {
            case 0:
                // Kinds 0, 2 and 3 write source FALSE first and then target TRUE.
                source.setValue(Boolean.FALSE);
                target.setValue(Boolean.TRUE);
                return a0_2.a;
            case 1:
                // Kinds 1 and 4 to 7 close the menu in source and then show a different element in
                // target, both through ComposeHelpers setters.
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setDialogVisible(target, true);
                return a0_2.a;
            case 2:
                source.setValue(Boolean.FALSE);
                target.setValue(Boolean.TRUE);
                return a0_2.a;
            case 3:
                source.setValue(Boolean.FALSE);
                target.setValue(Boolean.TRUE);
                return a0_2.a;
            case 4:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setSheetVisible(target, true);
                return a0_2.a;
            case 5:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setPanelVisible(target, true);
                return a0_2.a;
            case 6:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setEditorVisible(target, true);
                return a0_2.a;
            case 7:
                ComposeHelpers.setMenuExpanded(source, false);
                ComposeHelpers.setPickerVisible(target, true);
                return a0_2.a;
            case 8:
                // Guard: target is reset only while source reads false, and a true source leaves
                // everything unchanged. The cast needs source to hold a non-null Boolean, or it
                // throws.
                if (((Boolean) source.getValue()).booleanValue()) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 9:
                if (((Boolean) source.getValue()).booleanValue()) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 10:
                if (ChatScreensKt.readBooleanFlag(source)) {
                    return a0_2.a;
                }
                // Unlike the Boolean guards, this one clears target to null.
                target.setValue(null);
                return a0_2.a;
            case 11:
                if (ChatScreensKt.readBooleanValue(source)) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 12:
                // Toggles source, then reads it again, so target is cleared to "" only when the
                // toggle left source false. Example: source true becomes false, and target is set
                // to "".
                source.setValue(Boolean.valueOf(!ChatScreensKt.readBooleanState(source)));
                if (ChatScreensKt.readBooleanState(source)) {
                    return a0_2.a;
                }
                target.setValue("");
                return a0_2.a;
            case 13:
                // Clears both states: source to the empty String and target to t_2.P.
                source.setValue("");
                target.setValue(t_2.P);
                return a0_2.a;
            case 14:
                ChatScreensKt.setPanelOpen(source, false);
                target.setValue(null);
                return a0_2.a;
            case 15:
                source.setValue(null);
                target.setValue(null);
                return a0_2.a;
            case 16:
                // Here source is read as a String, and target is cleared only when that String is
                // null. A non-String value makes the cast throw ClassCastException.
                if (((String) source.getValue()) != null) {
                    return a0_2.a;
                }
                target.setValue(null);
                return a0_2.a;
            case 17:
                if (AuthFormScreen.readFlag(source)) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 18:
                if (((Boolean) source.getValue()).booleanValue()) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 19:
                if (UserProfileKt.readOpenFlag(source)) {
                    return a0_2.a;
                }
                // This guard resets through UserProfileKt.setDialogOpen rather than setValue.
                UserProfileKt.setDialogOpen(target, false);
                return a0_2.a;
            case 20:
                UserProfileKt.setMenuOpen(source, false);
                UserProfileKt.setDialogOpen(target, true);
                return a0_2.a;
            case 21:
                if (AccountScreenKt.readFlag(source)) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 22:
                if (AccountScreenKt.readFlag(source)) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 23:
                if (SessionScreenKt.readBoolean(source)) {
                    return a0_2.a;
                }
                target.setValue(null);
                return a0_2.a;
            case 24:
                if (SessionScreenKt.readBoolean(source)) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 25:
                if (SessionScreenKt.readBooleanState(source)) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 26:
                if (VideoScreensKt.isSelected(source)) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 27:
                if (VideoScreensKt.isSelected(source)) {
                    return a0_2.a;
                }
                target.setValue(Boolean.FALSE);
                return a0_2.a;
            case 28:
                if (VideoScreensKt.isPublished(source)) {
                    return a0_2.a;
                }
                // This guard resets through VideoScreensKt.setExpanded, and only while isPublished
                // is false.
                VideoScreensKt.setExpanded(target, false);
                return a0_2.a;
            default:
                // The default sets both states to TRUE, the only branch that turns source on.
                source.setValue(Boolean.TRUE);
                target.setValue(Boolean.TRUE);
                return a0_2.a;
        }
    }
}
