/*
 * Callback pair run when a connection is established or suspended, the suspension carrying an int
 * cause.
 */
package app.gms.connection;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);

    void onConnected();
}
