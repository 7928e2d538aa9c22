/*
 * Implements DisposableEffectResult so that one class can serve many effect cleanups, each
 * selected by kind and acting on a single untyped target. dispose casts target to the type its
 * kind expects and tears it down. It may disconnect a client, hang up and release a call manager,
 * clear a connection's callbacks and job, hand a session's player to a coroutine, unregister a
 * result launcher, cancel a collection, or detach a dialog or popup. Kinds 0 to 3 do nothing on a
 * null target, while kind 4 and above cast to non-null types and throw on null.
 */
package app.chat

import android.os.Build
import android.os.Parcelable
import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.setViewTreeLifecycleOwner
import call.CallConnection
import app.call.CallManager
import app.call.CallManager2
import call.CallSession
import app.call.CallSession2
import call.CallSessionTask
import lorvenix.core.CallSignalClient
import kotlinx.coroutines.launch

class DisposeAction(
    private val kind: Int,
    private val target: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> (target as CallSignalClient?)?.disconnect()
            1 -> {
                val manager = target as CallManager?
                if (manager != null) {
                    // The order here is deliberate: a live call is hung up first, while listeners
                    // are still attached. Then active is cleared and both jobs are cancelled and
                    // nulled. Only after that are the listeners removed and the manager released.
                    if (manager.currentCall() != null) {
                        manager.hangUp()
                    }
                    manager.active = false
                    manager.monitorJob?.cancel(null)
                    manager.monitorJob = null
                    manager.timeoutJob?.cancel(null)
                    manager.timeoutJob = null
                    manager.clearListeners()
                    manager.release()
                }
            }
            2 -> (target as CallSession2?)?.release()
            3 -> {
                val connection = target as CallConnection?
                if (connection != null) {
                    // Listener and handler are cleared before the job is cancelled and forgotten;
                    // a connection with no job skips the cancel.
                    connection.listener = null
                    connection.handler = null
                    connection.job?.cancel(null)
                    connection.job = null
                }
            }
            4 -> {
                val session = target as CallSession
                // player and playerJob are captured before the fields are cleared. The launched
                // CallSessionTask therefore still receives them, while the session no longer
                // references the player or the source.
                val player = session.player
                val playerJob = session.playerJob
                session.player = null
                session.source = null
                session.scope.launch(block = CallSessionTask(player, playerJob, session, null, 0))
            }
            5 -> (target as CallManager2).release()
            6 -> {
                // Unregisters the launcher's key and drops any result still pending for it.
                val launcher = (target as d.a_2).a
                // result stays null only when launcher is null, which ends in the
                // IllegalStateException below. Any run with a non-null launcher either throws or
                // sets result to Unit at the end.
                var result: Any? = null
                if (launcher != null) {
                    val registry = launcher.a
                    val key = launcher.b
                    val pendingResults = registry.g
                    val parsedPendingResults = registry.f
                    // The request code is released only when the key is absent from registry.d.
                    // When an Int was mapped to the key, that Int is also removed from registry.a.
                    if (!registry.d.contains(key)) {
                        val requestCode = registry.b.remove(key) as Int?
                        if (requestCode != null) {
                            registry.a.remove(requestCode)
                        }
                    }
                    registry.e.remove(key)
                    if (parsedPendingResults.containsKey(key)) {
                        Log.w(
                            "ActivityResultRegistry",
                            "Dropping pending result for request " + key + ": " + parsedPendingResults[key]
                        )
                        parsedPendingResults.remove(key)
                    }
                    if (pendingResults.containsKey(key)) {
                        // From API 34 the pending entry is read through c.h_2.b. On older versions
                        // getParcelable is used and the value is kept only if it is an f.a_2
                        // instance, so result can stay null and is logged as null.
                        if (Build.VERSION.SDK_INT >= 34) {
                            result = c.h_2.b(key, pendingResults)
                        } else {
                            val parcelable = pendingResults.getParcelable<Parcelable>(key)
                            if (f.a_2::class.java.isInstance(parcelable)) {
                                result = parcelable
                            }
                        }
                        Log.w(
                            "ActivityResultRegistry",
                            "Dropping pending result for request " + key + ": " + (result as f.a_2?)
                        )
                        pendingResults.remove(key)
                    }
                    if (registry.c[key] != null) {
                        throw ClassCastException()
                    }
                    result = Unit
                }
                if (result == null) {
                    throw IllegalStateException("Launcher has not been initialized")
                }
            }
            7 -> {
                // cancel is called on each element of the target's b collection in iteration
                // order; an empty collection does nothing.
                for (cancellable in (target as d.g_2).b) {
                    cancellable.cancel()
                }
            }
            8 -> (target as f1.u_2).d = null
            9 -> (target as f1.h0_2).c = null
            10 -> (target as f1.d0_2).f = true
            11 -> (target as h3.r1_2).a.b()
            12 -> {
                val dialog = target as h4.r_2
                dialog.dismiss()
                dialog.V.c()
            }
            13 -> {
                val popup = target as h4.t_2
                popup.c()
                popup.setViewTreeLifecycleOwner(null)
                popup.f0.removeViewImmediate(popup)
            }
            else -> (target as o1.o0_2).l()
        }
    }
}
