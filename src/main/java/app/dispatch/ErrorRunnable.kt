package app.dispatch

import app.call.CallManager2

/** Hands an error to its owner on the thread it is posted to; kind 9 fails a CallManager2's media link. */
class ErrorRunnable(private val kind: Int, private val owner: Any, private val message: String) : Runnable {
    override fun run() {
        if (kind == 9) (owner as CallManager2).fail(message)
    }
}
