/*
 * A suspend function object whose invoke picks one body by caseId and casts subject, argument and
 * the call's parameter p1 to the types that body needs, so a wrong type fails the cast. Most
 * bodies forward to one call and return Unit, while body 0 returns the result of o9.i and body 8
 * returns the element it receives.
 */
package app.tasks2

import app.dispatch2.q0_2
import c8.a_2
import app.density.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.tasks2.o_2
import app.tasks2.r_2
import v1.g2_2
import v1.i1_2
import w0.s0_2
import y0.k0_2
import y0.l0_2
import y0.m1_2
import y0.t0_2

/**
 * Suspend block shared by several call sites; [caseId] selects which body runs.
 * [subject] and [argument] hold the values captured by that body.
 * Kind 7, the device's registration, moved out to DeviceRegistrationTask.
 */
class SuspendTask(
    private var subject: Any?,
    private val argument: Any?,
    private val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves subject null, so it suits only bodies that read argument or p1; the others fail their
     * cast of subject.
     */
    constructor(argument: Any?, caseId: Int) : this(null, argument, caseId)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val effect = argument as o_2
            val opener = p1 as r_2
            // A missing e throws before o_2.b runs, so that call never gets a null payload.
            val payload = opener.e ?: throw IllegalStateException("body == null")
            val response = o_2.b(effect, payload)
            val detail = o_2.f(effect.a, opener.d.a())
            o9.i(response, detail, m9.g_2.NETWORK)
        }

        1 -> {
            val resolution = p1 as se.r_2
            val owner = argument as ue.e_2
            owner.e(resolution)
            Unit
        }

        2 -> {
            val collector = p1 as FlowCollector<*>
            val intercept = argument as ue.f_2
            intercept.i(collector)
            Unit
        }

        3 -> {
            val ink = p1
            val nuance = argument as FlowCollector<Any?>
            // Suspends until the collector in argument has taken p1.
            nuance.emit(ink)
            Unit
        }

        4 -> {
            val source = subject as Flow<*>
            val flag = argument as i1_2
            val barrier = g2_2(flag, 1)
            // Returns only once subject has completed, since collect suspends for the whole flow.
            source.collect(barrier)
            Unit
        }

        5 -> {
            val described = subject as a1.l_2
            val shared = argument as a1.h_2
            described.b(shared)
            Unit
        }

        6 -> {
            val first = subject as a1.l_2
            val second = argument as a1.i
            first.b(second)
            Unit
        }

        8 -> {
            val handle = p1 as CoroutineScope
            // The job is a child of the caller's scope, and the finally block cancels it whether
            // receive returns or throws.
            val task = handle.launch(block = q0_2(2, null))
            try {
                val work = argument as ReceiveChannel<*>
                work.receive()
            } finally {
                task.cancel(null)
            }
        }

        9 -> {
            val environment = argument as a_2
            val runner = p1 as CoroutineScope
            try {
                // Stops when the scope is cancelled, which also ends a waiting receive by
                // throwing.
                while (runner.coroutineContext.isActive) {
                    val tokenSlot = (environment.f as Channel<*>).receive() as l0_2
                    val width = (environment.e as c_2).a0(k0_2.a)
                    val slot = (environment.e as c_2).a0(k0_2.b)
                    val valueReceiver = environment.b as m1_2
                    a_2.b(environment, valueReceiver, tokenSlot, width, slot)
                }
            } finally {
                // Runs on every exit, cancellation included.
                environment.g = null
            }
            Unit
        }

        10 -> {
            val content = subject as m1_2
            val lambda = argument as suspend (Any?) -> Any?
            content.f(s0_2.UserInput, lambda)
            Unit
        }

        else -> {
            val runner = subject as Job
            // Waits for runner to finish, normally or by cancellation, before d is called.
            runner.join()
            val callback = argument as t0_2
            callback.d()
            Unit
        }
    }
}
