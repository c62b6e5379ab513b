/*
 * Collects the fragment for a new fragment-level component and reads the three parent components
 * from its public fields as they stand. fragment must be called before build, which checks it and
 * then creates a ViewWithFragmentComponentImpl from the parents alone. The fragment instance
 * itself is not passed on.
 */
package fragments;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.SingletonComponentImpl;
import app.di.ViewWithFragmentComponentImpl;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a fragment's component. The Hilt fragment bases cast it to ViewWithFragmentComponentImpl,
 * which carries every fragment entry point.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentImpl activityComponent;

    public Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // A null fragment fails here with a NullPointerException rather than later at build.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ViewWithFragmentComponentImpl(singletonComponent, retainedComponent, activityComponent);
    }
}
