package views;

import android.view.View;

import app.di.CombinedComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Builder of the component for views inside fragments (kind 21); it holds no bindings of its own.
 */
public final class BannerContainer implements ViewWithFragmentComponentBuilder {
    public final int kind;

    public View view;

    public BannerContainer(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
        view.getClass();
        this.view = view;
        return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
        return new CombinedComponent();
    }
}
