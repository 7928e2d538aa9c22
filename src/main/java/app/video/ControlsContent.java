/*
 * Renders the expanded controls through VideoScreensKt.setExpandedContent. The action it supplies
 * is a FlagSetter built over the held MutableState and cached in the composer. The cached
 * FlagSetter is kept across invocations and rebuilt only when the composer reports that the state
 * changed or when its slot holds v1.k_2.a.
 */
package app.video;

import lorvenix.core.MainApi;

import app.profile.FlagSetter;

import app.profile2.VideoScreensKt;

import androidx.compose.runtime.MutableState;

public final class ControlsContent implements kotlin.jvm.functions.Function2 {

    public final MainApi api;

    public final int index;

    public final MutableState state;

    public final kotlin.jvm.functions.Function1 callback;

    public final boolean flag;

    public ControlsContent(MainApi api, int index, MutableState state, kotlin.jvm.functions.Function1 callback, boolean flag) {

        this.api = api;

        this.index = index;

        this.state = state;

        this.callback = callback;

        this.flag = flag;
    }

    @Override

    public final Object invoke(Object obj1, Object obj2) {

        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj1;

        // Example: a mask of 6 gives 6 & 3 == 2. If B also returns true, R is called and
        // setExpandedContent is not reached in this call.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {

            composer.R();

            return kotlin.Unit.INSTANCE;
        }

        composer.W(5004770);

        final boolean changed = composer.g(this.state);

        Object object = composer.L();

        // Reusing the slot value keeps the same action instance between calls. g0 stores a new one
        // only under these two conditions.
        if (changed || object == v1.k_2.a) {

            object = new FlagSetter(this.state, 29);

            composer.g0(object);
        }

        final kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) object;

        composer.p(false);

        VideoScreensKt.setExpandedContent(this.api, this.index, action, this.callback, this.flag, composer, 0, 0);

        return kotlin.Unit.INSTANCE;
    }
}
