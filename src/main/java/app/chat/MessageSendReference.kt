/*
 * Wraps CallSession2.send as a six-argument function bound to one session. It sends only when the
 * session holds a signal request, the call id matches and the store accepts that request. It then
 * builds a CallSignalRequest from the device id, a fresh random UUID and the next sequence number,
 * and hands it to qe.b0_2.x in the session scope.
 */
package app.chat

import call.AnIpInterceptor3
import app.call.CallSession2
import lorvenix.core.CallSignalRequest
import java.util.UUID

class ActionResolver2(session: CallSession2) :
    kotlin.jvm.internal.i(
        6, session, CallSession2::class.java, "send",
        "send(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;)V",
        0, 0,
    ),
    (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        // The call id must be a non-null String, while the other five arguments may be null.
        val callId = p0 as String
        val kind = p1 as String?
        val content = p2 as String?
        val target = p3 as String?
        val note = p4 as String?
        val number = p5 as Int?
        val session = receiver as CallSession2
        val handshake = session.signalRequest
        if (handshake != null && session.callId == callId && session.store.canSend(handshake)) {
            val deviceId = session.store.deviceId
            val requestId = UUID.randomUUID().toString()
            // The counter rises before pendingStep is checked, so a request that is not launched
            // still uses up a number; with the counter at 4, this request gets 5.
            val sequence = session.nextId.incrementAndGet()
            val request = CallSignalRequest(kind, deviceId, requestId, sequence, content, target, note, number)
            val job = session.pendingStep
            if (job != null) {
                qe.b0_2.x(session.scope, job, null, AnIpInterceptor3(session, callId, handshake, request, null), 2)
            }
        }
        return Unit
    }
}
