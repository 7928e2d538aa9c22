package app.profile

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.net.NetworkInterface
import java.util.Collections

internal object NetworkProbe {
    val turnServers = listOf(
        "美国" to "turn-us.relay.example",
        "香港" to "turn-hk.relay.example",
        "通讯节点" to "com-a.relay.example",
    )

    suspend fun probeNetwork(context: Context): NetworkIdentitySnapshot {
        // If the interfaces cannot be listed, the probe continues with no local addresses.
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
        // The first matching transport wins, so a network that reports both Wi-Fi and VPN is
        // labelled Wi-Fi.
        val transport = when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "Wi\u2011Fi"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "蜂窝网络"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "以太网"
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true -> "VPN"
            else -> "未知网络"
        }
        // Runs before the node probes start, not alongside them.
        val publicAddress = withContext(Dispatchers.IO) { fetchPublicAddress() }
        val nodes = coroutineScope { probeTurnNodes() }
            .sortedWith(compareBy<NetworkNodeProbe> { it.latencyMs ?: Long.MAX_VALUE })
        return NetworkIdentitySnapshot(
            transport = transport,
            localAddresses = localAddresses,
            publicAddress = publicAddress,
            nodes = nodes,
            bestNode = nodes.filter { it.reachable && it.latencyMs != null }.minByOrNull { it.latencyMs!! },
        )
    }
}
