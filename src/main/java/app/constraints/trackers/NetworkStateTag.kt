/*
 * Turns the active network of a ConnectivityManager into a WorkManager NetworkState snapshot.
 */
package app.constraints.trackers

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState

private val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

fun ConnectivityManager.getActiveNetworkState(): NetworkState {
    val info = activeNetworkInfo
    val isConnected = info != null && info.isConnected
    // If reading the capabilities throws SecurityException, the error is logged and the network
    // counts as not validated.
    val isValidated: Boolean = try {
        val network = activeNetwork
        val capabilities = getNetworkCapabilities(network)
        (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) == true
    } catch (ex: SecurityException) {
        Logger.get().error(TAG, "Unable to validate active network", ex)
        false
    }

    // With no active network info, isConnected and isNotRoaming are both false, and isMetered
    // still comes from isActiveNetworkMetered.
    val notRoaming = info != null && !info.isRoaming
    return NetworkState(
        isConnected = isConnected,
        isValidated =  isValidated,
        isMetered = isActiveNetworkMetered,
        isNotRoaming = notRoaming
    )
}
