package app.input

import android.view.KeyEvent

import app.profile2.KeyIdMapper

import app.tasks2.IncomingCallState

import app.process.ProcessStep

fun KeyEvent.toKeyId(): Long = KeyIdMapper.keyIdOf(keyCode)

// 2 for a key press, 1 for a key release, 0 for anything else.
fun KeyEvent.actionType(): Int = when (action) {
    KeyEvent.ACTION_DOWN -> 2
    KeyEvent.ACTION_UP -> 1
    else -> 0
}

// Sends a new step through the channel and closes the state afterwards, also on failure.
suspend fun IncomingCallState.awaitKeyEvent(): ProcessStep =
    use {
        val step = ProcessStep()
        // Suspends until the channel accepts the step; cancellation here still closes the state
        // through use.
        stepChannel.send(step)
        step
    }
