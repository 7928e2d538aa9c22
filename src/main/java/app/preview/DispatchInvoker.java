package app.preview;

import app.functions.OneArgFunction;
import app.layout.PlacementScope;
import app.layout.Placeable;
import kotlin.Unit;

public final class DispatchInvoker implements OneArgFunction {
    public final int mode;
    public final Placeable target;

    public DispatchInvoker(Placeable target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        // Mode 0 uses placeAt, and any other mode uses placeWithOffset. Both place the target at
        // 0,0.
        switch (this.mode) {
            case 0:
                PlacementScope.placeAt((PlacementScope) o, this.target, 0, 0);
                break;
            default:
                PlacementScope.placeWithOffset((PlacementScope) o, this.target, 0, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
