/*
 * Sends a block or unblock request for one device, reports the result through message, clears
 * loading and error, and then hands the shared record states to launchCoroutine.
 */
package app.account

import androidx.compose.runtime.MutableState
import lorvenix.core.DeviceActionRequest
import lorvenix.core.DeviceRecord
import lorvenix.core.MainApi
import app.profile2.launchCoroutine
import kotlinx.coroutines.CoroutineScope

internal suspend fun deviceBlockToggleJob(
    api: MainApi,
    target: DeviceRecord,
    shouldBlock: Boolean,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    message: MutableState<String?>,
    scope: CoroutineScope,
    deviceRecords: MutableState<List<DeviceRecord>?>,
    loginRecords: MutableState<List<LoginRecord>?>,
    securityEvents: MutableState<List<SecurityEvent>?>,
    roleRecords: MutableState<List<AccountRoleRecord>?>,
    refreshTick: MutableState<Int>,
) {
    // runCatching sends a thrown exception to onFailure, so a failed call becomes a message
    // instead of escaping. For example, shouldBlock=true sends action "block" with target.id.
    runCatching {
        api.unregisterDevice(DeviceActionRequest(if (shouldBlock) "block" else "unblock", target.id))
    }
        .onSuccess { response ->
            message.value = if (response.success) "操作已完成" else response.message ?: "设备操作失败"
        }
        .onFailure { message.value = it.message ?: "设备操作失败" }
    // Both outcomes reach this line. error is reset to null because the result is reported only
    // through message.
    loading.value = false
    error.value = null
    // The same MutableState objects that the screen reads are passed on.
    launchCoroutine(scope, deviceRecords, loginRecords, securityEvents, roleRecords, refreshTick, api)
}
