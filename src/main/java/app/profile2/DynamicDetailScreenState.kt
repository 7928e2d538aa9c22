package app.profile2

import androidx.compose.runtime.MutableState

/** The flag reads and writes that the moment detail's lambdas and loaders call on DynamicDetailScreen. */
object DynamicDetailScreen {
    @JvmStatic
    fun isFlagSet(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun isToggled(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setFlagState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setToggleState(state: MutableState<Boolean>, value: Boolean) { state.value = value }

    @JvmStatic
    fun setVisibleState(state: MutableState<Boolean>, value: Boolean) { state.value = value }
}
