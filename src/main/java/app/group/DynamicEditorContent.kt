/*
 * Chooses one of three submit actions by mode and passes it to h, together with an enabled flag
 * and GroupActionButtons content. Mode 0 and mode 1 both use EditorSubmitAction, but they put the
 * states in different argument orders. Any other mode builds an option list from searchState and
 * uses OptionsSubmitAction. In every branch, an active flagState disables the action, because
 * readActive(flagState) is part of each enabled check.
 */
package app.group

import app.chat.GroupActionButtons
import s1.h
import app.profile2.readActive
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import lorvenix.core.MainApi

@Composable
fun DynamicEditorContent(
    mode: Int,
    scope: CoroutineScope,
    repository: MainApi,
    id: Int,
    titleState: MutableState<String?>,
    contentState: MutableState<String?>,
    nameState: MutableState<String?>,
    typeState: MutableState<String?>,
    valueState: MutableState<String?>,
    unitState: MutableState<String?>,
    formatState: MutableState<String?>,
    sourceState: MutableState<String?>,
    inputState: MutableState<String>,
    errorState: MutableState<String?>,
    searchState: MutableState<String>,
    savingState: MutableState<Boolean>,
    flagState: MutableState<Boolean>,
    listState: MutableState<String?>,
    selectionState: MutableState<String?>,
    dialogState: MutableState<Boolean>,
    progressState: MutableState<Boolean>,
    filterState: MutableState<String?>,
    sortState: MutableIntState,
    countState: MutableState<String?>,
    pageState: MutableState<String?>,
    cursorState: MutableState<String?>,
    hintState: MutableState<String?>,
    tagState: MutableState<String?>
) {
    // Any mode other than 0 or 1, including negative values, falls through to the options branch.
    when (mode) {
        0 -> {
            // Mode 0 checks no text at all, so only an active flagState disables it.
            val enabled = !readActive(flagState)
            // Here titleState fills the first text-state slot of EditorSubmitAction, and
            // inputState is passed near the end.
            h(
                onClick = EditorSubmitAction(
                    id, 0, scope, titleState, errorState, searchState, savingState, flagState, listState,
                    selectionState, dialogState, progressState, filterState, countState, pageState, cursorState,
                    contentState, nameState, typeState, hintState, valueState, unitState, formatState, sourceState,
                    inputState, tagState, sortState, repository
                ),
                enabled = enabled,
                content = { GroupActionButtons(flagState, 18) }
            )
        }
        1 -> {
            // Trimming means input made only of whitespace keeps the action disabled.
            val enabled = inputState.value.trim().isNotEmpty() && !readActive(flagState)
            // Mode 1 swaps the order: inputState takes the first text-state slot and titleState
            // moves later, so a change to EditorSubmitAction's parameter order must keep both
            // calls in step.
            h(
                onClick = EditorSubmitAction(
                    id, 1, scope, inputState, errorState, searchState, savingState, flagState, listState,
                    selectionState, dialogState, progressState, filterState, countState, pageState, cursorState,
                    titleState, contentState, nameState, hintState, typeState, valueState, unitState, formatState,
                    sourceState, tagState, sortState, repository
                ),
                enabled = enabled,
                content = { GroupActionButtons(flagState, 20) }
            )
        }
        else -> {
            // One option per non-blank line; between 2 and 10 options are accepted.
            val options = searchState.value.lines().map { it.trim() }.filter { it.isNotBlank() }.distinct()
            // Lines are trimmed before duplicates are removed. For example, searchState "A\n A
            // \n\nB" gives ["A", "B"], which has size 2, so the action is enabled when inputState
            // is not blank.
            val enabled = inputState.value.trim().isNotEmpty() && options.size in 2..10 && !readActive(flagState)
            // OptionsSubmitAction receives the already filtered list, so it submits exactly the
            // options that passed the enabled check.
            h(
                onClick = OptionsSubmitAction(
                    id, options, inputState, errorState, searchState, savingState, scope, flagState, repository,
                    listState, selectionState, dialogState, progressState, filterState, sortState, countState,
                    pageState, cursorState, titleState, contentState, nameState, hintState, typeState, valueState,
                    unitState, formatState, sourceState, tagState
                ),
                enabled = enabled,
                content = { GroupActionButtons(flagState, 23) }
            )
        }
    }
}
