/*
 * Keeps the last state of a tracked condition under a lock and tells registered listeners when it
 * changes. Subclasses supply reading, starting and stopping. setState stores a new value and posts
 * a notification to taskExecutor.mainThreadExecutor.
 */
package app.constraints.trackers

import android.content.Context
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.taskexecutor.TaskExecutor

abstract class ConstraintTracker

constructor(context: Context, val taskExecutor: TaskExecutor) {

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

            // A null current state always counts as a change, so setState(null) on a fresh tracker
            // still posts a notification.
            if (oldState == null || oldState != newState) {

                currentState = newState

                // Snapshot of the listeners, notified on the background executor
                val copy = listeners.toList()

                val r = Runnable { copy.forEach { @Suppress("UNCHECKED_CAST") (it as ConstraintListener<Any?>).onConstraintChanged(currentState) } }

                taskExecutor.mainThreadExecutor.execute(r)
            }
        }
    }

}
