package app.di;

import android.app.Service;

import app.di.ServiceComponentBuilder;

/**
 * The service field is not set by the constructor and stays null until it is assigned.
 */
public final class ServiceCBuilder implements ServiceComponentBuilder {

    public Service service;
    public final AppComponent2 appComponent;

    public ServiceCBuilder(AppComponent2 appComponent, EmptyHolder holder) {
        this.appComponent = appComponent;
    }
}
