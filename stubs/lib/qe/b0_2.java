// Bridge for kotlinx.coroutines' launch (BuildersKt.launch$default), which R8 merged into the
// minified class qe.b0_2 as x(scope, context, start, block, defaultMask): a null context or start
// takes launch's default (EmptyCoroutineContext, CoroutineStart.DEFAULT), as the mask 3 says.
package qe;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class b0_2 {
    private b0_2() {}

    public static Job x(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }
}
