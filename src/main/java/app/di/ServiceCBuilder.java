/*
 * Builder for the service-level component: service() stores the non-null service, and build()
 * checks that it was given, then creates a ServiceComponent on the held app component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

public final class ServiceCBuilder implements ServiceComponentBuilder {

    public Service service;
    public final AppComponent2 appComponent;

    public ServiceCBuilder(AppComponent2 appComponent, EmptyHolder holder) {
        this.appComponent = appComponent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public dagger.hilt.android.components.ServiceComponent build() {
        // Throws IllegalStateException when service() was never called.
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceComponent(appComponent, service);
    }
}
