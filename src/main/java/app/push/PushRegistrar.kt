/*
 * Registers and unregisters a Firebase push token with the backend for one session owner, and
 * records the token and user id in the private "lorvenix_push" preferences. Each step checks again
 * that the owner is still current, because the session can change while a call is suspended. The
 * shared lock makes the last owner check and the preference write happen as one step, so
 * registering and unregistering cannot interleave their updates.
 */
package app.push

import android.content.Context
import lorvenix.core.MainApi
import lorvenix.core.PushRegistration
import lorvenix.core.SessionManager
import lorvenix.core.SessionOwner
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

object PushRegistrar {
    private val lock = Any()

    suspend fun registerToken(
        context: Context,
        api: MainApi,
        session: SessionManager,
        token: String?,
        owner: SessionOwner?
    ): Boolean {
        // A null or no-longer-current owner returns false before any token fetch or network call.
        if (owner == null || !session.isCurrentOwner(owner)) return false
        return try {
            // A null token is replaced by the current Firebase token, which suspends until it is
            // available.
            val resolvedToken = token ?: FirebaseMessaging.getInstance().token.await()
            if (!session.isCurrentOwner(owner)) return false
            val deviceId = session.deviceId
            val result = api.registerPush(
                PushRegistration(pushToken = resolvedToken, deviceId = deviceId, installationId = "example.chatapp:${deviceId}:fcm"),
                owner.generation
            )
            // The session may have changed while suspended, so it is checked again before storing.
            if (result.ok && session.isCurrentOwner(owner)) {
                synchronized(lock) {
                    // This check is repeated inside the lock so that an owner change between the
                    // outer check and the write is caught.
                    if (session.isCurrentOwner(owner)) {
                        context.getSharedPreferences("lorvenix_push", Context.MODE_PRIVATE).edit()
                            .putString("fcm_token", resolvedToken)
                            .putInt("registered_user_id", owner.userId)
                            .apply()
                    }
                }
            }
            result.ok && session.isCurrentOwner(owner)
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels, while every other failure
            // becomes a false result.
            throw error
        } catch (error: Throwable) {
            false
        }
    }

    suspend fun unregisterToken(
        context: Context,
        api: MainApi,
        session: SessionManager,
        owner: SessionOwner?
    ) {
        if (owner == null || !session.isCurrentOwner(owner)) return
        val prefs = context.getSharedPreferences("lorvenix_push", Context.MODE_PRIVATE)
        // With the owner's id as the default, a missing stored id counts as a match, but a
        // different stored id means the token belongs to another user and nothing is sent.
        if (prefs.getInt("registered_user_id", owner.userId) != owner.userId) return
        val token = prefs.getString("fcm_token", null) ?: return
        // Any server failure is swallowed here, so the stored values below can still be cleared.
        runCatching {
            val deviceId = session.deviceId
            api.unregisterPush(
                PushRegistration(pushToken = token, deviceId = deviceId, installationId = "example.chatapp:${deviceId}:fcm"),
                owner.generation
            ).ok
        }
        // Stored values are cleared only if they still belong to this owner and token.
        synchronized(lock) {
            if (
                session.isCurrentOwner(owner) &&
                prefs.getInt("registered_user_id", owner.userId) == owner.userId &&
                prefs.getString("fcm_token", null) == token
            ) {
                prefs.edit().remove("fcm_token").remove("registered_user_id").apply()
            }
        }
    }
}
