package app.dispatch

import androidx.compose.runtime.MutableIntState

/** Sets the page number held by [state] (the article list restarts from page 1). */
fun setPage(state: MutableIntState, page: Int) {
    state.intValue = page
}

/** Sets the value held by this int state (the publish step's load version). */
fun MutableIntState.x(value: Int) {
    intValue = value
}
