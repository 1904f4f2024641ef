/*
 * Publishes whether any internet-capable network is available through one shared BehaviorSubject,
 * so late subscribers receive the latest value. Nothing is emitted until registerNetworkCallback
 * is called, and each call registers a separate callback with its own network set.
 */
package com.welneria.app.managers

import io.reactivex.subjects.BehaviorSubject
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkConnectivityManager private constructor(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    val networkConnection = BehaviorSubject.create<Boolean>()

    companion object {
        @Volatile
        private var INSTANCE: NetworkConnectivityManager? = null

        // The volatile read skips the lock once an instance exists, and the second check inside
        // the lock stops two threads from each building one; only the first caller's context is
        // used.
        fun getInstance(context: Context) = INSTANCE ?: synchronized(this) {
            INSTANCE ?: NetworkConnectivityManager(context).also { INSTANCE = it }
        }
    }

    fun registerNetworkCallback() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager?.registerNetworkCallback(
            networkRequest,
            object : ConnectivityManager.NetworkCallback() {
                private val availableNetworks = mutableSetOf<Network>()

                override fun onAvailable(network: Network) {
                    synchronized(availableNetworks) { availableNetworks.add(network) }
                    networkConnection.onNext(true)
                }

                // With networks A and B tracked, losing A leaves {B} and emits true; losing B then
                // empties the set and emits false.
                override fun onLost(network: Network) {
                    val stillConnected = synchronized(availableNetworks) {
                        availableNetworks.remove(network)
                        availableNetworks.isNotEmpty()
                    }
                    networkConnection.onNext(stillConnected)
                }
            })
    }
}
