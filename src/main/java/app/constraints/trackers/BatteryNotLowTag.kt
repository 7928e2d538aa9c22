package app.constraints.trackers

import w8.t_2

/**
 * Tag string is computed once, when this file's top-level properties initialize.
 */
private val TAG: String = t_2.f("BatteryNotLowTracker")
