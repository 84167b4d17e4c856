package com.sylelio.goh.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import java.util.concurrent.CopyOnWriteArraySet

/**
 * True while at least one network that reaches the server is up. The network callback runs only
 * while someone observes: it is registered when the first observer becomes active and removed
 * when the last one leaves.
 */
class NetworkTracker(context: Context) : LiveData<Boolean>() {

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Added to on the main thread, removed from on the callback's thread.
     */
    val networks: MutableSet<Network> = CopyOnWriteArraySet()

    private val networkCallback = InternetConnectivityCheckNetworkCallback(this)

    fun updateNetworkState() {
        postValue(networks.isNotEmpty())
    }

    override fun onActive() {
        // Registering reports every network that is up now to onAvailable again.
        networks.clear()
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
