/*
 * Stores a captured distance into a MutableDoubleState when invoked, writing the same number on
 * every call.
 */
package app.comments;

public final class SetDistanceValue implements kotlin.jvm.functions.Function0 {
    public final double content;
    public final androidx.compose.runtime.MutableDoubleState route;

    public SetDistanceValue(double d, androidx.compose.runtime.MutableDoubleState route) {
        this.content = d;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        // setDoubleValue writes the primitive double without boxing it.
        this.route.setDoubleValue(this.content);
        return kotlin.Unit.INSTANCE;
    }
}
