/*
 * Service-scoped Hilt child component that can inject the messaging service through its generated
 * injector.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import com.welneria.app.services.GuruGCMMessagingService_GeneratedInjector;

import dagger.Subcomponent;

@Subcomponent
public abstract class ServiceSubcomponent
        implements dagger.hilt.android.components.ServiceComponent, GuruGCMMessagingService_GeneratedInjector, GeneratedComponent {
}
