package app.account

import androidx.compose.runtime.MutableState

/** Sets a flag held in an untyped state (a busy or shown flag). */
fun setBooleanState(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

/** Clears or raises the busy flag of the account deletion. */
fun setDeleting(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
