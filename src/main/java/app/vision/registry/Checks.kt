/*
 * Validates indexes against sizes and builds the failure messages, plus two call-state predicates.
 * Each message is formatted through LenientFormat with %s placeholders. formatIndexMessage serves
 * position checks, where index equal to size is allowed. checkElementIndex words its own message
 * because its upper bound is exclusive.
 */
package app.vision.registry

import lorvenix.core.CallRoomStatus
import app.call.CallState
import app.call.EndedState
import app.call.FailedState
import app.call.CallState.Idle as IdleState
import app.profile2.LenientFormat
import ne.StringUtils2
import java.util.Locale

object Checks {
    @JvmField
    var sharedHelper: Any? = null

    /**
     * The caller is expected to pass an index already known to be out of range. A negative index
     * is reported before the size is checked. For example, ("index", -1, -5) returns the
     * "negative" message rather than throwing.
     */
    fun formatIndexMessage(desc: String, index: Int, size: Int): String {
        return if (index < 0) {
            LenientFormat.format("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            LenientFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    fun isConnectedState(state: CallState): Boolean {
        // Returns true only for the Idle, Ended and Failed states. Every other CallState returns
        // false.
        return state is IdleState || state is EndedState || state is FailedState
    }

    fun checkElementIndex(index: Int, size: Int) {
        // Valid element indexes run from 0 to size - 1, so a size of 0 rejects every index. For
        // example, index 3 with size 3 throws.
        if (index < 0 || index >= size) {
            val msg = if (index < 0) {
                LenientFormat.format("%s (%s) must not be negative", "index", index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                LenientFormat.format("%s (%s) must be less than size (%s)", "index", index, size)
            }
            throw IndexOutOfBoundsException(msg)
        }
    }

    fun checkPositionIndex(index: Int, size: Int) {
        // Unlike element checks, an index equal to size passes. For example, index 3 with size 3
        // is accepted.
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(formatIndexMessage("index", index, size))
        }
    }

    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            // The start index is checked first, then the end index. If both are within 0..size,
            // the failure must be end < start. For example, (5, 2, 10) gives the "must not be less
            // than start index" message.
            throw IndexOutOfBoundsException(if (start < 0 || start > size) formatIndexMessage("start index", start, size) else if (end < 0 || end > size) formatIndexMessage(
                "end index",
                end,
                size
            ) else LenientFormat.format(
                "end index (%s) must not be less than start index (%s)",
                end,
                start
            ))
        }
    }

    fun matchesPendingInvite(
        flags: Int,
        status: CallRoomStatus?,
        roomId: String,
        conversationId: Int,
        calleeId: Int?,
        type: String?,
    ): Boolean {
        // The check requires flags to be 0 and a non-null status whose room, conversation and type
        // all match. The type comparison uses equalsNullSafe, which accepts a null type.
        if (flags == 0 && status != null && status.roomId == roomId && status.conversationId == conversationId &&
            StringUtils2.equalsNullSafe(status.type, type)
        ) {
            val pendingStates = setOf("created", "ringing", "invited")
            // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of device
            // language, so "Ringing" counts as pending.
            val state = status.state.lowercase(Locale.ROOT)
            // A null calleeId never matches, even when the state is pending.
            if (pendingStates.contains(state) && calleeId != null && status.calleeId == calleeId) {
                return true
            }
        }
        return false
    }
}
