/*
 * Base for the image activity that supplies its Hilt activity component and its view-model
 * factory. The constructor registers a context-available listener that performs injection.
 * generatedComponent() creates the component manager once, using double-checked locking on a
 * volatile field, and then delegates to it.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import app.injection.PermissionActivity;

public abstract class ImageActivityBase extends PermissionActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentHolder;
    public final Object lock = new Object();
    public boolean injected = false;
    public ImageActivityBase() {
        super();
        addOnContextAvailableListener(new ImageActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    /**
     * Wraps the default factory with Hilt's factory. View models Hilt knows about are built
     * through the graph, and the rest fall back to the base factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
