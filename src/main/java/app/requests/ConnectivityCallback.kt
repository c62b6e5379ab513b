package app.requests

import android.net.ConnectivityManager
import android.net.Network
import app.network.ConnectivityLiveData

/**
 * The network callback ConnectivityLiveData registers (kind 6 of an R8-merged group): a network that
 * comes up or goes away posts the new connected state to the live data.
 */
class ConnectivityCallback(val kind: Int, val liveData: ConnectivityLiveData) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        liveData.update(true)
    }

    override fun onLost(network: Network) {
        liveData.update(false)
    }
}
