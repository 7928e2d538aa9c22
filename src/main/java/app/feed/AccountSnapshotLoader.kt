/*
 * Loads the account center's profile, device list and security events side by side into the
 * screen's states, raising busy for the duration. It then picks one message to show: a server's
 * refusal, or a generic failure text when nothing at all came back.
 */
package app.feed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lorvenix.core.AccountCenterResponse
import lorvenix.core.MainApi

internal suspend fun loadAccountSnapshot(
    scope: CoroutineScope,
    apiClient: MainApi,
    busy: MutableState<Boolean>,
    profile: MutableState<AccountCenterResponse?>,
    devices: MutableState<List<DeviceSummary>>,
    message: MutableState<String?>,
    securityEvents: MutableState<List<SecurityEventSummary>>
) {
    busy.value = true
    // The three requests run in parallel; a failed request yields null
    val profileJob = scope.async { runCatching { apiClient.accountCenter() }.getOrNull() }
    val devicesJob = scope.async { runCatching { apiClient.devices() }.getOrNull() }
    val eventsJob = scope.async { runCatching { apiClient.securityEvents() }.getOrNull() }
    val loadedProfile = profileJob.await()
    val loadedDevices = devicesJob.await()
    val loadedSecurityEvents = eventsJob.await()
    // A response whose ok is false is treated like a failed request: the profile stays null and
    // the lists stay empty.
    profile.value = loadedProfile?.takeIf { it.ok }
    devices.value = loadedDevices?.takeIf { it.ok }?.devices.orEmpty()
    securityEvents.value = loadedSecurityEvents?.takeIf { it.ok }?.securityEvents.orEmpty()
    // Takes the message of the first response that arrived but was refused, checked in the order
    // profile, devices, events. A request that threw gives null and adds no message.
    val failureMessage = listOf(
        loadedProfile,
        loadedDevices,
        loadedSecurityEvents
    ).firstOrNull { it != null && !it.ok }?.message
    // Without a refusal message, the generic text appears only when all three came back empty. For
    // example, if devices loaded but the profile request threw, the message is null.
    message.value = failureMessage ?: if (
        profile.value == null && devices.value.isEmpty() && securityEvents.value.isEmpty()
    ) {
        "账户安全记录加载失败"
    } else {
        null
    }
    busy.value = false
}
