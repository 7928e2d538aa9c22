package app.profile2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import lorvenix.core.ActionResponse
import lorvenix.core.AccountLoginHistory
import lorvenix.core.AccountSecurityEvent
import lorvenix.core.ActiveSession
import lorvenix.core.DeviceActionRequest
import lorvenix.core.DeviceRecord
import lorvenix.core.LogoutRequest
import lorvenix.core.MainApi
import lorvenix.core.PasswordChangeRequest

/** What the 账号与安全 page lists: the signed-in sessions, the devices without one, and this device. */
class SessionList(val all: List<ActiveSession>, val devices: List<ActiveSession>, val current: ActiveSession?)

/**
 * The session calls of the 账号与安全 page under the names it uses, each handing on to the MainApi
 * endpoint (account_center.php summary, devices.php, auth_logout.php, auth_password_change.php).
 * A reply with ok false throws its message, which the page shows.
 */
suspend fun MainApi.getSessions(): SessionList {
    val response = fetchAccountStatus("summary")
    if (!response.ok) throw IllegalStateException(response.message ?: "\u52a0\u8f7d\u5931\u8d25")
    val sessions = response.sessions.orEmpty().map { (id, value) ->
        val entry = value as? JsonObject
        val name = entry?.get("name")?.jsonPrimitive?.contentOrNull ?: id
        ActiveSession(id, name, if (entry?.get("current")?.jsonPrimitive?.booleanOrNull == true) 1 else 2)
    }
    val signedIn = sessions.map { it.id }.toSet()
    val devices = (response.devices as? JsonArray).orEmpty().mapNotNull { element ->
        val device = element as? JsonObject ?: return@mapNotNull null
        val id = device["device_uuid"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
        val name = listOfNotNull(device["brand"], device["model"])
            .mapNotNull { it.jsonPrimitive.contentOrNull?.takeIf(String::isNotBlank) }
            .joinToString(" ")
        ActiveSession(id, name.ifBlank { id }, 0).takeIf { id !in signedIn }
    }
    return SessionList(sessions, devices, sessions.firstOrNull { it.kind == 1 })
}

suspend fun MainApi.revokeSession(id: String) = checked(unregisterDevice(DeviceActionRequest("remove", id)))

suspend fun MainApi.logout() = checked(logout(LogoutRequest(false)))

suspend fun MainApi.changePassword(currentPassword: String, newPassword: String) =
    checked(changePassword(PasswordChangeRequest(currentPassword, newPassword, newPassword)))

private fun checked(response: ActionResponse): ActionResponse {
    if (!response.ok) throw IllegalStateException(response.message ?: "\u64cd\u4f5c\u5931\u8d25")
    return response
}

private val records = Json { ignoreUnknownKeys = true }

/**
 * Reloads the account page's lists in [scope]: the device records (from the summary), the login
 * history, the security events and the signed-in sessions, then bumps [refreshTick]. A list whose
 * load fails keeps what it held.
 */
fun launchCoroutine(
    scope: CoroutineScope,
    deviceRecords: MutableState<List<DeviceRecord>?>,
    loginRecords: MutableState<List<AccountLoginHistory>?>,
    securityEvents: MutableState<List<AccountSecurityEvent>?>,
    sessions: MutableState<List<ActiveSession>?>,
    refreshTick: MutableState<Int>,
    api: MainApi,
) = scope.launch {
    runCatching { api.fetchAccountStatus("summary") }.getOrNull()?.takeIf { it.ok }?.let { summary ->
        runCatching { (summary.devices as? JsonArray).orEmpty().map { records.decodeFromJsonElement(DeviceRecord.serializer(), it) } }.onSuccess { deviceRecords.value = it }
    }
    runCatching { api.fetchAccountCenterState("login_history") }.getOrNull()?.takeIf { it.ok }?.let { history ->
        runCatching { history.items.map { records.decodeFromJsonElement(AccountLoginHistory.serializer(), it) } }.onSuccess { loginRecords.value = it }
    }
    runCatching { api.fetchAccountCenter("security_events") }.getOrNull()?.takeIf { it.ok }?.let { events ->
        runCatching { events.items.map { records.decodeFromJsonElement(AccountSecurityEvent.serializer(), it) } }.onSuccess { securityEvents.value = it }
    }
    runCatching { api.getSessions() }.getOrNull()?.let { sessions.value = it.all }
    refreshTick.value += 1
}

/** Clears or raises the busy flag of a comment being posted. */
fun setPosting(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Clears or raises the busy flag of a sign-out of all devices. */
fun setLoggingOut(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
