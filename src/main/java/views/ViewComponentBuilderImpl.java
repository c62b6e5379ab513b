/*
 * Builds Hilt components for views and for services. view or service stores its argument in target
 * and returns the same builder so calls can chain. build then returns a new CombinedComponent,
 * which is not given target.
 */
package views;

import android.app.Service;
import android.view.View;

import app.di.CombinedComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Builder of the view component (kind 23) and the service component (kind 21); neither holds
 * bindings of its own.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ServiceComponentBuilder {
    public final int kind;

    public Object target;

    public ViewComponentBuilderImpl(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
        // Calling getClass on the argument throws NullPointerException on null, so a null view
        // fails here rather than being stored.
        view.getClass();
        this.target = view;
        return this;
    }

    @Override
    public ViewComponentBuilderImpl service(Service service) {
        service.getClass();
        this.target = service;
        return this;
    }

    @Override
    public CombinedComponent build() {
        return new CombinedComponent();
    }
}
