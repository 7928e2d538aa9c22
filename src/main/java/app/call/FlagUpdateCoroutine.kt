/*
 * Sets or clears a session's connected flag only while the key equals its active call key, so
 * stale keys are ignored. The flag is written before onConnectedChange fires, and null matches
 * only a null key.
 */
package app.call

import v0.b_2

// activeCallKey 与 key 相同时更新连接状态，并回调 onConnectedChange
fun setFlagOn(session: CallSession, key: String?) {
    if (session.activeCallKey == key) {
        session.connectedState.value = true
        session.onConnectedChange(true)
    }
}

fun setFlagOff(session: CallSession, key: String?) {
    if (session.activeCallKey == key) {
        session.connectedState.value = false
        session.onConnectedChange(false)
    }
}

/** 先结束当前过程，再把换算后的值同时写入两个状态。 */
fun updateChatState(chat: b_2, value: Any?) {
    b_2.b(chat)
    val new = b_2.a(chat, value)
    chat.c.Q.value = new
    chat.e.value = new
}
