package app.constraints.trackers

import w8.t_2

private val TAG: String = t_2.f("StorageNotLowTracker")
