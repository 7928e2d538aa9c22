/*
 * Builds one WorkManager library tracker per device condition. All of them share the application
 * context and the given taskExecutor, and all are created as soon as the holder is constructed.
 */
package app.constraints.trackers

import android.content.Context
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

class ConstraintTrackers(context: Context, taskExecutor: TaskExecutor) {

    /**
     * Stores the context exactly as passed, while each tracker receives
     * context.applicationContext.
     */
    val appContext: Context = context

    /**
     * Each device-state variant is its own library tracker.
     */
    val batteryChargingTracker: ConstraintTracker<Boolean> =
        BatteryChargingTracker(context.applicationContext, taskExecutor)

    val batteryNotLowTracker: BatteryNotLowTracker =
        BatteryNotLowTracker(context.applicationContext, taskExecutor)

    val networkStateTracker: ConstraintTracker<*> =
        NetworkStateTracker(context.applicationContext, taskExecutor)

    /**
     * The explicit import makes ConstraintTracker here the androidx.work class, not the class of
     * the same name in this package.
     */
    val storageNotLowTracker: ConstraintTracker<Boolean> =
        StorageNotLowTracker(context.applicationContext, taskExecutor)

}
