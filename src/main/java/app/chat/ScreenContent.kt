/*
 * Draws a centered vertical column of text buttons for a chat message screen. Each button's click
 * handler is built by an action factory from the screen's inputs and cached with remember, so it
 * is rebuilt only when its listed keys change. The mutable state holders are not read here. They
 * are only passed through to those handlers. A revoke button joins the column only while streaming
 * and while the message carries no revoke time.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import lorvenix.core.ChatMessage
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the chat, conversation, message store, optional revoke and state buttons, top to bottom
 * in that order.
 */
@Composable
internal fun ScreenContent(
    createContent: CoroutineScope,
    contentAlignment: MainApi,
    state: ChatMessage,
    isLoading: Conversation,
    title: Int,
    isHeader: MessageStore,
    isStreaming: Boolean,
    isFlag: Boolean,
    reuseKey: MutableIntState,
    shouldLoad: MutableState<Any?>,
    navigator: MutableState<Any?>,
    header: MutableState<Any?>,
    footer: MutableState<Any?>,
    backgroundImage: MutableState<Any?>,
    backgroundImageVisibility: MutableState<Any?>,
    contentLock: MutableState<Any?>,
    loggedIn: MutableState<Any?>,
    contentKey: MutableLongState,
    state2: MutableState<Any?>,
    reset: MutableState<Any?>,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        TextButton(
            onClick = remember(createContent, contentAlignment, state) {
                ChatAction(
                    createContent, shouldLoad, contentAlignment, state, navigator,
                    1
                )
            },
            content = ScreenContentLabels.chatLabel
        )
        TextButton(
            onClick = remember(state, createContent, contentAlignment, isLoading) {
                ConversationAction(
                    state, createContent, shouldLoad, navigator, header,
                    footer, backgroundImage, contentAlignment, isLoading
                )
            },
            content = ScreenContentLabels.conversationLabel
        )
        TextButton(
            onClick = remember(createContent, contentAlignment, state, title, isHeader, isLoading) {
                MessageStoreAction(
                    createContent, shouldLoad, contentAlignment, state, title,
                    isHeader, isLoading, backgroundImageVisibility, navigator
                )
            },
            content = ScreenContentLabels.messageStoreLabel
        )
        // Both conditions must hold. For example, with isStreaming true and revokedAt "" or "  "
        // the button shows, while with revokedAt "x" it does not.
        if (isStreaming) {
            val revokedAt = state.revokedAt
            // Offered only while the message has not been revoked.
            if (revokedAt == null || revokedAt.isBlank()) {
                TextButton(
                    onClick = remember(
                        createContent, contentAlignment, state, isFlag,
                        reuseKey, title, isHeader, isLoading
                    ) {
                        RevokeAction(
                            createContent, shouldLoad, contentAlignment, state,
                            isFlag, contentLock, reuseKey, title, isHeader,
                            isLoading, backgroundImageVisibility, loggedIn,
                            contentKey, state2, navigator, reset
                        )
                    },
                    content = ScreenContentLabels.revokeLabel
                )
            }
        }
        TextButton(
            onClick = remember { StateAction(shouldLoad, 7) },
            content = ScreenContentLabels.stateLabel
        )
    }
}
