/*
 * Callback that writes an incoming value into two Compose states, with kind choosing how. Both
 * states are cast unchecked to MutableState<Any?>, so the value and the state contents must match
 * what each kind expects, or the casts throw ClassCastException.
 */
package app.chat

import androidx.compose.runtime.MutableState
import lorvenix.core.Article
import lorvenix.core.Conversation
import app.profile2.setBooleanState

class StateUpdateAction(
    private val valueState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val mutableValue = valueState as MutableState<Any?>
        val mutableError = errorState as MutableState<Any?>
        when (kind) {
            0 -> {
                mutableValue.value = value as String
                mutableError.value = null
            }

            // For a permission result, the pending action held in valueState is taken and cleared
            // before use, so it runs at most once; a denial puts a message in errorState.
            1 -> {
                val granted = value as Boolean
                val callback = mutableValue.value as (() -> Unit)?
                mutableValue.value = null
                if (granted) {
                    callback?.invoke()
                } else {
                    mutableError.value = "需要麦克风权限才能录制语音"
                }
            }

            2 -> {
                val result = value as Map<*, *>
                // Every entry must be true; an empty result map counts as granted.
                val granted = result.values.all { it as Boolean }
                val callback = mutableValue.value as (() -> Unit)?
                mutableValue.value = null
                if (granted) {
                    callback?.invoke()
                } else {
                    mutableError.value = "需要麦克风权限；视频通话还需要摄像头权限"
                }
            }

            3 -> {
                mutableValue.value = null
                mutableError.value = value as Article
            }

            4 -> {
                mutableValue.value = value as String
                // Only a blank string resets errorState to an empty list; otherwise errorState
                // keeps its value.
                if ((value as String).isBlank()) {
                    mutableError.value = emptyList<Any>()
                }
            }

            5 -> {
                mutableValue.value = value as String
                mutableError.value = false
            }

            7 -> {
                mutableValue.value = null
                mutableError.value = value as Conversation
            }

            6, 8, 9 -> {
                mutableValue.value = value as Int
                mutableError.value = null
            }

            else -> {
                // Any other kind, including unlisted numbers, passes valueState to setBooleanState
                // and stores the value as an Int in errorState.
                setBooleanState(valueState as MutableState<Boolean>, true)
                mutableError.value = value as Int
            }
        }
    }
}
