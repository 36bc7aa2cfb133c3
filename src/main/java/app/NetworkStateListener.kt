/*
 * Callback that ConnectivityReceiver calls with true or false on each connectivity broadcast.
 */
package app

/** Told by [ConnectivityReceiver] whenever the connectivity changes. */
interface NetworkStateListener {
    fun onNetworkChanged(isConnected: Boolean)
}
