/*
 * Draws one piece of a group member's row, chosen by mode. Modes 0 and 3 pass the member's display
 * name to h5_2.b, and modes 1 and 4 pass memberRole. Mode 2 passes avatarUrl to AvatarImage.show
 * with 38 as its third argument, and any other mode calls AvatarImage.show with 0.0f. Every mode
 * first checks the low two bits of changedFlags together with composer.B(), and calls composer.R()
 * instead of drawing when both hold.
 */
package app.group;

import lorvenix.core.GroupMember;

import app.util.AvatarImage;

import s1.h5_2;

public final class SettingsLabelContent implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the switch branch; any value outside 0 to 4, including negatives, falls into the
     * default avatar call.
     */
    public final int mode;
    public final GroupMember member;

    public SettingsLabelContent(GroupMember member, int mode) {
        this.mode = mode;
        this.member = member;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        return i(composerObject, changedFlags);
    }

    public final Object i(Object composerObject, Object changedFlags) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        switch (this.mode) {
            case 0:
                {
                    int flags = ((Number) changedFlags).intValue();
                    // Each case repeats the same flag test; for example changedFlags 6 gives 6 & 3
                    // = 2, so with composer.B() true only composer.R() runs and no text is
                    // produced.
                    if ((flags & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        h5_2.b(this.member.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    int flags = ((Number) changedFlags).intValue();
                    if ((flags & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        h5_2.b(this.member.memberRole, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer,
                                0, 0, 131070);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    int flags = ((Number) changedFlags).intValue();
                    if ((flags & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Mode 2 passes 38 with flags 384 and 2, while the default passes 0.0f
                        // with flags 0 and 6; the two avatar branches differ only in these
                        // arguments.
                        AvatarImage.show(this.member.avatarUrl, null, 38, composer, 384, 2);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    int flags = ((Number) changedFlags).intValue();
                    if ((flags & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Mode 3 repeats mode 0 step for step, so both give the same display-name
                        // text.
                        h5_2.b(this.member.getDisplayName(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                                composer, 0, 0, 131070);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    int flags = ((Number) changedFlags).intValue();
                    if ((flags & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        // Mode 4 repeats mode 1 step for step, so both give the same role text.
                        h5_2.b(this.member.memberRole, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer,
                                0, 0, 131070);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int flags = ((Number) changedFlags).intValue();
                    if ((flags & 3) == 2 && composer.B()) {
                        composer.R();
                    } else {
                        AvatarImage.show(this.member.avatarUrl, null, 0.0f, composer, 0, 6);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
