/*
 * Tracks which networks really reach the internet by feeding ConnectivityManager callbacks into a
 * shared NetworkTracker. A network that advertises the internet capability is probed on an IO
 * coroutine. It is added on the main thread, and the tracker refreshed, only if the probe succeeds
 * while the network is still pending. Losing a network clears it from both the pending set and the
 * tracker, so a probe finishing afterwards is discarded.
 */
package com.sylelio.goh.utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import com.fennovel.agent_pos.utils.DoesNetworkHaveInternet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InternetConnectivityCheckNetworkCallback (
    private val networkState: NetworkTracker
) : ConnectivityManager.NetworkCallback() {
    // Networks whose internet probe is still running; onLost drops them so a late probe result is ignored.
    private val probing = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        Log.d("NetworkState", "onAvailable: $network")
        val networkCapabilities =
            networkState.connectivityManager.getNetworkCapabilities(network)
        val hasInternetCapability = networkCapabilities
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Log.d("NetworkState", "onAvailable: $network, $hasInternetCapability")
        // Comparing to true treats null capabilities the same as a missing internet capability, so
        // no probe starts.
        if (hasInternetCapability == true) {
            // check if this network actually has internet
            synchronized(probing) { probing.add(network) }
            CoroutineScope(Dispatchers.IO).launch {
                val hasInternet = DoesNetworkHaveInternet.execute(network.socketFactory)
                if (hasInternet) {
                    withContext(Dispatchers.Main) {
                        synchronized(probing) {
                            // This returns false if onLost ran during the probe, which keeps a
                            // lost network from being re-added.
                            if (probing.remove(network)) {
                                Log.d("NetworkState", "onAvailable: adding network. $network")
                                networkState.networks.add(network)
                                networkState.updateNetworkState()
                            }
                        }
                    }
                } else {
                    // A failed probe only clears the pending entry, and the network is never
                    // added.
                    synchronized(probing) { probing.remove(network) }
                }
            }
        }
    }

    override fun onLost(network: Network) {
        Log.d("NetworkState", "onLost: $network")
        synchronized(probing) {
            probing.remove(network)
            networkState.networks.remove(network)
            networkState.updateNetworkState()
        }
    }
}
