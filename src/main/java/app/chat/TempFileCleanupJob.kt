/*
 * Uploads a recorded audio file as an audio/mp4 attachment through ForwardSender.uploadAttachment
 * and removes the local temporary file once the upload reports success. Variant 0 passes the state
 * holders in one argument order and clears deleteState afterwards. Every other variant first
 * stores the uri and file pair in statusState, passes the holders in a different order, and clears
 * statusState on success. When the upload returns false, the file and the recorded state stay in
 * place.
 */
package app.chat

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager

class TempFileCleanupJob(
    private val variant: Int,
    private val uri: Uri,
    private val tempFile: File,
    private val statusState: MutableState<Any?>,
    private val session: SessionManager,
    private val sourceId: Int,
    private val context: Context,
    private val api: MainApi,
    private val uploadState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val enabled: Boolean,
    private val policy: MessageStore,
    private val options: Conversation,
    private val retryState: MutableState<Any?>,
    private val pendingState: MutableIntState,
    private val resultState: MutableState<Any?>,
    private val lockState: MutableState<Any?>,
    private val mediaType: MutableState<Any?>,
    private val doneState: MutableLongState,
    private val queueState: MutableState<Any?>,
    private val cancelState: MutableState<Any?>,
    private val cleanupState: MutableState<Any?>,
    private val deleteState: MutableState<Any?>,
) {
    // Variant 1 records the pending upload before sending; both delete the temp file once it is sent.
    suspend operator fun invoke() {
        // Any variant other than 0 goes to the else branch.
        if (variant == 0) {
            val ok = ForwardSender.uploadAttachment(session, sourceId, context, api, statusState, uploadState, errorState, scope, enabled, policy, options, progressState, pendingState, retryState, resultState, lockState, doneState, mediaType, queueState, cancelState, cleanupState, uri, "audio/mp4")
            if (ok) {
                deleteState.value = null
                // File.delete reports failure by returning false and may throw SecurityException;
                // both outcomes are ignored here, so a file that could not be removed stays
                // without notice.
                runCatching { tempFile.delete() }
            }
        } else {
            // The pair is stored before the upload starts, so it is already set while the upload
            // runs; statusState is not among this branch's upload arguments.
            statusState.value = Pair(uri, tempFile)
            val ok = ForwardSender.uploadAttachment(session, sourceId, context, api, uploadState, errorState, progressState, scope, enabled, policy, options, retryState, pendingState, resultState, lockState, mediaType, doneState, queueState, cancelState, cleanupState, deleteState, uri, "audio/mp4")
            if (ok) {
                statusState.value = null
                runCatching { tempFile.delete() }
            }
        }
    }
}
