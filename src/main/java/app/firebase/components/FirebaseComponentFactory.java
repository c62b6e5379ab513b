/*
 * Firebase ComponentFactory that hands creation to one of two static helpers, picked by kind and
 * given the registrar name, the stored payload and the container.
 */
package app.firebase.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class FirebaseComponentFactory implements ComponentFactory {
    public final String registrarName;
    public final Object payload; // Component or VersionExtractor
    /**
     * Decides the helper and the payload's required type: 0 needs a Component, any other value a
     * LibraryVersionComponent.VersionExtractor, or create throws ClassCastException.
     */
    public final int kind;

    public FirebaseComponentFactory(String registrarName, Object payload, int kind) {
        this.kind = kind;
        this.registrarName = registrarName;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                return ComponentMonitor.a(registrarName, (Component) payload, componentContainer);
            default:
                return LibraryVersionComponent.a(registrarName, (LibraryVersionComponent.VersionExtractor) payload, componentContainer);
        }
    }
}
