/* Stand-in for Firebase Installations (FirebaseInstallations): there is no backend, so a local id is
 * answered and a token request fails. */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    private final String id = UUID.randomUUID().toString();

    public static FirebaseInstallations getInstance() { return INSTANCE; }

    public Task<String> getId() { return Tasks.forResult(id); }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forException(new IOException("Firebase Installations service is unavailable here."));
    }
}
