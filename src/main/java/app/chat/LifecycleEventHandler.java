/*
 * Reacts to an owner's lifecycle events in one of three ways, chosen by kind. Kind 0 connects a
 * call signal client on start, kind 1 counts resumes in an int state, and any other kind keeps a
 * tracker's foreground flag in step with start and stop. invoke holds the object acted on and is
 * cast according to kind.
 */
package app.chat;

import app.dispatch.DistinctUtils;

import lorvenix.core.CallSignalClient;

import tracker.ForegroundTracker;

public final class LifecycleEventHandler implements androidx.lifecycle.LifecycleEventObserver {
    public final int kind;
    public final Object invoke;

    public LifecycleEventHandler(int i, Object obj) {
        this.kind = i;
        this.invoke = obj;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                CallSignalClient callSignalClient = (CallSignalClient) this.invoke;
                // A null client is skipped, and every event other than ON_START is ignored.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START && callSignalClient != null) {
                    callSignalClient.connect();
                }
                return;
            case 1:
                androidx.compose.runtime.MutableIntState intState = (androidx.compose.runtime.MutableIntState) this.invoke;
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    // Each ON_RESUME calls DistinctUtils.increment with a step of 1; other events
                    // leave the state unchanged.
                    DistinctUtils.increment(intState, 1);
                    return;
                }
                return;
            default:
                ForegroundTracker tracker = (ForegroundTracker) this.invoke;
                // Only ON_START and ON_STOP change the flag, so pause and resume leave it as it
                // was.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    tracker.inForeground = true;
                    return;
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    tracker.inForeground = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
