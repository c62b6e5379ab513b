package app.core2

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import app.receivers.MultiReceiver

/**
 * Connectivity as LiveData: true while a network is connected. While observed, a receiver for
 * connectivity changes (MultiReceiver kind 3) reports each change through onConnectivityChanged.
 */
class NetworkStateViewModel(val context: Context) : LiveData<Boolean>() {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val receiver = MultiReceiver(3, this)

    fun onConnectivityChanged(connected: Boolean) {
        postValue(connected)
    }

    @Suppress("DEPRECATION")
    override fun onActive() {
        super.onActive()
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onInactive() {
        super.onInactive()
        context.unregisterReceiver(receiver)
    }
}
