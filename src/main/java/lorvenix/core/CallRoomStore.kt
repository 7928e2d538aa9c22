/*
 * The whole call state lives in one MutableStateFlow of CallUiState. Each function replaces it
 * with a copy that changes only its own fields. Because they use update, which retries when
 * another writer changed the value meanwhile, concurrent setters do not drop each other's fields.
 * The call screen collects uiState.
 */
package lorvenix.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** What the call signalling socket last reported: its state, the call it rings and the last error. */
data class CallUiState(
    val socketState: String = "disconnected",
    val socketOpen: Boolean = false,
    val lastOp: String? = null,
    val callId: String = "",
    val callType: String = "voice",
    val peerId: Int = 0,
    val peerName: String = "",
    val peerAvatarUrl: String = "",
    val conversationId: Int = 0,
    val lastCallOp: String? = null,
    val tokens: CallJoinTokens? = null,
    val speakerAllowed: Boolean = true,
    val lastErrorCode: String? = null,
    val lastErrorMessage: String? = null,
    val diagnostic: String? = null,
)

/** The signalling socket's view of the current call, for the call screen to read. */
object CallRoomStore {
    /**
     * Private, so the state changes only through the functions below.
     */
    private val state = MutableStateFlow(CallUiState())
    val uiState: StateFlow<CallUiState> = state.asStateFlow()

    fun setSocketState(socketState: String, open: Boolean, op: String?) =
        state.update { it.copy(socketState = socketState, socketOpen = open, lastOp = op) }

    /**
     * For example, op "OFFER", reason "stale" and waiting true give "OFFER:stale (waiting)". Each
     * call replaces the previous diagnostic.
     */
    fun setSignalDiagnostic(op: String, reason: String, waitingForAuthoritative: Boolean) =
        state.update { it.copy(diagnostic = "$op:$reason" + if (waitingForAuthoritative) " (waiting)" else "") }

    /**
     * Sets code and message together, whereas setLastErrorCode below changes only the code and
     * leaves an earlier message in place.
     */
    fun markConnectionFailed(code: String, message: String) =
        state.update { it.copy(lastErrorCode = code, lastErrorMessage = message) }

    fun setLastErrorCode(code: String) = state.update { it.copy(lastErrorCode = code) }

    /**
     * Tokens are cleared so an earlier call's tokens are never kept for the new one. Errors, the
     * diagnostic and speakerAllowed are left unchanged.
     */
    fun beginIncoming(callId: String, callType: String, peerId: Int, peerName: String, peerAvatarUrl: String, conversationId: Int) =
        state.update {
            it.copy(callId = callId, callType = callType, peerId = peerId, peerName = peerName,
                peerAvatarUrl = peerAvatarUrl, conversationId = conversationId, lastCallOp = "CALL_INCOMING", tokens = null)
        }

    fun setLastCallOp(op: String) = state.update { it.copy(lastCallOp = op) }

    fun setSpeakerAllowed(allowed: Boolean) = state.update { it.copy(speakerAllowed = allowed) }

    /**
     * No callId is checked, so the tokens attach to whatever call the state holds.
     */
    fun applyTokens(tokens: CallJoinTokens) = state.update { it.copy(tokens = tokens) }

    /** Forgets the call; the socket's own state stays. */
    fun resetCall() = state.update {
        // Only the three socket fields carry over. Everything else returns to its default,
        // including speakerAllowed back to true and the errors and diagnostic to null.
        CallUiState(socketState = it.socketState, socketOpen = it.socketOpen, lastOp = it.lastOp)
    }
}
