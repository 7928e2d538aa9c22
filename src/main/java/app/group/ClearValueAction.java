/*
 * Sets a captured Compose state to null each time it is invoked, as a no-argument Kotlin function
 * returning Unit.
 */
package app.group;

public final class ClearValueAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState state;

    public ClearValueAction(androidx.compose.runtime.MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
