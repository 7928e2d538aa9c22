package app.comments;

/**
 * Each call of b() writes the distance fixed at construction into route.
 */
public final class SetDistanceValue implements kotlin.jvm.functions.Function0 {
    public final double content;
    public final v1.x0_2 route;

    public SetDistanceValue(double d, v1.x0_2 route) {
        this.content = d;
        this.route = route;
    }

    @Override
    public final Object invoke() {
        this.route.h(this.content);
        return kotlin.Unit.INSTANCE;
    }
}
