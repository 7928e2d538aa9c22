/*
 * Callbacks that each take one selected value and write it into shared Compose state owned by the
 * caller, so the next recomposition shows the new selection. All four classes write the same
 * NearbyPreferences holder and pass a value to updateCounter, which keeps the choices exclusive:
 * picking preferences stores them, while opening a conversation or an id first sets that holder
 * back to null.
 */
package app.comments

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.profile2.updateCounter
import app.profile2.updateCounter as setCounterValue
import lorvenix.core.Conversation
import lorvenix.core.NearbyPreferences

// 作用：选中一项后保存它，隐藏选择状态，并将计数设为 1
internal class PreferencesSelectAction(
    private val chatState: MutableState<NearbyPreferences?>,
    private val visibleState: MutableState<Boolean>,
    private val counterState: MutableIntState
) : Function1<NearbyPreferences, kotlin.Unit?> {
    /**
     * Unlike the other actions, this one hides the selection by setting visibleState to false, and
     * it passes 1 to updateCounter where the others pass 0 or counterValue.
     */
    override fun invoke(it: NearbyPreferences) {
        chatState.value = it
        visibleState.value = false
        setCounterValue(counterState, 1)
    }
}

// 作用：根据群聊编号生成群聊会话，并清空当前选择
internal class ConversationSelectAction(
    private val chatState: MutableState<NearbyPreferences?>,
    private val counterState: MutableIntState,
    private val conversationState: MutableState<Any?>
) : Function1<Int?, kotlin.Unit?> {
    override fun invoke(it: Int?) {
        chatState.value = null
        updateCounter(counterState, 0)
        // A null id leaves conversationState null instead of building a Conversation; for example,
        // id 7 yields Conversation(id = 7) with the fixed title.
        conversationState.value = it?.let { id ->
            Conversation(id = id, title = "\u7fa4\u804a")
        }
    }
}

// 作用：打开指定会话，并清空当前选择
internal class ConversationOpenAction(
    private val chatState: MutableState<NearbyPreferences?>,
    private val counterState: MutableIntState,
    private val conversationState: MutableState<Any?>
) : Function1<Conversation, kotlin.Unit?> {
    override fun invoke(conversation: Conversation) {
        chatState.value = null
        updateCounter(counterState, 0)
        conversationState.value = conversation
    }
}

// 作用：保存选中的编号，清空当前选择，并将计数设为给定值
internal class IdSelectAction(
    private val chatState: MutableState<NearbyPreferences?>,
    private val counterState: MutableIntState,
    private val targetState: MutableState<Any?>,
    private val counterValue: Int
) : Function1<Int, kotlin.Unit?> {
    override fun invoke(id: Int) {
        chatState.value = null
        updateCounter(counterState, counterValue)
        targetState.value = id
    }
}
