/*
 * Immutable record of transport, local and public addresses, probed nodes and a preferred node.
 */
package app.profile

data class NetworkIdentitySnapshot(
    val transport: String,
    val localAddresses: List<String>,
    val publicAddress: String?,
    val nodes: List<NetworkNodeProbe>,
    val preferredNode: NetworkNodeProbe?
)
