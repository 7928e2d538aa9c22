package app.constraints.trackers

import android.content.Context
import h9.a_2

class ConstraintTrackers(context: Context, taskExecutor: a_2) {

    val appContext: Context = context

    /**
     * The third argument picks the device-state variant: 0, 1 and 2 each build a different
     * tracker.
     */
    val batteryChargingTracker: ConstraintTracker =
        DeviceStateTracker(context.applicationContext, taskExecutor, 0)

    val batteryNotLowTracker: DeviceStateTracker =
        DeviceStateTracker(context.applicationContext, taskExecutor, 1)

    val networkStateTracker: ConstraintTracker =
        NetworkStateTracker(context.applicationContext, taskExecutor)

    val storageNotLowTracker: ConstraintTracker =
        DeviceStateTracker(context.applicationContext, taskExecutor, 2)

}
