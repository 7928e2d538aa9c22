/*
 * Immutable per-node outcome: label, host, optional latency, reachability and error.
 */
package app.profile

data class NetworkNodeProbe(
    val label: String,
    val host: String,
    val latencyMs: Long?,
    val reachable: Boolean,
    val error: String?
)
