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
                    // Replace one flag on a copy, keeping the other privacy fields: 0 the phone,
                    // 29 the email, 14 the profile, then 15 to 28 bio through articles.
                    0 -> state.value = (state.value as ProfilePrivacySettings).withFlag(2, value as Boolean)
                    29 -> state.value = (state.value as ProfilePrivacySettings).withFlag(1, value as Boolean)
                    14 -> state.value = (state.value as ProfilePrivacySettings).withFlag(0, value as Boolean)
                    in 15..28 -> state.value = (state.value as ProfilePrivacySettings).withFlag(kind - 12, value as Boolean)
                    2, 4, 6 -> state.value = value as Boolean
                    // Keeps at most six digits of the input
                    7 -> state.value = (value as String).filter { it.isDigit() }.take(6)
                    11 -> return (state.value as List<*>)[value as Int]
                    else -> state.value = value as String
                }
                return Unit
    }
}

/** A copy with the flag at [index] (the settings' declaration order) set to [value]. */
private fun ProfilePrivacySettings.withFlag(index: Int, value: Boolean): ProfilePrivacySettings {
    val v = value
    return ProfilePrivacySettings.copy(this, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, v, 0x1FFFF xor (1 shl index))
}
