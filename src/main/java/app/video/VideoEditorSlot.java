/*
 * A Function2 bound to one VideoComment that, given a Composer, emits one part of that comment
 * chosen by index. The part is either the display name from getDisplayNameOrDefault, the content
 * field, or the avatar URL through AvatarImage.render. Only the reference is stored, so the
 * comment's fields are read at invoke time.
 */
package app.video;

import s1.h5_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import lorvenix.core.VideoComment;
import app.util.AvatarImage;
import kotlin.jvm.functions.Function2;

public final class VideoEditorSlot implements Function2 {
    public final int index;
    public final VideoComment source;

    public VideoEditorSlot(VideoComment videoComment, int i) {
        this.index = i;
        this.source = videoComment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Indices 0 and 3 emit the display name, and 1 and 4 the content. Index 2 emits the avatar
        // with 0.0f, and any other value emits it with 32 and flags 384 and 2.
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skip guard: when the low two bits of the second argument are 2 and composer.B()
                // returns true, only composer.R() runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Here the text call passes 0 where VideoEditorActions passes 6; the other
                    // arguments match.
                    h5_2.b(this.source.getDisplayNameOrDefault(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b(this.source.content, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    // Passes 0.0f with ints 0 and 6, unlike the default branch.
                    AvatarImage.render(this.source.avatarUrl, null, 0.0f, composer, 0, 6);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b(this.source.getDisplayNameOrDefault(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    h5_2.b(this.source.content, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Reached for index 5 and above, and for negative indices.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.R();
                } else {
                    AvatarImage.render(this.source.avatarUrl, null, 32, composer, 384, 2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
