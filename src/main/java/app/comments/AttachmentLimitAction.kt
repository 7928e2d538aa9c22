/*
 * Handles one callback whose meaning depends on mode: mode 0 trims picked URIs to the room left
 * under the cap, mode 1 emits lazy-list rows for listState, and every other mode nulls listState
 * and puts the Int input into attachmentsState (mode 2 and the else branch) or warningState (modes
 * 3 and 4).
 */
package app.comments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.editor.AttachmentItem

class AttachmentLimitAction(
    private val listState: MutableState<Any?>,
    private val attachmentsState: MutableState<Any?>,
    private val warningState: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val uris = input as List<*>
                // At most 12 attachments are kept in total.
                val remaining = 12 - (listState.value as List<*>).size
                // Example: with 10 in listState and 5 URIs, remaining is 2, so two are kept; a
                // list already above 12 gives a negative remaining, coerced to 0, so nothing is
                // kept.
                attachmentsState.value = uris.take(remaining.coerceAtLeast(0))
                // The warning is set only when some picked URIs were dropped; this branch never
                // clears it.
                if (uris.size > (attachmentsState.value as List<*>).size) {
                    warningState.value = "文章最多保留 12 个附件"
                }
            }

            1 -> {
                val lazyListScope = input as LazyListScope
                val attachments = listState.value as List<*>
                lazyListScope.items(attachments, key = { attachment -> attachment.toString() }) { attachment ->
                    AttachmentItem(attachment, attachmentsState, warningState)
                }
            }

            2 -> {
                val index = input as Int
                listState.value = null
                attachmentsState.value = index
                warningState.value = null
            }

            3 -> {
                val index = input as Int
                listState.value = null
                attachmentsState.value = null
                warningState.value = index
            }

            4 -> {
                val index = input as Int
                listState.value = null
                attachmentsState.value = null
                warningState.value = index
            }

            else -> {
                val index = input as Int
                listState.value = null
                attachmentsState.value = index
                warningState.value = null
            }
        }
    }
}
