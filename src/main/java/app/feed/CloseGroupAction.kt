/*
 * Each call resets both held nullable values to null, whatever they held before.
 */
package app.feed

import androidx.compose.runtime.MutableState

class CloseGroupAction(
    private val groupId: MutableState<Int?>,
    private val state: MutableState<Int?>,
) : Function0<Unit> {
    override fun invoke() {
        groupId.value = null
        state.value = null
    }
}
