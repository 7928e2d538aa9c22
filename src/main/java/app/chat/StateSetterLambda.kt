/*
 * Writes its input into one MutableState, with a case index fixed at construction choosing how the
 * input is cast and shaped. Most cases store a String or Boolean unchanged; some cut text to a
 * maximum length, keep only digits, or clear the state when it matches the input.
 */
package app.chat

import androidx.compose.runtime.MutableState

/**
 * Any caseIndex outside 0 to 28 falls to the Boolean branch.
 */
class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            // An input of the wrong type, or null, throws ClassCastException from the cast.
            0 -> { val it = input as String; state.value = it }
            1 -> { val it = input as String; state.value = it }
            2 -> { val it = input as String; state.value = it }
            3 -> { val it = input as String; state.value = it }
            // The state is cleared only when it equals the given string: state "a" with input "a"
            // becomes null, input "b" leaves it as it is.
            4 -> { val url = input as String; if (state.value == url) { state.value = null } }
            5 -> { val it = input as String; state.value = it }
            6 -> { val it = input as String; state.value = it }
            // Text longer than 100 characters keeps its first 100; shorter text is stored
            // unchanged.
            7 -> { val it = input as String; state.value = it.take(100) }
            8 -> { val it = input as String; state.value = it.take(160) }
            9 -> { val it = input as String; state.value = it }
            10 -> { val it = input as String; state.value = it }
            11 -> { val it = input as String; state.value = it }
            12 -> { val it = input as String; state.value = it }
            13 -> { val it = input as String; state.value = it }
            14 -> { val it = input as String; state.value = it.take(120) }
            15 -> { val it = input as String; state.value = it }
            16 -> { val it = input as String; state.value = it }
            // Only digits are kept, then at most three: "a1b2c3d4" becomes "123".
            17 -> { val it = input as String; state.value = it.filter { ch -> ch.isDigit() }.take(3) }
            18 -> { val it = input as String; state.value = it.filter { ch -> ch.isDigit() }.take(3) }
            19 -> { val it = input as Boolean; state.value = it }
            20 -> { val it = input as Boolean; state.value = it }
            21 -> { val it = input as String; state.value = it }
            22 -> { val it = input as String; state.value = it }
            23 -> { val it = input as Boolean; state.value = it }
            24 -> { val it = input as String; state.value = it }
            25 -> { val it = input as String; state.value = it }
            26 -> { val it = input as Boolean; state.value = it }
            27 -> { val it = input as Boolean; state.value = it }
            28 -> { val it = input as Boolean; state.value = it }
            else -> { val it = input as Boolean; state.value = it }
        }
        // Unit is returned for every case, so callers get no result back.
        return Unit
    }
}
