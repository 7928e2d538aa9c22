/*
 * Runnable for one retry of target: it does nothing once the owner is closed manually, its
 * generation has changed or target is inactive, and otherwise schedules attempt + 1.
 */
package lorvenix.core

class RetryTask(
    val owner: CallSignalClient,
    val generation: Long,
    val target: SessionOwner,
    val attempt: Int
) : Runnable {
    override fun run() {
        val nextAttempt: Int

        if (owner.closedManually) {
            return
        }
        if (owner.generation != generation) {
            return
        }
        if (!owner.session.isActive(target)) {
            return
        }
        // A changed sessionKey calls connect() instead, ending this retry chain.
        nextAttempt = if (owner.session.sessionKey != owner.lastSessionKey) {
            owner.connect()
            return
        } else {
            attempt + 1
        }
        owner.scheduleTargetRetry(target, generation, nextAttempt)
    }
}
