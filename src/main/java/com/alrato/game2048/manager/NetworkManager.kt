package com.alrato.game2048.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device is online. The state is DETECTING until the first check, DISCONNECTED while
 * offline, and RECONNECTED once online again after that (or online from the first check).
 */
class NetworkManager(context: Context) {

    enum class NetworkState {
        DETECTING,
        DISCONNECTED,
        RECONNECTED
    }

    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private var state = NetworkState.DETECTING

    fun isConnected(): Boolean {
        val network = connectivity?.activeNetwork
        val connected = connectivity?.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        state = if (connected) NetworkState.RECONNECTED else NetworkState.DISCONNECTED
        return connected
    }

    fun getNetworkState(): NetworkState = state
}
