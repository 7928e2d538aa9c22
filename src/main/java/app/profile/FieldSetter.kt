package app.profile

import androidx.compose.runtime.MutableState
import lorvenix.core.ProfilePrivacySettings

/**
 * Writes value into state according to kind. Kind 11 reads the list element at index value
 * instead, and every other kind returns Unit.
 */
class FieldSetter(
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
                when (kind) {
                    // Replaces only hideFollowing on a copy, keeping the other privacy fields.
                    0 -> state.value = (state.value as ProfilePrivacySettings).copy(hideFollowing = value as Boolean)
                    2, 4, 6 -> state.value = value as Boolean
                    // Keeps at most six digits of the input
                    7 -> state.value = (value as String).filter { it.isDigit() }.take(6)
                    11 -> return (state.value as List<*>)[value as Int]
                    else -> state.value = value as String
                }
                return Unit
    }
}
