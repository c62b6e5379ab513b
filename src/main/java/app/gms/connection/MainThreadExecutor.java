/*
 * Holds an IndexedAction delegate; the shared MAIN instance is built once in static initialization
 * with index 18 and the main looper.
 */
package app.gms.connection;

import android.os.Looper;

public final class MainThreadExecutor {
    public static final MainThreadExecutor MAIN;

    public final actions.IndexedAction delegate;

    static {
        MAIN = new MainThreadExecutor(new actions.IndexedAction(18), Looper.getMainLooper());
    }

    public MainThreadExecutor(actions.IndexedAction b, Looper looper) {
        this.delegate = b;
    }
}
