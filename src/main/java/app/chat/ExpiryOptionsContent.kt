/*
 * Renders a short note and, below it, one full-width filter chip for each expiry option. Each
 * option is a duration in seconds paired with a title. A chip shows as selected when expiryState
 * holds that option's seconds. Tapping a chip hands that option and all of the instance's state
 * holders to selectExpiryOption, which performs the actual change.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every dependency and state holder the chip click needs. invoke itself reads only
 * expiryState and passes the rest on unchanged.
 */
internal class ExpiryOptionsContent(
    val navigator: CoroutineScope,
    val api: MainApi,
    val conversation: Conversation,
    val selected: MutableState<Boolean>,
    val enabled: Boolean,
    val expiry: MutableIntState,
    val index: Int,
    val session: MessageStore,
    val expiryState: MutableIntState,
    val label: MutableState<String>,
    val detail: MutableState<String>,
    val onSelect: MutableState<Boolean>,
    val onDismiss: MutableState<Boolean>,
    val modifier: MutableLongState,
    val tint: MutableState<Long>,
    val colors: MutableState<Long>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                "仅影响本设备在服务端读取到的消息范围；服务端按会话成员分别保存设置。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Durations are in seconds: 86400 is 24 × 3600, 604800 is 7 × 86400 and 2592000 is 30
            // × 86400. The 0 entry comes first.
            val options = listOf(0 to "关闭", 86400 to "24 小时后", 604800 to "7 天后", 2592000 to "30 天后")
            // Selection needs an exact match on seconds, so a stored value that is in no entry,
            // such as 3600, leaves every chip unselected.
            options.forEach { (seconds, title) ->
                FilterChip(
                    selected = expiryState.intValue == seconds,
                    onClick = remember(navigator, api, conversation, seconds, title, selected, enabled, expiry, index, session) {
                        {
                            // The lambda is remembered per chip and rebuilt only when a listed key
                            // changes. The holders missing from the key list are read through the
                            // instance the lambda captured when it was built.
                            selectExpiryOption(
                                navigator, api, conversation, seconds, title, expiryState, label, selected, enabled,
                                detail, expiry, index, session, onSelect, onDismiss, modifier, tint, colors
                            )
                        }
                    },
                    label = { Text(title) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
