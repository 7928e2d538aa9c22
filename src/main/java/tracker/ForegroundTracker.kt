package tracker

/** Whether the app is in the foreground: LifecycleEventHandler sets it at ON_START and clears it at ON_STOP. */
class ForegroundTracker {
    @JvmField
    var inForeground: Boolean = false
}
