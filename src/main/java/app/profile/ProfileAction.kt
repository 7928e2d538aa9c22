package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.join.JoinQuestion

/**
 * An answer field's change handler; kind 11 files the text under its question's id in the answers map, as
 * app.call.UiEventHandler's kind 11 does (ComposeContent is to call that class once it compiles).
 */
class ProfileAction(val kind: Int, val question: JoinQuestion, val answers: State<Any?>) : (String) -> Unit {
    override fun invoke(text: String) {
        (answers as MutableState<Any?>).value = (answers.value as Map<*, *>) + (question.id to text)
    }
}
