/*
 * Builds one vertical list of action entries for the home screen, each pairing a click lambda with
 * a label composable and spaced 4 dp apart. HomeScreenContent owns no state of its own: every
 * holder comes from the caller, so each action reads and writes state that the caller keeps and
 * shares. selectedState is handed to every action, while the rest go only to the actions that use
 * them. The first two entries exist only while enabled is true and itemsState is positive.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.Navigator
import kotlinx.coroutines.CoroutineScope
import s1.t3_2
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager

/**
 * This returns a lambda instead of being composable itself, so calling it builds nothing. The
 * caller must invoke the result inside a composition, and the states are read again on each
 * recomposition.
 */
private fun HomeScreenContent(
    enabled: Boolean,
    selectedState: MutableState<Item?>,
    coroutineScope: CoroutineScope,
    scope: MainApi,
    itemsState: MutableIntState,
    queryState: MutableState<String>,
    titleState: MutableState<String>,
    conversation: Conversation,
    sortState: MutableState<String>,
    filterState: MutableState<Boolean>,
    pageState: MutableState<Int>,
    onDismiss: () -> Unit,
    appContext: Context,
    repository: SessionManager,
    maxItems: Int,
    settings: MessageStore,
    navigator: Navigator,
    detailState: MutableState<Long?>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    selectionState: MutableState<Set<Long>>,
    visibleState: MutableState<Boolean>,
    expandedState: MutableState<Boolean>,
    resultState: MutableState<List<Message>>,
    headerState: MutableState<Int>,
    footerState: MutableState<Int>,
    pagerItems: MutableIntState,
    toggleState: MutableState<Boolean>,
    menuState: MutableState<Boolean>,
    hintState: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    cursorState: MutableState<Int?>,
    listState: MutableLongState,
    scrollState: MutableState<Int>,
    tabState: MutableState<Int>,
    sheetState: MutableState<Boolean>,
    modeState: MutableState<Boolean>,
    pinState: MutableState<Long?>,
    sortOrderState: MutableState<String>,
    archiveState: MutableState<Boolean>
): @Composable () -> Unit = {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // These two actions are only offered when enabled and there is at least one item; both are disabled while visibleState is set.
        if (enabled && itemsState.intValue > 0) {
            // itemsState.intValue is read inside the composition, so these entries follow its
            // changes. With enabled true and a count of 3, both appear, but once the count reaches
            // 0 they drop out on the next recomposition.
            t3_2.h({ resetStateDuplicate(coroutineScope, selectedState, visibleState, scope, itemsState, queryState, expandedState, resultState) }, Modifier.fillMaxWidth(), !visibleState.value) { ResetStateLabel() }
            t3_2.h({ titleAction(selectedState, titleState) }, Modifier.fillMaxWidth(), !visibleState.value) { TitleLabel() }
        }
        t3_2.h({ loadStateAction(coroutineScope, selectedState, scope, conversation, resultState) }, Modifier.fillMaxWidth()) { LoadStateLabel() }
        // headerAction and retryAction on the next line take the same kind of arguments. Their
        // labels share GroupActionButtons, with only the state holder and the index (0 here, 1
        // there) telling them apart.
        t3_2.h({ headerAction(coroutineScope, selectedState, headerState, scope, conversation, resultState) }, Modifier.fillMaxWidth()) { GroupActionButtons(headerState, 0) }
        t3_2.h({ retryAction(coroutineScope, selectedState, footerState, scope, conversation, resultState) }, Modifier.fillMaxWidth()) { GroupActionButtons(footerState, 1) }
        // The action writes sortState while the label reads pagerItems at index 0, so changing one
        // does not update the other here.
        t3_2.h({ sortAction(selectedState, sortState) }, Modifier.fillMaxWidth()) { PagerActionContent(pagerItems, 0) }
        t3_2.h({ resetStateDuplicate2(selectedState, toggleState, filterState, pageState) }, Modifier.fillMaxWidth()) { FilterLabel() }
        t3_2.h({ liveTranscriptPartial(coroutineScope, selectedState, scope, conversation, onDismiss, resultState) }, Modifier.fillMaxWidth()) { LiveTranscriptPartialLabel() }
        t3_2.h({ liveTranscriptFinal(coroutineScope, selectedState, scope, conversation, onDismiss, resultState) }, Modifier.fillMaxWidth()) { LiveTranscriptFinalLabel() }
        // enabled and maxItems are plain values taken when this lambda was built. A click passes
        // the values from the last composition, not any later ones.
        t3_2.h({ openSessionAction(appContext, coroutineScope, navigator, selectedState, resultState, repository, maxItems, enabled, settings, conversation, scope, menuState, itemsState, hintState, dialogState, cursorState, listState, scrollState, expandedState, tabState, sheetState, modeState) }, Modifier.fillMaxWidth()) { SessionLabel() }
        t3_2.h({ stateResetAction2(selectedState, detailState) }, Modifier.fillMaxWidth()) { DetailLabel() }
        t3_2.h({ resetStateApi(selectedState, resultState, loadingState) }, Modifier.fillMaxWidth()) { LoadingLabel() }
        // errorState, pinState and sortOrderState reach only this action, so any change to them
        // must come from pinStateAction or the caller.
        t3_2.h({ pinStateAction(coroutineScope, selectedState, errorState, pinState, resultState, scope, conversation, sortOrderState) }, Modifier.fillMaxWidth()) { PinLabel() }
        // selectionState is passed to no other entry, and this is the last entry in the column.
        t3_2.h({ stateResetAction5(selectedState, resultState, expandedState, archiveState, selectionState) }, Modifier.fillMaxWidth()) { ArchiveLabel() }
    }
}
