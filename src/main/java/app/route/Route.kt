/*
 * Value type that joins an Address, a Proxy and a socket address; equality and hashing use all
 * three fields.
 */
package app.route

import okhttp3.Address
import java.net.InetSocketAddress
import java.net.Proxy

class Route(
    @JvmField
    val address: Address,
    @JvmField
    val proxy: Proxy,
    @JvmField
    val socketAddress: InetSocketAddress
) {
    override fun equals(other: Any?): Boolean =
        other is Route && other.address == address && other.proxy == proxy && other.socketAddress == socketAddress

    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + address.hashCode()
        result = result * 31 + proxy.hashCode()
        result = result * 31 + socketAddress.hashCode()
        return result
    }

    /**
     * Only the socket address is shown, so routes that differ only in address or proxy print the
     * same.
     */
    override fun toString(): String = "Route{$socketAddress}"
}
