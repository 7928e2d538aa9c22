/*
 * Builds an ExceptionResult for a failed call by walking the chain's handlers until one returns a
 * response. It also offers an enqueue helper that treats the instance as a WorkManager. The helper
 * passes one request, wrapped in a one-element list.
 */
package app.profile2

import app.call.CallChain
import app.call.ExceptionResult
import app.call.RetryableException
import app.util.singletonList2
import app.work.EnqueueRunnable
import app.work.WorkManager
import app.work.WorkRequest

abstract class CallCompensationResponse {

    companion object {
        @JvmStatic
        fun buildFailureResult(
            chain: CallChain,
            error: Throwable,
        ): ExceptionResult {
            val response = when (error) {
                is RetryableException -> {
                    val handlers = chain.handlers

                    // Each ?: moves to the next handler only when the one before returned null.
                    // For retryable errors the order is retry, recovery, default, fallback.
                    chain.retryHandler(chain)
                        ?: handlers.recoveryHandler(chain)
                        ?: chain.defaultHandler(chain)
                        ?: handlers.fallbackHandler(chain)
                }

                else -> {
                    // Non-retryable errors skip the retry and recovery handlers.
                    chain.defaultHandler(chain)
                        ?: chain.handlers.fallbackHandler(chain)
                }
            }

            return ExceptionResult(
                response = response,
                chain = chain,
                error = error,
            )
        }
    }

    open fun enqueueWork(workName: String, policy: Int, request: WorkRequest) {
        // Works only when the instance is also a WorkManager; otherwise the cast throws
        // ClassCastException.
        EnqueueRunnable(this as WorkManager, workName, policy, singletonList2(request)).enqueue()
    }
}
