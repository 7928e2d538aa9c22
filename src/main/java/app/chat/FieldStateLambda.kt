package app.chat

import androidx.compose.runtime.MutableState

/** A text field's change handler; kind 8 keeps the typed text in [state]. */
class FieldStateLambda(val state: MutableState<Any?>, val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
