/*
 * Runs one of two feed-page loads on a coroutine, with all screen state passed in as Compose state
 * holders. The private resumeIndex is fixed by which public constructor is used, and invoke
 * branches on it: step 0 resets the state first and loads with a false flag, step 1 loads directly
 * with true.
 */
package app.comments

import app.dispatch.x
import lorvenix.core.MainApi
import app.profile2.FeedScreens
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// One class serves two publish steps; resumeIndex selects which one runs.
class PublishStepLambda private constructor(
    private val resumeIndex: Int,
    private val progressState: MutableIntState,
    private val messageState: MutableState<Any?>,
    private val progressValue: MutableIntState,
    private val uploadingFlag: MutableState<Boolean>,
    private val cancelFlag: MutableState<Boolean>,
    private val draftKey: MutableState<Any?>,
    private val attachmentsState: MutableState<Any?>,
    private val publisher: MainApi,
    private val draftName: String,
    private val errorState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds step 0. Both public constructors take the same types in different orders; the
     * compiler tells them apart by where MainApi and String sit, here after draftKey and
     * attachmentsState.
     */
    constructor(
        progressState: MutableIntState,
        messageState: MutableState<Any?>,
        progressValue: MutableIntState,
        uploadingFlag: MutableState<Boolean>,
        cancelFlag: MutableState<Boolean>,
        draftKey: MutableState<Any?>,
        attachmentsState: MutableState<Any?>,
        publisher: MainApi,
        draftName: String,
        errorState: MutableState<Any?>
    ) : this(
        0, progressState, messageState, progressValue, uploadingFlag, cancelFlag,
        draftKey, attachmentsState, publisher, draftName, errorState
    )

    /**
     * Builds step 1, with publisher and draftName ahead of draftKey and attachmentsState.
     */
    constructor(
        progressState: MutableIntState,
        messageState: MutableState<Any?>,
        progressValue: MutableIntState,
        uploadingFlag: MutableState<Boolean>,
        cancelFlag: MutableState<Boolean>,
        publisher: MainApi,
        draftName: String,
        draftKey: MutableState<Any?>,
        attachmentsState: MutableState<Any?>,
        errorState: MutableState<Any?>
    ) : this(
        1, progressState, messageState, progressValue, uploadingFlag, cancelFlag,
        draftKey, attachmentsState, publisher, draftName, errorState
    )

    override suspend fun invoke(scope: CoroutineScope) {
        // Only 0 and 1 reach here through the public constructors, and any other value takes the
        // else branch. That branch passes messageState second and draftKey eighth, the reverse of
        // step 0.
        when (resumeIndex) {
            0 -> {
                progressState.x(1)
                // Step 0 clears the list, zeroes the counter and lowers both flags before loading,
                // so the load starts from that reset state.
                messageState.value = emptyList<Any?>()
                progressValue.intValue = 0
                uploadingFlag.value = false
                cancelFlag.value = false
                FeedScreens.loadFeedPage(
                    progressState,
                    draftKey,
                    progressValue,
                    cancelFlag,
                    attachmentsState,
                    publisher,
                    draftName,
                    messageState,
                    uploadingFlag,
                    errorState,
                    false
                )
            }
            else -> FeedScreens.loadFeedPage(
                progressState,
                messageState,
                progressValue,
                uploadingFlag,
                cancelFlag,
                publisher,
                draftName,
                draftKey,
                attachmentsState,
                errorState,
                true
            )
        }
    }
}
