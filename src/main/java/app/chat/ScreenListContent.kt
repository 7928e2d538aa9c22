/*
 * Fills a LazyColumn with the chat screen's sections in a fixed order: an optional tip card, a
 * titled moments section, friend rows, then reminder rows. Each section reads its state's value at
 * the moment invoke runs. The states, callbacks and services passed in are handed on unchanged to
 * the row composables.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager

// 对话列表总配置
class ScreenListContent(
    private val showHeader: MutableState<Boolean>,
    private val listState: MutableState<List<ChatDecorateItem>>,
    private val items: MutableState<List<FriendUiItem>>,
    private val pageIndex: Int?,
    private val onFirstItem: (ChatMessage) -> Unit,
    private val onSelect: MutableState<(ContactUiModel) -> Unit>,
    private val onAction: (ContactUiModel) -> Unit,
    private val scope: CoroutineScope,
    private val session: SessionManager,
    private val account: MainApi,
    private val player: AudioPlayerHolder,
    private val onPlay: (ChatMessage) -> Unit,
    private val onStop: (ChatMessage) -> Unit,
    private val currentUrl: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val extraItems: MutableState<List<ReminderUiModel>>,
    private val mode: Int,
    private val config: MessageStore,
    private val layout: Conversation,
    private val enabled: Boolean,
    private val theme: androidx.compose.runtime.MutableIntState,
    private val context: Context,
    private val titleState: MutableState<*>,
    private val subtitleState: MutableState<*>,
    private val countState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val sortOrder: androidx.compose.runtime.MutableLongState,
    private val filterState: MutableState<*>,
    private val selectedState: MutableState<*>,
    private val refreshState: MutableState<*>,
) : (LazyListScope) -> Unit {

    override fun invoke(sections: LazyListScope) {
        if (showHeader.value) {
            sections.item { AiTipCard() }
        }
        // The title is added only when there is at least one moment, so an empty list leaves no
        // bare heading.
        if (listState.value.isNotEmpty()) {
            sections.item { SectionTitle("动态") }
            // Each item is matched against the two moment types; an item of any other type
            // produces no content.
            sections.items(listState.value, key = ListItemKeys(2)) { item ->
                when (item) {
                    is ImageMomentItem -> ImageMomentCard(item.item)
                    is VideoMomentItem -> VideoMomentCard(item.item)
                }
            }
        }
        // Friend rows are added even when their list is empty, so reminders always come after
        // friends and after any moments.
        sections.items(items.value, key = ListItemKeys(3)) { item ->
            FriendItem(
                item, pageIndex, onFirstItem, onSelect, onAction,
                scope, session, account, player,
                onPlay, onStop, currentUrl, isLoading,
            )
        }
        // ApplicationItem gets the extraItems and items states themselves rather than their
        // values, along with the shared isLoading flag and sortOrder.
        sections.items(extraItems.value, key = ListItemKeys(4)) { item ->
            ApplicationItem(
                item, scope, session, mode, config, layout, enabled, theme,
                account, context, titleState, subtitleState, countState,
                extraItems, errorState, items, sortOrder, isLoading,
                filterState, selectedState, refreshState,
            )
        }
    }

}
