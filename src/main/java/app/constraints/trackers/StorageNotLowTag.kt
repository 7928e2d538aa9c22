/*
 * Keeps a file-private WorkManager log tag from Logger.tagWithPrefix.
 */
package app.constraints.trackers

import androidx.work.Logger

private val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
