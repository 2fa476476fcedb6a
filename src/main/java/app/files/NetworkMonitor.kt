/*
 * Tracks whether a Wi-Fi or cellular network is validated. It registers a callback at construction
 * and copies each update into both connected and connectedState.
 */
package app.files

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.network.ConnectionStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkMonitor(context: Context) : ConnectionStateProvider {

    val connectedState = MutableStateFlow(false)

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A network that matches either transport is reported.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    /**
     * A capability change sets the state to whether the network is validated, not merely attached.
     * Losing a network sets it to false.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            connected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            connectedState.value = connected
        }

        override fun onLost(network: Network) {
            connected = false
            connectedState.value = connected
        }
    }

    /**
     * The callback is registered only in init, which runs after this field starts at false.
     */
    var connected: Boolean = false

    init {
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }
}
