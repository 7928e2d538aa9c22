package app.profile2

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import lorvenix.core.ActionResponse
import lorvenix.core.ActiveSession
import lorvenix.core.DeviceActionRequest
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
