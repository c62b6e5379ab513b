/*
 * Single Firebase ComponentFactory class whose id selects which registrar's static method builds
 * the component from the given ComponentContainer. The result is returned as a plain Object to the
 * component runtime.
 */
package app.firebase.registrars;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class ComponentRegistryFactory implements ComponentFactory {
    /**
     * Ids 0 to 9 map to fixed registrar methods; any other value, negatives included, goes to
     * DefaultUserAgentPublisher.a.
     */
    public final int id;

    public ComponentRegistryFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Each case passes the container straight through. A new id needs its own case before
        // default, or it resolves to DefaultUserAgentPublisher.a without any error.
        switch (this.id) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return TransportRegistrar.c(componentContainer);
            case 2:
                return TransportRegistrar.b(componentContainer);
            case 3:
                return TransportRegistrar.a(componentContainer);
            case 4:
                return FirebasePerfRegistrar.a(componentContainer);
            case 5:
                return ExecutorsRegistrar.g(componentContainer);
            case 6:
                return ExecutorsRegistrar.e(componentContainer);
            case 7:
                return ExecutorsRegistrar.a(componentContainer);
            case 8:
                return ExecutorsRegistrar.d(componentContainer);
            case 9:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                return DefaultUserAgentPublisher.a(componentContainer);
        }
    }
}
