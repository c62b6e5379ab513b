package app.network;

import app.requests.ConnectivityCallback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;

import app.ads.util.AdsUtils;

/** Observes network connectivity while it has active observers. */
public final class ConnectivityLiveData extends LiveData<Boolean> {

    public final ConnectivityManager connectivityManager;

    public final ConnectivityCallback networkCallback;

    /** Last known connectivity state, initially read from the context. */
    public boolean connected;

    /** Populates {@link #connectivityManager} & defaults {@link #connected} state. */
    public ConnectivityLiveData(Context context) {
        final var manager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the service is missing or of another type, the manager is null. Registering and
        // unregistering then do nothing.
        connectivityManager = manager instanceof ConnectivityManager cm ? cm : null;

        // The state is read here so that observers have a value before any network callback
        // arrives.
        connected = AdsUtils.isNetworkAvailable(context);
        networkCallback = new ConnectivityCallback(6, this);
    }

    /** Records the state a network callback reported and hands it to the observers. */
    public final void update(boolean isConnected) {
        connected = isConnected;
        postValue(isConnected);
    }

    @Override
    protected final void onActive() {
        // The default request's capabilities decide which networks are reported.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        }
    }

    @Override
    protected final void onInactive() {
        if (connectivityManager != null) {
            // The same callback object registered above is passed here. Android throws if it was
            // never registered, so calls must pair with the registering method.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }
}
