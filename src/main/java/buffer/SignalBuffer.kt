package buffer

import app.core.CallSignal

/**
 * Signals of one room that arrived before its peer connection, in arrival order. [rooms] is how
 * many rooms' worth of signals (64 each) it holds before it refuses one.
 */
class SignalBuffer(rooms: Int) {
    private val capacity = 64 * rooms
    var roomId: String? = null
    val queue = ArrayDeque<CallSignal>()

    fun offer(signal: CallSignal) {
        check(queue.size < capacity) { "通话信令积压" }
        queue.addLast(signal)
    }
}
