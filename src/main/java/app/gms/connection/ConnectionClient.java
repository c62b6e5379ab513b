/*
 * Contract for a client of a remote service connection: callers check and change connection state,
 * read scopes and available features, fetch the remote service for given scopes, and supply a
 * report handler and request info.
 */
package app.gms.connection;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface ConnectionClient {
    boolean isConnected();

    Set getScopes();

    void disconnect(String reason);

    int getMinApkVersion();

    boolean isConnecting();

    Feature[] getAvailableFeatures();

    void connect();

    void getRemoteService(shared.AccountAccessor callbacks, Set scopes);

    void setCallbackHandler(shared.ConnectionReportCallbacks handler);

    void setRequestInfo(app.ui.wrap.TaggedWrapper requestInfo);

    String getEndpointPackageName();

    void checkAvailability();

    boolean requiresSignIn();
}
