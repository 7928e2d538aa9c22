package app.callstate

import app.call.CallState
import lorvenix.core.CallRoomStatus

/** A new call may ring only while no other call is under way. */
fun canReceiveCall(state: CallState): Boolean =
    state is CallState.Idle || state is CallState.Ended || state is CallState.Failed

/**
 * True when the server's answer shows [roomId] still ringing for [userId], as the [callType] it
 * was announced with, and, when the conversation's peer is known, placed by that peer.
 */
fun isRoomRinging(code: Int, room: CallRoomStatus?, roomId: String, userId: Int, peerId: Int?, callType: String): Boolean =
    code == 0 && room != null && room.roomId == roomId && room.state == "ringing" &&
        room.calleeId == userId && (peerId == null || room.ownerId == peerId) && room.type == callType
