package app.auth

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The submit request as a coroutine body: hands the captured form on to [submitAuth]. */
internal class SubmitTask(
    private val viewModel: AuthViewModel,
    private val snapshot: AuthState,
    private val current: Long,
    private val onSuccess: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitAuth(viewModel, snapshot, current, onSuccess)
}
