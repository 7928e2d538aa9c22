package app.dispatch

import androidx.compose.runtime.MutableIntState

/** Writes into int states held by the screens. */
object DistinctUtils {
    /** Adds [by] to the count held by [state] (a retry or reload counter that effects key on). */
    @JvmStatic
    fun increment(state: MutableIntState, by: Int) {
        state.intValue += by
    }
}
