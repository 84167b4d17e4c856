package com.fennovel.agent_pos.utils

import android.util.Log
import com.fennovel.agent_pos.di.AppModule
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URL
import javax.net.SocketFactory

/**
 * Whether a network reaches the app's server: a TCP connection to the server's host and port,
 * opened with that network's socket factory. Blocks up to the timeout, so call it off the main
 * thread.
 */
object DoesNetworkHaveInternet {

    fun execute(socketFactory: SocketFactory): Boolean {
        return try {
            val server = URL(AppModule.baseUrl())
            val port = if (server.port != -1) server.port else server.defaultPort
            socketFactory.createSocket().use { socket ->
                socket.connect(InetSocketAddress(server.host, port), 1500)
            }
            true
        } catch (e: IOException) {
            Log.e("NetworkState", "No connection to the server: $e")
            false
        }
    }
}
