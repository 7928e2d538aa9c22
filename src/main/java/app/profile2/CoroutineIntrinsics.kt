/*
 * Builds and adapts the continuations that suspend functions run on. wrapWithContext binds a
 * two-argument suspend function and its receiver to a completion. interceptedOrSelf returns the
 * dispatcher-wrapped form of a continuation and caches it on that continuation.
 * invokeWithCompletion calls a function at once with its completion wrapped. The first and last
 * choose their wrapper by an identity check on whether the completion's context is
 * EmptyCoroutineContext.
 */
package app.profile2

import app.coroutines.internal.ContextualContinuation
import app.coroutines.internal.ContextualDirectContinuation
import app.coroutines.internal.CreatableSuspendFunction
import app.coroutines.internal.DirectContinuation
import app.coroutines.internal.DispatcherContinuation
import app.coroutines.internal.InterceptableContinuation
import app.coroutines.internal.SuspendBlockContinuation
import app.functions.SuspendFunction2
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine intrinsics R8 merged into SdpObserverHelpers' companion (moved out of SdpObserverHelpers.kt). */
object CoroutineIntrinsics {
    @JvmStatic
    fun wrapWithContext(
        function: SuspendFunction2<*, *, *>,
        receiver: Continuation<Any?>,
        completion: Continuation<Any?>,
    ): Continuation<Any?> {
        // A function that can build its own continuation does so, and the completion's context is
        // never looked at.
        if (function is CreatableSuspendFunction) {
            return function.create(receiver, completion)
        }
        val context = completion.context
        // Identity with the singleton empty context selects the wrapper that is given no context;
        // any other context, even an empty-looking one, takes the contextual branch.
        return if (context === EmptyCoroutineContext) {
            SuspendBlockContinuation(function, completion, receiver)
        } else {
            ContextualContinuation(completion, context, function, receiver)
        }
    }

    @JvmStatic
    fun interceptedOrSelf(continuation: Continuation<Any?>): Continuation<Any?> =
        when (continuation) {
            is InterceptableContinuation -> {
                // The intercepted continuation is created once and cached.
                var existing = continuation.intercepted
                if (existing == null) {
                    val interceptor = continuation.context[ContinuationInterceptor]
                    existing = if (interceptor != null) {
                        DispatcherContinuation(interceptor as CoroutineDispatcher, continuation)
                    } else {
                        // With no interceptor the continuation stands for itself, and that is
                        // cached too, so later calls skip the context lookup either way.
                        continuation
                    }
                    continuation.intercepted = existing
                }
                existing
            }

            else -> continuation
        }

    @JvmStatic
    fun invokeWithCompletion(
        function: SuspendFunction2<Any?, Any?, Any?>,
        receiver: Any?,
        completion: Continuation<Any?>,
    ): Any? {
        val context = completion.context
        val wrapped =
            if (context === EmptyCoroutineContext) {
                DirectContinuation(completion)
            } else {
                ContextualDirectContinuation(completion, context)
            }
        // The call's result is passed straight back, and it may be the suspension marker rather
        // than a finished value.
        return function.invoke(receiver, wrapped)
    }
}
