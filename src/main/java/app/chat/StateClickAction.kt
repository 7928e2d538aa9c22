package app.chat

import androidx.compose.runtime.MutableState

/** A click that clears [state]; kind 6 drops the message being replied to. */
class StateClickAction(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
