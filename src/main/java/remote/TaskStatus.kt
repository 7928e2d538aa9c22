package remote

/** A long-running task's state as last read: its id and its state word. */
data class TaskStatus(val id: String, val state: String) {
    /** Queued and running tasks are still under way; any other state is final. */
    fun isRunning(): Boolean = state == "queued" || state == "running"
}
