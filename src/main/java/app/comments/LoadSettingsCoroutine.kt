/*
 * Loads one of two remote records into Compose state and reports failures through errorState.
 * switchId 0 fetches nearby preferences, and any other value fetches the current user. In both
 * paths, a thrown exception, a response with ok false, or missing data puts a message in
 * errorState. When no message is given, a fixed fallback text is used.
 */
package app.comments

import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi
import lorvenix.core.NearbyPreferences

internal suspend fun loadSettings(

    switchId: Int,
    profileRepository: MainApi,
    profileState: MutableState<Any?>,
    errorState: MutableState<String?>

) {

    when (switchId) {

        0 -> {

            // runCatching turns any throwable from the call into a failed Result, so nothing
            // propagates to the caller.
            val result = runCatching {
                profileRepository.fetchNearbyPreferences("preferences")
            }

            when {
                result.isFailure -> {
                    val msg = result.exceptionOrNull()?.message ?: "附近设置加载失败"
                    errorState.value = msg
                }
                else -> {
                    val response = result.getOrThrow()
                    if (response.ok) {
                        // A successful response without preferences still stores a default
                        // NearbyPreferences(), and errorState is left unchanged.
                        profileState.value = response.preferences ?: NearbyPreferences()
                    } else {
                        errorState.value = response.message ?: "附近设置加载失败"
                    }
                }
            }

        }

        else -> {

            val r1 = runCatching {
                profileRepository.fetchCurrentUser()
            }

            when {
                r1.isFailure -> {
                    val msg = r1.exceptionOrNull()?.message ?: "个人资料加载失败"
                    errorState.value = msg
                }
                else -> {
                    val response = r1.getOrThrow()
                    if (response.ok) {
                        val user = response.user
                        if (user != null) {
                            profileState.value = user
                            // The error is cleared only here, after a non-null user has been
                            // stored.
                            errorState.value = null
                        } else {
                            errorState.value = response.message ?: "个人资料数据不完整"
                        }
                    } else {
                        errorState.value = response.message ?: "个人资料数据不完整"
                    }
                }
            }

        }

    }

}
