package app.video;

import androidx.compose.runtime.MutableState;

public final class PlaybackFlagReset extends wd.i implements kotlin.jvm.functions.Function2 {

    public final boolean canReset;

    public final boolean isActive;

    public final MutableState state;

    public PlaybackFlagReset(boolean canReset, boolean isActive, MutableState state, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);

        this.canReset = canReset;

        this.isActive = isActive;

        this.state = state;
    }

    @Override
    public final Object i(Object obj1, Object obj2) {

        return ((PlaybackFlagReset) j((kotlinx.coroutines.CoroutineScope) obj1, (kotlin.coroutines.Continuation) obj2)).n(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object obj, kotlin.coroutines.Continuation continuation) {

        return new PlaybackFlagReset(this.canReset, this.isActive, this.state, continuation);
    }

    @Override
    public final Object n(Object result) {

        qd.a_2.e(result);

        // Clears the flag when canReset or isActive is false. This never sets it to true, and when
        // both are true the state is left as it is.
        if (!this.canReset || !this.isActive) {

            this.state.setValue(Boolean.FALSE);
        }

        return kotlin.Unit.INSTANCE;
    }
}
