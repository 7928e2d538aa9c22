/*
 * Defines a file-private WorkManager log tag built by Logger.tagWithPrefix.
 */
package app.constraints.trackers

import androidx.work.Logger

private val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
