/*
 * Connects an activity to Hilt. The first time a context is available, the activity asks its
 * component for the singleton SharedPreferences and stores it on the concrete subclass. The
 * component manager is created lazily under a lock and then reused. onCreate and onDestroy attach
 * and clear the saved-state holder that the view-model factory relies on.
 */
package h;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponentImpl;
import com.example.softupdate.ui.activities.FirstActivity;
import com.example.softupdate.ui.activities.UpdateAndDetailActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import ui.callbacks.ActivityInjector;

/**
 * Hilt base of the app's activities (FirstActivity, and UpdateAndDetailActivity through
 * compat.BaseActivity): owns the activity component and injects the shared preferences before the
 * first onCreate.
 */
public abstract class m_2 extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public volatile ActivityComponentManager cachedComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public m_2() {
        // The listener fires once the activity has a context. The injected flag checked in inject
        // keeps any later dispatch from injecting again.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A holder is only taken when the application hosts the generated component. Otherwise
        // none is made and onDestroy has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default creation extras, so view models
            // that need a SavedStateHandle can be built.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // second check inside stops two threads from creating two managers.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            ActivityInjector entryPoint = (ActivityInjector) generatedComponent();
            SharedPreferences preferences = (SharedPreferences) ((ActivityComponentImpl) entryPoint).singletonImpl.sharedPreferencesProvider.get();
            // Any subclass other than UpdateAndDetailActivity is cast to FirstActivity, so each
            // subclass must be one of these two.
            if (this instanceof UpdateAndDetailActivity) {
                ((UpdateAndDetailActivity) UnsafeCasts.unsafeCast(this)).preferences = preferences;
            } else {
                ((FirstActivity) UnsafeCasts.unsafeCast(this)).sharedPreferences = preferences;
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-injected view models are created, with other view
        // models left to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
