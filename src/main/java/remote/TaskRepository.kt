package remote

import android.content.Context

/** Where tasks keep their state on this device: the preferences file lorvenix_tasks, one key per task id. */
object TaskRepository {
    /** The task's current state, or null when no state is kept for [id]. */
    fun fetchStatus(context: Context, id: String): TaskStatus? =
        context.getSharedPreferences("lorvenix_tasks", Context.MODE_PRIVATE)
            .getString(id, null)
            ?.let { TaskStatus(id, it) }
}
