/*
 * Writes an incoming value into a Compose state, with kind choosing the conversion. Kinds 5 and 23
 * to 27 cast to Boolean and Int, kind 10 keeps only the digits of a string, and the other listed
 * kinds cast to String. Any other kind replaces the state's preferences snapshot with a copy whose
 * language is the value. A value of the wrong type throws ClassCastException.
 */
package app.group

import lorvenix.core.UserPreferencesSnapshot
import androidx.compose.runtime.MutableState

/**
 * kind is fixed per instance, so one ValueSetter applies the same branch on every call.
 */
internal class ValueSetter(
    private val kind: Int,
    private val target: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Every kind, including negatives and numbers above 28, reaches a branch; the fallback
        // needs target to already hold a UserPreferencesSnapshot.
        when (kind) {
            0 -> target.value = value as String
            1 -> target.value = value as String
            2 -> target.value = value as String
            3 -> target.value = value as String
            4 -> target.value = value as String
            5 -> target.value = value as Boolean
            6 -> target.value = value as String
            7 -> target.value = value as String
            8 -> target.value = value as String
            9 -> target.value = value as String
            // Non-digit characters are dropped, so "12a-3" becomes "123" and an input without
            // digits becomes an empty string.
            10 -> target.value = (value as String).filter { it.isDigit() }
            11 -> target.value = value as String
            12 -> target.value = value as String
            13 -> target.value = value as String
            14 -> target.value = value as String
            15 -> target.value = value as String
            16 -> target.value = value as String
            17 -> target.value = value as String
            18 -> target.value = value as String
            19 -> target.value = value as String
            20 -> target.value = value as String
            21 -> target.value = value as String
            22 -> target.value = value as String
            23 -> target.value = value as Int
            24 -> target.value = value as Int
            25 -> target.value = value as Int
            26 -> target.value = value as Int
            27 -> target.value = value as Int
            28 -> target.value = value as String
            else -> target.value = (target.value as UserPreferencesSnapshot).copy(language = value as String)
        }
    }
}
