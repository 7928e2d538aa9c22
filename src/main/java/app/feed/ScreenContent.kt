/*
 * Builds one screen from shared MutableState holders that the owner passes in. pageIndex picks
 * which page composable fills the Box, and a fade overlay is added on top when overlayState is
 * true or the page is 2. After the page come a series of dialogs and sheets, each shown only while
 * its own state is true or non-null. Every child gets callbacks that write these same states, so
 * closing one dialog usually clears its state and sets another. Recomposition then swaps in the
 * next dialog or page, which is how navigation between them works.
 */
package app.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.chat.SelectionSheet
import app.profile2.BadgeDialog
import app.profile2.CountDialog
import app.profile2.FadeTransitionWrapper
import app.profile2.FilterDialogs
import app.profile2.InfoPanel
import app.profile2.ItemDialog
import app.profile2.MessageDialog
import app.profile2.NoticeDialog
import app.profile2.ScreenMediaPlayer
import app.profile2.ScreenSearchControl
import app.profile2.ScreenViewArea
import app.profile2.TextInputDialog
import app.profile2.fadeAlpha
import lorvenix.core.AppModel
import lorvenix.core.DetailItem
import lorvenix.core.InfoMessage
import lorvenix.core.Session

/**
 * All constructor properties are hoisted state holders. This class reads and writes them but does
 * not create them, so the values outlive it and are shared with whoever built it.
 */
class ScreenContent(
    val fadeContent: Boolean,
    val api: AppModel,
    val searchState: MutableState<Boolean>,
    val sessionManager: Session,
    val loadState: MutableState<Boolean>,
    val pageIndex: MutableIntState,
    val themeState: MutableState<Boolean>,
    val countState: MutableState<Int?>,
    val messageState: MutableState<String?>,
    val overlayState: MutableState<Boolean>,
    val positionState: MutableState<Int?>,
    val itemIdState: MutableState<Int?>,
    val optionsState: MutableState<DetailOptions?>,
    val selectionState: MutableState<DetailItem?>,
    val badgeState: MutableState<Int?>,
    val badgeValueState: MutableState<Int?>,
    val viewValueState: MutableState<Int?>,
    val snackbarState: MutableState<InfoMessage?>,
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Page 2 has an empty branch in the when below, so on that page this overlay is the
            // only page content shown.
            if (overlayState.value || pageIndex.intValue == 2) {
                // While faded out, the overlay is hidden from accessibility services.
                val overlayModifier = if (fadeContent) {
                    Modifier
                } else {
                    Modifier.clearAndSetSemantics { }.pointerInput(Unit) { }
                }
                // The overlay stays composed even when fadeContent is false. fadeAlpha is given 0f
                // in that case rather than the Box being removed.
                Box(modifier = Modifier.fillMaxSize().fadeAlpha(if (fadeContent) 1f else 0f).then(overlayModifier)) {
                    // The position comes from positionState, which several callbacks set together
                    // with pageIndex 2. Dismissing clears only the position, and the item callback
                    // opens ItemDialog through itemIdState.
                    FadeTransitionWrapper(
                        api,
                        sessionManager.activeId,
                        positionState.value,
                        { positionState.value = null },
                        { itemIdState.value = it },
                        fadeContent,
                    )
                }
            }
            // Any pageIndex other than 0 to 3 falls through to ScreenSearchControl, so an
            // unexpected index still shows a page.
            when (pageIndex.intValue) {
                0 -> FilterDialogs(
                    api,
                    { item ->
                        optionsState.value = null
                        selectionState.value = item
                    },
                    { id ->
                        badgeState.value = id
                        // Opening BadgeDialog always pairs a new badge id with a null
                        // badgeValueState, here and in every other place this file sets
                        // badgeState.
                        badgeValueState.value = null
                    },
                    { searchState.value = true },
                )
                1 -> ScreenMediaPlayer(
                    api,
                    sessionManager,
                    { id ->
                        badgeState.value = id
                        badgeValueState.value = null
                    },
                    { itemIdState.value = it },
                )
                2 -> { }
                3 -> ScreenViewArea(
                    api,
                    sessionManager.activeId,
                    viewValueState.value,
                    { viewValueState.value = null },
                    { loadState.value = true },
                    { itemIdState.value = it },
                    { id ->
                        badgeState.value = id
                        badgeValueState.value = null
                    },
                    { position ->
                        positionState.value = position
                        // Setting a position and switching to page 2 together makes the overlay
                        // appear and show that position.
                        pageIndex.intValue = 2
                    },
                    { searchState.value = true },
                )
                else -> ScreenSearchControl(
                    api,
                    sessionManager,
                    { themeState.value = true },
                    { position ->
                        positionState.value = position
                        pageIndex.intValue = 2
                    },
                    { count ->
                        searchState.value = true
                        countState.value = count
                    },
                    { page: Int ->
                        viewValueState.value = null
                        positionState.value = null
                        searchState.value = false
                        countState.value = null
                        badgeState.value = null
                        badgeValueState.value = null
                        itemIdState.value = null
                        selectionState.value = null
                        pageIndex.intValue = page
                    },
                    { itemIdState.value = it },
                    { page: Int ->
                        positionState.value = null
                        searchState.value = false
                        countState.value = null
                        viewValueState.value = null
                        optionsState.value = null
                        selectionState.value = null
                        badgeState.value = null
                        badgeValueState.value = null
                        pageIndex.intValue = page
                    },
                )
            }
            // Dialogs follow the page in the Box's children, in this fixed order.
            if (themeState.value) NoticeDialog(api, { themeState.value = false })
            // The state is copied to a local first because MutableState.value cannot be smart-cast
            // to non-null. The local gives InfoPanel a stable non-null value.
            val snackbar = snackbarState.value
            if (snackbar != null) InfoPanel(api, snackbar) { snackbarState.value = null }
            if (searchState.value) {
                // countState may still be null here, because ScreenViewArea and FilterDialogs set
                // searchState without a count. Closing resets both so the next opening starts
                // clean.
                CountDialog(
                    api,
                    countState.value,
                    {
                        searchState.value = false
                        countState.value = null
                    },
                    { itemIdState.value = it },
                    null,
                )
            }
            if (loadState.value) {
                // The entered text moves into messageState, which opens MessageDialog below. For
                // example, page 3 sets loadState, the text is submitted, the input dialog closes
                // and the message dialog opens in the same recomposition.
                TextInputDialog(
                    { text ->
                        messageState.value = text
                        loadState.value = false
                    },
                    { loadState.value = false },
                )
            }
            val message = messageState.value
            if (message != null) {
                MessageDialog(
                    api,
                    message,
                    { messageState.value = null },
                    { item ->
                        messageState.value = null
                        selectionState.value = item
                    },
                    { id ->
                        messageState.value = null
                        badgeState.value = id
                        badgeValueState.value = null
                    },
                )
            }
            val selection = selectionState.value
            if (selection != null) {
                // Each exit path below first clears optionsState and selectionState, so the sheet
                // closes before the next dialog, page or count prompt opens.
                SelectionSheet(
                    api,
                    selection,
                    sessionManager,
                    sessionManager.activeId,
                    optionsState.value,
                    {
                        optionsState.value = null
                        selectionState.value = null
                    },
                    { count ->
                        optionsState.value = null
                        selectionState.value = null
                        countState.value = count
                        searchState.value = true
                    },
                    { id ->
                        optionsState.value = null
                        selectionState.value = null
                        itemIdState.value = id
                    },
                    { id ->
                        optionsState.value = null
                        selectionState.value = null
                        badgeState.value = id
                        badgeValueState.value = null
                    },
                    { position ->
                        optionsState.value = null
                        selectionState.value = null
                        positionState.value = position
                        pageIndex.intValue = 2
                    },
                )
            }
            val badge = badgeState.value
            if (badge != null) {
                // In this composable badgeValueState is only ever written as null, so any non-null
                // value passed here must come from elsewhere.
                BadgeDialog(
                    api,
                    badge,
                    sessionManager.activeId,
                    {
                        badgeState.value = null
                        badgeValueState.value = null
                    },
                    { item ->
                        badgeState.value = null
                        badgeValueState.value = null
                        selectionState.value = item
                    },
                    { id ->
                        badgeState.value = null
                        badgeValueState.value = null
                        itemIdState.value = id
                    },
                    badgeValueState.value,
                )
            }
            val itemId = itemIdState.value
            if (itemId != null) {
                // Each ItemDialog callback clears itemIdState first, so the dialog closes
                // whichever route is taken.
                ItemDialog(
                    api,
                    itemId,
                    sessionManager.activeId,
                    { itemIdState.value = null },
                    { item ->
                        itemIdState.value = null
                        selectionState.value = item
                    },
                    { value ->
                        itemIdState.value = null
                        // The value goes to viewValueState for page 3. ScreenViewArea reads it and
                        // clears it through its own callback once it is used.
                        viewValueState.value = value
                        pageIndex.intValue = 3
                    },
                    { position ->
                        itemIdState.value = null
                        // This matches the other position handlers: position plus page 2 brings up
                        // the overlay at that position.
                        positionState.value = position
                        pageIndex.intValue = 2
                    },
                    { id ->
                        itemIdState.value = null
                        badgeState.value = id
                        badgeValueState.value = null
                    },
                )
            }
        }
    }
}
