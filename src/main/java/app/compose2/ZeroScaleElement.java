/*
 * A MotionDurationScale shared through the single INSTANCE whose factor is always zero. get,
 * minusKey and plus delegate to the interface defaults, while fold applies its operation directly.
 */
package app.compose2;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;

public final class ZeroScaleElement implements MotionDurationScale {
    public static final ZeroScaleElement INSTANCE = new ZeroScaleElement();

    @Override
    public final float getScaleFactor() {
        // Compose animations read a scale factor of zero as finishing at once.
        return 0f;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return MotionDurationScale.DefaultImpls.plus(this, context);
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        // Calls the operation once with the initial value and this element, as a context holding
        // one element does.
        return operation.invoke(initial, this);
    }
}
