/*
 * Builds a one-shot snapshot of the device's network identity: its non-loopback local addresses,
 * the active transport, a public address from an optional configured service, and TCP connect
 * latency to each relay in turnServers. The public address is fetched first. Then all relay probes
 * run in parallel on the IO dispatcher. Nodes are sorted fastest first, and the preferred node is
 * the fastest reachable one.
 */
package app.profile

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.URL
import java.util.Collections

internal object NetworkProbe {
    val turnServers = listOf(
        "美国" to "turn-us.relay.example",
        "香港" to "turn-hk.relay.example",
        "通讯节点" to "com-a.relay.example",
    )

    suspend fun probeNetwork(context: Context): NetworkIdentitySnapshot {
        // Any exception while listing interfaces yields an empty address list instead of failing
        // the whole probe.
        val localAddresses = runCatching {
            NetworkInterface.getNetworkInterfaces()?.let { interfaces ->
                Collections.list(interfaces)
                    .asSequence()
                    .filter { !it.isLoopback && it.isUp }
                    .flatMap { iface -> iface.inetAddresses.toList().asSequence() }
                    .filter { address -> !address.isLoopbackAddress }
                    .mapNotNull { address -> address.hostAddress?.substringBefore("%")?.takeIf { it.isNotBlank() } }
                    .distinct()
                    // IPv4 addresses before IPv6 ones
                    .sortedWith(compareBy { it.contains(':') })
                    .toList()
            } ?: emptyList()
        }.getOrDefault(emptyList())
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
        // The first matching transport wins, so a network reporting both Wi‑Fi and VPN shows as
        // Wi‑Fi. Null capabilities, such as when there is no active network, fall through to 未知网络.
        val transport = when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "Wi\u2011Fi"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "蜂窝网络"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "以太网"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true -> "VPN"
            else -> "未知网络"
        }
        val publicAddress = withContext(Dispatchers.IO) { fetchPublicAddress() }
        // Unreachable nodes have no latency and sort last via Long.MAX_VALUE.
        val nodes = coroutineScope { probeTurnNodes() }
            .sortedWith(compareBy<NetworkNodeProbe> { it.latencyMs ?: Long.MAX_VALUE })
        return NetworkIdentitySnapshot(
            transport = transport,
            localAddresses = localAddresses,
            publicAddress = publicAddress,
            nodes = nodes,
            preferredNode = nodes.filter { it.reachable && it.latencyMs != null }.minByOrNull { it.latencyMs!! },
        )
    }

    /**
     * The address this device goes out to the internet with, as the address service that the
     * setting lorvenix.probe.ip.url names answers it (its body is the address); null without the
     * setting or when it fails, and the page shows 暂未获取.
     */
    private fun fetchPublicAddress(): String? {
        val url = System.getProperty("lorvenix.probe.ip.url") ?: return null
        return runCatching {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 2500
            connection.readTimeout = 2500
            try {
                // A blank body counts as no address.
                connection.inputStream.bufferedReader().use { it.readText().trim() }.takeIf { it.isNotBlank() }
            } finally {
                connection.disconnect()
            }
        }.getOrNull()
    }

    /**
     * Probes every relay node at once: a TCP connect to port 443, capped at 2500 ms, with no TLS
     * handshake. The setting lorvenix.probe.node (host:port) points every probe at that address
     * on this machine instead.
     */
    private suspend fun CoroutineScope.probeTurnNodes(): List<NetworkNodeProbe> {
        val target = System.getProperty("lorvenix.probe.node")
        return turnServers.map { (name, host) ->
            async(Dispatchers.IO) {
                val address = target?.let { InetSocketAddress(it.substringBeforeLast(':'), it.substringAfterLast(':').toInt()) }
                    ?: InetSocketAddress(host, 443)
                // The clock starts after the address is built, so name resolution in the
                // InetSocketAddress constructor is not counted.
                val startedAt = System.nanoTime()
                runCatching {
                    Socket().use { socket -> socket.connect(address, 2500) }
                    // Nanoseconds become whole milliseconds with a floor of 1, so a 400000 ns
                    // connect reports 1 ms rather than 0.
                    NetworkNodeProbe(name, host, ((System.nanoTime() - startedAt) / 1000000L).coerceAtLeast(1L), true, null)
                }.getOrElse { NetworkNodeProbe(name, host, null, false, it.message ?: "连接失败") }
            }
        }.awaitAll()
    }
}
