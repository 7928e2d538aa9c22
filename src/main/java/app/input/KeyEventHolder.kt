/*
 * Wraps an Android KeyEvent so that equality, hashing and printing all follow the wrapped event.
 */
package app.input

import android.view.KeyEvent

class KeyEventHolder(
    val nativeKeyEvent: KeyEvent,
) {
    override fun equals(other: Any?): Boolean = other is KeyEventHolder && nativeKeyEvent == other.nativeKeyEvent
    override fun hashCode(): Int = nativeKeyEvent.hashCode()
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
