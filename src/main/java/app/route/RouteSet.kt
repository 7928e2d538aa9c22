/*
 * Value holding a set of routes and an optional CertificateChainCleaner, compared by both fields.
 */
package app.route

import okhttp3.internal.tls.CertificateChainCleaner

class RouteSet(
    @JvmField
    val routes: Set<*>,
    @JvmField
    val handshake: CertificateChainCleaner?
) {
    override fun equals(other: Any?): Boolean =
        other is RouteSet && other.routes == routes && other.handshake == handshake

    override fun hashCode(): Int = 41 * (routes.hashCode() + 1517) + (handshake?.hashCode() ?: 0)

    companion object {
        @JvmField
        val EMPTY: RouteSet = RouteSet(ArrayList<Any>().toSet(), null)
    }
}
