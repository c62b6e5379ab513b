package app.network

import android.content.Context
import androidx.lifecycle.Observer
import app.ads.util.AdsUtils
import com.google.android.gms.internal.measurement.z1_2
import java.lang.ref.WeakReference

/**
 * The ads SDK's network state for the app-open ad: [observeNetwork] keeps one ConnectivityLiveData
 * observed for the whole process, so [isNetworkAvailable] answers from the last state it reported.
 */
object NetworkUtils {
    @JvmField var liveDataRef: WeakReference<ConnectivityLiveData>? = null

    /** Keeps the live data alive while it is observed ([liveDataRef] alone would let it be collected). */
    private var liveData: ConnectivityLiveData? = null
    private var appContext: Context? = null

    /** The observer the live data is kept active with; removing it stops the network callbacks. */
    @JvmField val observer = Observer<Boolean> { }

    @JvmStatic
    fun observeNetwork(context: Context) {
        appContext = context.applicationContext
        if (liveDataRef?.get() != null) return
        val data = ConnectivityLiveData(context.applicationContext)
        liveData = data
        liveDataRef = WeakReference(data)
        data.observeForever(observer)
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = liveData?.connected ?: AdsUtils.isNetworkAvailable(appContext)

    @JvmStatic
    fun isWebViewEnabled(context: Context): Boolean = z1_2.m(context)
}
