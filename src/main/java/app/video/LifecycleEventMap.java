/*
 * Builds, once at class load, a table from Lifecycle.Event ordinals to small case numbers: ON_STOP
 * maps to 1, ON_START to 2, and every other event to 0.
 */
package app.video;

public abstract class LifecycleEventMap {

    public static final int[] $SwitchMap$androidx$lifecycle$n_2;

    static {

        final int[] array = new int[androidx.lifecycle.Lifecycle.Event.values().length];

        // Each store sits in its own try, so a NoSuchFieldError for one constant leaves the other
        // entry in place.
        try {

            array[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 1;

        } catch (final NoSuchFieldError noSuchFieldError) {
        }

        try {

            array[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 2;

        } catch (final NoSuchFieldError noSuchFieldError) {
        }

        $SwitchMap$androidx$lifecycle$n_2 = array;
    }
}
