/*
 * Provides one click callback that runs one of two actions, chosen by the constructor used. One
 * starts an app update download and the other saves preferences through the API. The private
 * constructor keeps its inputs in generic fields whose meaning depends on kind, and invoke casts
 * them back. Each action sets its busy flag and launches a coroutine task.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import app.update.AppUpdateDownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.AppUpdateDownload
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

class UpdateAction private constructor(
    val kind: Int,
    val scope: CoroutineScope,
    val inProgress: MutableState<Boolean>,
    val resultState: MutableState<Any?>,
    val valueState: MutableState<Any?>,
    val environment: Any?,
    val dependency: Any?
) : () -> Unit {
    /**
     * For downloads, updateInfo is stored in resultState, message in valueState, context in
     * environment and progress in dependency.
     */
    constructor(
        scope: CoroutineScope,
        downloadingUpdate: MutableState<Boolean>,
        updateInfo: MutableState<Any?>,
        message: MutableState<Any?>,
        context: Context,
        progress: MutableState<Any?>
    ) : this(0, scope, downloadingUpdate, updateInfo, message, context, progress)

    /**
     * For saving, message is stored in resultState and preferences in valueState, the opposite of
     * the download mapping.
     */
    constructor(
        scope: CoroutineScope,
        saving: MutableState<Boolean>,
        message: MutableState<Any?>,
        api: MainApi,
        preferences: MutableState<Any?>,
        session: SessionManager
    ) : this(1, scope, saving, message, preferences, session, api)

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val context = environment as Context
                @Suppress("UNCHECKED_CAST")
                val progress = dependency as MutableState<Any?>
                // Does nothing while the download flag is already set.
                if (!inProgress.value) {
                    val updateInfo = resultState.value as AppUpdateDownload?
                    // Skips starting a second download while one is active
                    if (updateInfo == null || !updateInfo.isActive()) {
                        inProgress.value = true
                        valueState.value = null
                        scope.launch(block = AppUpdateDownloadTask(context, progress, resultState, inProgress))
                    }
                }
            }
            else -> {
                val api = dependency as MainApi
                val session = environment as SessionManager
                inProgress.value = true
                resultState.value = null
                // The task receives the preferences state, the message state, the session and the
                // saving flag.
                scope.launch(block = ApiTask(api, valueState, resultState, session, inProgress, 1))
            }
        }
    }
}
