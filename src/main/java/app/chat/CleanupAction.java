/*
 * Holds one pair of objects and, on dispose, undoes one earlier registration chosen by kind.
 * Depending on kind it removes lifecycle observers, network or component callbacks, video sinks,
 * view listeners or registry entries, cancels a pending task, shuts down a join session, or
 * restores screen orientation. target is the object that holds the registration and startObserving
 * is what was registered there. dispose casts both fields to the types its case expects, so the
 * pair given to a constructor must match the kind.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import media.MediaSession;
import transport.Connection;

public final class CleanupAction implements androidx.compose.runtime.DisposableEffectResult {
    /**
     * Selects the branch in dispose: 0 to 12 each have their own case, and any other value falls
     * to the default, which removes an entry from an EntryTracker.
     */
    public final int kind;
    public final Object startObserving;
    public final Object target;

    /**
     * Mind the argument order: the second argument becomes target and the third becomes
     * startObserving.
     */
    public CleanupAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.startObserving = obj2;
    }

    /**
     * Fixes kind at 1, so dispose unregisters networkRequestMonitor from connectivityManager.
     */
    public CleanupAction(androidx.compose.runtime.DisposableEffectScope scope, ConnectivityManager connectivityManager, work.constraints.NetworkRequestMonitor networkRequestMonitor) {
        this.kind = 1;
        this.target = connectivityManager;
        this.startObserving = networkRequestMonitor;
    }

    @Override
    public final void dispose() {
        int i = this.kind;
        Object obj = this.startObserving;
        Object object = this.target;
        switch (i) {
            case 0:
                ((androidx.lifecycle.t_2) object).e().f((LifecycleEventHandler) obj);
                return;
            case 1:
                // Any Throwable from unregistering is passed to ResultUtils.failure and then
                // dropped, so a failed unregister does not escape dispose.
                try {
                    ((ConnectivityManager) object).unregisterNetworkCallback((work.constraints.NetworkRequestMonitor) obj);
                    return;
                } catch (Throwable th) {
                    lang.ResultUtils.failure(th);
                    return;
                }
            // The sink is removed from the track before the renderer is released, so the track no
            // longer delivers frames to a renderer that has been released.
            case 2:
                ((VideoTrack) object).removeSink((SurfaceViewRenderer) obj);
                ((SurfaceViewRenderer) obj).release();
                return;
            case 3:
                insets.InsetsHolder holder = (insets.InsetsHolder) object;
                View view = (View) obj;
                // accessCount works as a shared reference count. Each dispose lowers it by one,
                // and only the dispose that brings it to zero clears the view's insets listener
                // and callback and detaches the attach-state listener. For example, with two users
                // the first dispose leaves 1 and does nothing else.
                int count = holder.accessCount - 1;
                holder.accessCount = count;
                if (count == 0) {
                    Field field = views.ViewSupport.cachedField;
                    views.ViewInsetsSupport.setListener(view, null);
                    views.ViewSupport.setCallback(view, null);
                    view.removeOnAttachStateChangeListener(holder.attachListener);
                    return;
                }
                return;
            case 4:
                ((observation.ObserverOwner) object).observers.remove(obj);
                return;
            // Cases 5 and 6 unregister through the application context, not through the given
            // Context itself.
            case 5:
                ((Context) object).getApplicationContext().unregisterComponentCallbacks((platform.ConfigurationCallbacks) obj);
                return;
            case 6:
                ((Context) object).getApplicationContext().unregisterComponentCallbacks((platform.ResourceCallbacks) obj);
                return;
            case 7:
                ((androidx.lifecycle.v_2) object).f((LifecycleEventHandler) obj);
                return;
            case 8:
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) object;
                app.tasks.PendingTask pendingTask = (app.tasks.PendingTask) mutableState.getValue();
                // When no task is pending, no listener is notified and the state stays null.
                if (pendingTask != null) {
                    app.tasks.TaskCancellation cancellation = new app.tasks.TaskCancellation(pendingTask);
                    // A null listener is allowed; the task is still cleared from the state.
                    app.tasks.TaskListener listener = (app.tasks.TaskListener) obj;
                    // The listener is told of the cancellation before the state is set to null, so
                    // it runs while the state still holds the same task.
                    if (listener != null) {
                        listener.onEvent(cancellation);
                    }
                    mutableState.setValue(null);
                    return;
                }
                return;
            case 9:
                app.join.JoinState joinState = (app.join.JoinState) object;
                // joinRequested is set first, then the session and the connection are released if
                // present. The executor is shut down last with shutdownNow, which interrupts
                // running work and drops queued tasks.
                joinState.joinRequested.set(true);
                MediaSession mediaSession = joinState.session;
                if (mediaSession != null) {
                    mediaSession.release();
                }
                Connection connection = joinState.client;
                if (connection != null) {
                    connection.close();
                }
                ((ExecutorService) obj).shutdownNow();
                return;
            case 10:
                Activity activity = (Activity) object;
                Integer num = (Integer) obj;
                // The orientation is restored only when both the activity and the saved value are
                // non-null; otherwise nothing happens.
                if (activity != null && num != null) {
                    activity.setRequestedOrientation(num.intValue());
                    return;
                }
                return;
            case 11:
                ((androidx.lifecycle.t_2) object).e().f((app.video.PlayerLifecycleObserver) obj);
                return;
            case 12:
                registry.Registration registration = (registry.Registration) object;
                registry.RegistryEntry entry = (registry.RegistryEntry) obj;
                registration.registry.unregister(entry);
                return;
            default:
                // Any kind outside 0 to 12 lands here and is treated as a tracker entry.
                registry.EntryTracker tracker = (registry.EntryTracker) object;
                registry.TrackedEntry trackedEntry = (registry.TrackedEntry) obj;
                tracker.entries.remove(trackedEntry);
                return;
        }
    }
}
