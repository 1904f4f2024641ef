package app.di;

import com.welneria.app.services.GuruGCMMessagingService_GeneratedInjector;

import dagger.Subcomponent;

/**
 * Child component for services. It declares no modules and gets bindings only from its parent.
 */
@Subcomponent
public abstract class ServiceSubcomponent
        implements GuruGCMMessagingService_GeneratedInjector, g.a.b.a {
}
