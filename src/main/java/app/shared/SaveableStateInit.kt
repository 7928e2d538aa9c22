package app.shared

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The initial states that the moment detail keeps with rememberSaveable: [kind] 17 and 18 the
 * visibility and edit dialogs' flags (closed), 19 the edited text, 20 the edited visibility key,
 * 21 the edited place.
 */
class SaveableStateInit(private val kind: Int) : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = when (kind) {
        17, 18 -> mutableStateOf(false)
        20 -> mutableStateOf("friends")
        else -> mutableStateOf("")
    }
}
