/*
 * Coroutine body that clears a boolean MutableState unless both captured conditions hold. invoke
 * builds a fresh instance through create with the given continuation and runs it at once. With no
 * suspension point, the body finishes within that call.
 */
package app.video;

import androidx.compose.runtime.MutableState;

public final class PlaybackFlagReset extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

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
    public final Object invoke(Object obj1, Object obj2) {

        return ((PlaybackFlagReset) create((kotlinx.coroutines.CoroutineScope) obj1, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {

        // The scope argument is ignored; only the three captured values move into the copy.
        return new PlaybackFlagReset(this.canReset, this.isActive, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        kotlin.ResultKt.throwOnFailure(result);

        // Truth table: canReset true with isActive true leaves the state untouched. Any other
        // combination, such as true and false, writes FALSE.
        if (!this.canReset || !this.isActive) {

            this.state.setValue(Boolean.FALSE);
        }

        return kotlin.Unit.INSTANCE;
    }
}
