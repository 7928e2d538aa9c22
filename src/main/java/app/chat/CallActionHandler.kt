/*
 * Routes one-argument calls to a bound receiver, choosing the action by the integer variant given
 * at construction. Each invoke casts the bound receiver and the argument to the types its branch
 * needs. Branches 0 and 1 update call audio on an AudioRouteManager. Branches 3 to 5 handle
 * listener registration, focus movement and key input on view-level receivers. Branches 9 onward
 * rewrite single fields of AuthViewModel state. Most branches return Unit, but the focus and key
 * branches return a Boolean telling whether the event was handled.
 */
package app.chat

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import app.auth.AuthState
import app.auth.AuthViewModel
import app.call.AudioRoute
import app.call.AudioRouteManager
import app.call.CallAudioState

class CallActionHandler : kotlin.jvm.internal.i, kotlin.jvm.functions.Function1 {
    /**
     * Picks the branch in invoke; values 0 to 12 have their own branch and any other value,
     * negatives included, falls through to the rememberMe update.
     */
    val variant: Int

    /**
     * Passes all reference metadata to the superclass unchanged and keeps only variant for
     * dispatch.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        extraFlags: Int,
        variant: Int
    ) : super(arity, boundReceiver, owner, name, signature, flags, extraFlags) {
        this.variant = variant
    }

    /**
     * Binds the AudioRouteManager as receiver with arity 1; variant 1 gets the name
     * syncSystemRoute with signature (I)V, and every other value gets setSystemMute with (Z)V.
     */
    constructor(controller: AudioRouteManager, variant: Int) : super(
        1,
        controller,
        AudioRouteManager::class.java,
        if (variant == 1) "syncSystemRoute" else "setSystemMute",
        if (variant == 1) "syncSystemRoute(I)V" else "setSystemMute(Z)V",
        0,
        0
    ) {
        this.variant = variant
    }

    /**
     * A wrong argument or receiver type ends in a ClassCastException from the casts inside the
     * chosen branch, before any state is touched.
     */
    override fun invoke(o3: Any?): Any? {
        return when (variant) {
            0 -> {
                val muted = o3 as Boolean
                val controller = receiver as AudioRouteManager
                // The microphone is muted on the AudioManager first; then a copy of the current
                // CallAudioState with only muted replaced goes to state.j, so route and other
                // fields carry over.
                controller.audioManager.setMicrophoneMute(muted)
                val state = controller.state
                state.j(null, (state.value as CallAudioState).copy(muted = muted))
                Unit
            }

            1 -> {
                val deviceType = (o3 as Number).toInt()
                val controller = receiver as AudioRouteManager
                // For example, deviceType 4 gives SPEAKER and deviceType 2 gives BLUETOOTH; every
                // other value, 0 included, falls back to EARPIECE.
                val route = when (deviceType) {
                    2 -> AudioRoute.BLUETOOTH
                    4 -> AudioRoute.SPEAKER
                    else -> AudioRoute.EARPIECE
                }
                val state = controller.state
                state.j(null, (state.value as CallAudioState).copy(route = route))
                // refreshRoute runs only after the copy holding the new route has been passed to
                // state.j.
                controller.refreshRoute()
                Unit
            }

            2 -> {
                o3 as Set<*>
                val registry = receiver as f8.g_2
                val lock = registry.d
                // The unlock sits in finally, so an exception thrown while reading
                // registry.c.values still releases the lock.
                lock.lock()
                val listeners = try {
                    rd.l_2.K(registry.c.values)
                } finally {
                    lock.unlock()
                }
                val iterator = listeners.iterator()
                if (iterator.hasNext()) {
                    (iterator.next() as f8.m_2).javaClass
                    throw NullPointerException()
                }
                Unit
            }

            3 -> {
                val listener = o3 as kotlin.jvm.functions.Function0
                val listeners = (receiver as h3.w).j1
                if (listeners.f(listener) < 0) {
                    listeners.a(listener)
                }
                Unit
            }

            4 -> {
                val direction = (o3 as m2.d_2).a
                val view = receiver as h3.w
                val moved: Boolean
                // Directions 7 and 8 skip the search entirely and report false.
                if (direction != 7 && direction != 8) {
                    // When D yields null, the dispatch aborts with IllegalStateException instead
                    // of returning false.
                    val androidDirection = m2.f_2.D(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val directionValue = androidDirection.toInt()
                    val bounds = view.w()
                    // When the view reports bounds, their converted rect is the search origin;
                    // otherwise the search starts from the view's currently focused descendant.
                    val rect: Rect? = if (bounds != null) {
                        o2.d0_2.u(bounds)
                    } else {
                        null
                    }
                    val finder = FocusFinder.getInstance()
                    val next: View? = if (rect == null) {
                        finder.findNextFocus(view, view.findFocus(), directionValue)
                    } else {
                        finder.findNextFocusFromRect(view, rect, directionValue)
                    }
                    // Focus counts as moved only when a next view exists and z accepts it.
                    moved = if (next != null) {
                        m2.f_2.z(next, directionValue, rect)
                    } else {
                        false
                    }
                } else {
                    moved = false
                }
                moved
            }

            5 -> {
                val event = (o3 as y2.b_2).a
                val keyInput = receiver as k1.c1_2
                val selectionState = keyInput.f
                val editable = keyInput.d
                var handled = true
                val commit: w3.a_2?
                if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeys = keyInput.i
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                        // Remember the accent so it can combine with the next typed character
                        deadKeys.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val accent = deadKeys.a
                        if (accent != null) {
                            deadKeys.a = null
                            // The stored accent is cleared either way, so it affects only one
                            // following key; getDeadChar returns 0 when the pair cannot combine,
                            // and the plain character is then used alone, while for example a
                            // grave accent followed by e gives è.
                            val combined = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                            codePoint = if (combined == 0) unicodeChar else combined
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    commit = if (codePoint != null) {
                        // appendCodePoint writes a surrogate pair for code points above the Basic
                        // Multilingual Plane, so the text may be two chars long.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        w3.a_2(text, 1)
                    } else {
                        null
                    }
                } else {
                    commit = null
                }
                if (commit != null) {
                    // Text is committed only when editable is true, and selectionState.a is
                    // cleared afterwards; a read-only input leaves the event unhandled.
                    if (editable) {
                        keyInput.a(nb.r9_2.c(commit))
                        selectionState.a = null
                    } else {
                        handled = false
                    }
                } else if (y2.c_2.b(event) == 2) {
                    val command = keyInput.j.a(event)
                    if (command != null && (!command.P || editable)) {
                        // consumed starts as true and the result is read back from it afterwards,
                        // so the action built from the command can turn the key into an unhandled
                        // one.
                        val consumed = kotlin.jvm.internal.s_2()
                        consumed.P = true
                        val action = c1.b1_2(command, keyInput, consumed, 9)
                        val value = keyInput.c
                        val session = o1.h0_2(value, keyInput.g, keyInput.a.d(), selectionState)
                        action.invoke(session)
                        // onValueChange fires only when the session's selection or its g field
                        // differs from the value it started from, so a command that changes
                        // nothing sends no update.
                        if (!r3.k0_2.a(session.f, value.b) || session.g != value.a) {
                            val onValueChange = keyInput.k
                            val selection = session.f
                            onValueChange.invoke(w3.v_2.a(value, session.g, selection, 4))
                        }
                        val textState = keyInput.h
                        if (textState != null) {
                            // The e flag on the optional text state is set after every executed
                            // command, whether or not the value changed.
                            textState.e = true
                        }
                        handled = consumed.P
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            6 -> {
                val error = o3 as Throwable
                (receiver as qe.h1_2).k(error)
                Unit
            }

            7 -> {
                val enabled = o3 as Boolean
                (receiver as s4.x_2).f(enabled)
                Unit
            }

            8 -> {
                val enabled = o3 as Boolean
                val node = receiver as w0.d_2
                // pending is the set whose slots are scanned on disable; it is passed to a()
                // afterwards whether or not a scan happened.
                val pending = node.q0
                if (enabled) {
                    node.O0()
                } else {
                    if (node.f0 != null) {
                        // Walk the set's slot metadata and launch a job for every occupied slot
                        val elements = pending.c
                        val metadata = pending.a
                        // Metadata holds one byte per slot packed eight to a Long, and lastIndex
                        // is the final group scanned; with three Longs, groups 0 and 1 are read.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var slot = metadata[index]
                                // This mask test is true only when at least one byte in the group
                                // has its high bit clear, so groups with no occupied slot are
                                // skipped without a byte loop.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Yields 8 for every group before lastIndex and 7 for the
                                    // group at lastIndex; for lastIndex 1, index 0 scans 8 bytes
                                    // and index 1 scans 7, after which the loop breaks.
                                    val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                    for (offset in 0 until slotCount) {
                                        // A byte below 128 marks an occupied slot, and its element
                                        // sits at index times 8 plus offset, so group 1 offset 2
                                        // reads elements[10].
                                        if ((0xffL and slot) < 128L) {
                                            val item = elements[(index shl 3) + offset] as a1.n_2
                                            qe.b0_2.x(node.w0(), null, null, w0.b_2(node, item, null, 0), 3)
                                        }
                                        slot = slot shr 8
                                    }
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                    }
                    // This runs after the scan even when f0 is null, so disabling always reaches
                    // pending.a() and then P0.
                    pending.a()
                    node.P0()
                }
                Unit
            }

            9 -> {
                val input = o3 as String
                val viewModel = receiver as AuthViewModel
                val login = ne.j_2.V(input).toString()
                val state = viewModel.state
                // ne.j_2.V produces the normalized login, and nothing is written when it equals
                // the stored login.
                if (login != (state.value as AuthState).login) {
                    viewModel.resetVerification()
                    // A changed login also resets the code, request flag, attempt count,
                    // verification flag and error, after resetVerification has run.
                    state.j(
                        null,
                        (state.value as AuthState).copy(
                            login = login,
                            code = "",
                            codeRequested = false,
                            attempts = 0,
                            codeVerified = false,
                            error = null
                        )
                    )
                }
                Unit
            }

            10 -> {
                val input = o3 as String
                val viewModel = receiver as AuthViewModel
                val state = viewModel.state
                val value = state.value as AuthState
                val builder = StringBuilder()
                val length = input.length
                // Keeps only characters Character.isDigit accepts, so "12-34 a5" becomes "12345"
                // before it is passed with 8 to ne.j_2.T.
                for (index in 0 until length) {
                    val ch = input[index]
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                state.j(null, value.copy(code = ne.j_2.T(8, builder.toString())))
                Unit
            }

            11 -> {
                val input = o3 as String
                val viewModel = receiver as AuthViewModel
                val state = viewModel.state
                // The raw input is passed with 40 to ne.j_2.T, with no character filtering as the
                // code uses.
                state.j(null, (state.value as AuthState).copy(displayName = ne.j_2.T(40, input)))
                Unit
            }

            12 -> {
                val input = o3 as String
                val viewModel = receiver as AuthViewModel
                val state = viewModel.state
                // The password is stored exactly as typed, and error is left unchanged.
                state.j(null, (state.value as AuthState).copy(password = input))
                Unit
            }

            else -> {
                // Also clears error, unlike the password update.
                val checked = o3 as Boolean
                val state = (receiver as AuthViewModel).state
                state.j(null, (state.value as AuthState).copy(rememberMe = checked, error = null))
                Unit
            }
        }
    }
}
