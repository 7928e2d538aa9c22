/*
 * Stateless singleton pointer handler: each call casts the source to r0_2 and passes a new
 * PointerTapBlock(2, null) to its I0 method. If that call suspends, COROUTINE_SUSPENDED is
 * returned so the caller waits to be resumed; otherwise the result is Unit.
 */
package app.feed;

import app.dispatch2.b0_2;
import app.dispatch2.r0_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerTapHandler implements PointerInputEventHandler {
    public static final PointerTapHandler INSTANCE = new PointerTapHandler();
    @Override
    public final Object invoke(b0_2 dataSource, Continuation continuation) {

        PointerTapBlock pointerTapBlock = new PointerTapBlock(2, null);
        Object onPointerEvent = ((r0_2)dataSource).I0(pointerTapBlock, continuation);
        if (onPointerEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return onPointerEvent;
        }
        return Unit.INSTANCE;
    }
}
