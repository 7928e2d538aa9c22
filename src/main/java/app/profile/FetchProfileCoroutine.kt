package app.profile

import androidx.compose.runtime.MutableState
import app.profile2.getPublicProfile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.MainApi

/**
 * ShareProfileAction's other kind: loads the user's public profile again; a failed load puts its
 * message into [errorState], a loaded one clears it.
 */
class FetchProfileCoroutine(
    private val api: MainApi,
    private val userId: Int,
    private val errorState: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        errorState.value = try {
            api.getPublicProfile(userId)
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.message ?: "\u7528\u6237\u4e3b\u9875\u52a0\u8f7d\u5931\u8d25"
        }
    }
}
