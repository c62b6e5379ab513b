/*
 * Application base that lazily creates one SingletonComponentImpl through
 * ApplicationComponentManager and runs a one-time injection step from onCreate. The factory lambda
 * captures this application in an ApplicationContextModule, so the component is tied to this
 * instance.
 */
package app.di;

import android.app.Application;
import com.example.softupdate.app.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {
    private boolean injected;

    private final ApplicationComponentManager componentManager;

    public HiltApplicationBase() {
        this.injected = false;
        this.componentManager = new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The injected flag makes repeat calls return at once, so the cast and check below run
        // once per instance.
        if (injected) {
            return;
        }
        injected = true;
        SingletonEntryPoint entryPoint = (SingletonEntryPoint) generatedComponent();
        // The assignment checks that this instance is the application class.
        MyApplication application = UnsafeCasts.unsafeCast(this);
        // getClass throws NullPointerException if the component is null, so a missing component
        // fails here rather than later.
        entryPoint.getClass();
    }

    @Override
    public void onCreate() {
        // Injection runs before Application.onCreate is called.
        hiltInternalInject();
        super.onCreate();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }
}
