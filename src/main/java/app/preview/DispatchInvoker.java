/*
 * Placement callback that puts one Placeable at the origin with zero z-index.
 */
package app.preview;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;

public final class DispatchInvoker implements Function1 {
    public final int mode;
    public final Placeable target;

    public DispatchInvoker(Placeable target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        // Mode 0 uses place, and any other mode uses placeRelative. Both place the target at
        // 0,0.
        switch (this.mode) {
            case 0:
                ((PlacementScope) o).place(this.target, 0, 0, 0f);
                break;
            // placeRelative mirrors the x position in right-to-left layouts, so x 0 ends up at the
            // right edge; place never mirrors.
            default:
                ((PlacementScope) o).placeRelative(this.target, 0, 0, 0f);
                break;
        }
        return Unit.INSTANCE;
    }
}
