/*
 * A Flow wrapper. When it is collected, it collects the upstream flow through a SettingsFetcher
 * built from the downstream collector, the session manager and a variant number. The variant is
 * fixed for each instance. Values 0, 1 and 2 pass through unchanged, and any other value, such as
 * 5 or -1, becomes variant 3.
 */
package lorvenix.core;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PreferenceFlowDelegate implements Flow {
    public final int variant;
    public final Flow delegate;
    public final SessionManager sessionManager;

    public PreferenceFlowDelegate(Flow flow, SessionManager sessionManager, int i) {
        this.variant = i;
        this.delegate = flow;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.variant;
        Flow flow = this.delegate;
        switch (i) {
            case 0:
                Object collect = flow.collect(new SettingsFetcher(flowCollector, this.sessionManager, 0), continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged so that the caller suspends.
                // Any other return means collection has finished, and Unit is reported.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = flow.collect(new SettingsFetcher(flowCollector, this.sessionManager, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = flow.collect(new SettingsFetcher(flowCollector, this.sessionManager, 2), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            default:
                Object collect4 = flow.collect(new SettingsFetcher(flowCollector, this.sessionManager, 3), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
        }
    }
}
