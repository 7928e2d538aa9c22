package app.constraints.trackers

import android.content.Context
import app.dispatch.ErrorRunnable
import h9.a_2
import rd.l_2

abstract class ConstraintTracker

/**
 * The application context is stored, so a tracker never holds on to an Activity.
 */
constructor(context: Context, val taskExecutor: a_2) {

    val appContext: Context
    val lock: Any
    val listeners = LinkedHashSet<Any?>()
    var currentState: Any? = null

    init {
        this.appContext = context.applicationContext
        this.lock = Any()
    }

    abstract fun readCurrentState(): Any?

    abstract fun startTracking()

    abstract fun stopTracking()

    fun setState(newState: Any?) {

        synchronized(lock) {

            val oldState = currentState

            // Listeners are notified only when the state differs; a null previous state always
            // notifies.
            if (oldState == null || oldState != newState) {

                currentState = newState

                // Snapshot of the listeners, notified on the background executor
                val copy = l_2.K(listeners)

                // The listener copy is taken under the lock, so later add/remove calls don't
                // affect this round.
                val r = ErrorRunnable(16, copy, this)

                taskExecutor.d.execute(r)
            }
        }
    }

}
