/*
 * Handles each emitted value in one of four ways chosen by kind, reading the untyped owner, target
 * and extra fields as whatever that kind needs. Kind 0 maps a pending-message list into a
 * MutableState, kind 1 forwards a value computed from a WorkDatabase_Impl, kind 2 drops leading
 * values, and any other kind hands the value to c_2.a with the stored context. The secondary
 * constructors fix the field layout for kinds 2 and 3, while kinds 0 and 1 go through the primary
 * constructor.
 */
package app.chat

import af.e_2
import androidx.compose.runtime.MutableState
import androidx.work.impl.WorkDatabase_Impl
import lorvenix.core.CachedPendingMessage
import app.core.SessionKey
import lorvenix.core.SessionManager
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.profile2.gf_2
import app.tasks2.l_2
import ue.c_2
import ve.b_2

class FlowStep(
    val owner: Any?,
    val target: Any?,
    val extra: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Kind 2 keeps a shared BooleanRef, so once it turns true no later value is tested against the
     * predicate.
     */
    constructor(owner: Ref.BooleanRef, target: FlowCollector<Any?>, extra: suspend (Any?) -> Boolean) : this(owner, target, extra, 2)
    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) : this(context, b_2.m(context), l_2(collector, null, 3), 3)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only the current session's pending messages are pushed to the UI state.
                val cached = value as List<CachedPendingMessage>
                // When the key is not the current session, the list is ignored and the state keeps
                // its previous value.
                if ((owner as SessionManager).isCurrent(target as SessionKey)) {
                    (extra as MutableState<Any?>).value = cached.map {
                        PendingMessage(it.id, it.localId, it.content, it.type, it.payloadJson, it.state)
                    }
                }
            }
            1 -> {
                // Re-runs the read-only query on every table invalidation and forwards the result.
                (owner as FlowCollector<Any?>).emit(gf_2.b(target as WorkDatabase_Impl, true, extra as e_2))
            }
            2 -> {
                // Drops values while the predicate holds, then forwards everything.
                if ((owner as Ref.BooleanRef).element) {
                    (target as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = extra as suspend (Any?) -> Boolean
                if (predicate.invoke(value)) {
                    return
                }
                // For example, with a predicate "value < 3" and inputs 1, 2, 5, 3, the first two
                // are dropped, while 5 sets the flag and both 5 and 3 are forwarded.
                owner.element = true
                (target as FlowCollector<Any?>).emit(value)
            }
            else -> {
                // Emits in the collector's context without dispatching.
                c_2.a(owner as CoroutineContext, value, target, extra as l_2)
            }
        }
    }
}
