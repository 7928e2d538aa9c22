/*
 * Returns b_2.w of the stored Integer on every invoke; both switch branches make the same call, so
 * mode never changes the result.
 */
package app.comments;

import kotlin.jvm.functions.Function0;
import v1.b_2;

public final class LazyValueSupplier implements Function0 {

    public final int mode;
    public final Integer value;

    public LazyValueSupplier(Integer num, int i) {
        this.mode = i;
        this.value = num;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {

            case 0:
                return b_2.w(this.value);

            default:
                return b_2.w(this.value);
        }
    }
}
