/*
 * Callback receiving the ConnectionResult when a connection attempt fails.
 */
package app.gms.connection;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
