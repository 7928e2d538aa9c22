package app.profile2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Sets the selected index (a tab, a page) held by [state]. */
fun updateCounter(state: MutableIntState, value: Int) {
    state.intValue = value
}

/** Sets a shown/hidden flag held by [state]. */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
