/*
 * Renders either the editing part or the submit part of a small two-field form for one friend,
 * chosen by kind. Both kinds are built from the same three MutableState objects. Whatever the
 * fields write is therefore what the button's FeedClickAction later receives, together with the
 * user and the flag. While the flag is true, both fields refuse input; the button stays clickable
 * regardless.
 */
package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import lorvenix.core.FriendUser
import app.forms.StateSetter

/**
 * Kind 0 renders the user's name and two text fields (disabled while the flag is set),
 * any other kind renders the button that submits them.
 */
class FieldsContentLambda(
    private val user: FriendUser,
    private val firstFieldState: MutableState<String>,
    private val secondFieldState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(user.displayName(), style = MaterialTheme.typography.titleMedium)
                    // The field shows only firstFieldState.value, so typed text appears only once
                    // the remembered StateSetter has stored it in that state. The setter is
                    // rebuilt only if a different state object is passed.
                    OutlinedTextField(
                        value = firstFieldState.value,
                        onValueChange = remember(firstFieldState) { StateSetter(firstFieldState, 19) },
                        enabled = !flagState.value,
                        label = FeedComposables.firstFieldLabel,
                        placeholder = FeedComposables.firstFieldPlaceholder,
                        singleLine = true,
                    )
                    // This follows the same pattern as the first field, with its own state and
                    // setter. Both fields read flagState, so a single flag enables or disables
                    // them together.
                    OutlinedTextField(
                        value = secondFieldState.value,
                        onValueChange = remember(secondFieldState) { StateSetter(secondFieldState, 20) },
                        enabled = !flagState.value,
                        label = FeedComposables.secondFieldLabel,
                        placeholder = FeedComposables.secondFieldPlaceholder,
                        singleLine = true,
                    )
                }
            }
            else -> {
                TextButton(
                    onClick = remember(user, firstFieldState, secondFieldState) {
                        FeedClickAction(user, flagState, firstFieldState, secondFieldState, 0)
                    },
                    content = FeedComposables.fieldsButtonContent,
                )
            }
        }
    }
}
