/*
 * Turns each connectivity broadcast into one connected-or-not flag for a NetworkStateListener,
 * reading the active network from ConnectivityManager when the broadcast arrives.
 */
package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/** Reports the current connectivity to its listener on every connectivity broadcast. */
class ConnectivityReceiver(private val listener: NetworkStateListener) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null, and the safe call with == true turns
        // that into false.
        @Suppress("DEPRECATION")
        listener.onNetworkChanged(connectivityManager.activeNetworkInfo?.isConnected == true)
    }
}
