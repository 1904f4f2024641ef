/*
 * Gives subclasses a lazily created Hilt activity component and Hilt's view-model factory. The
 * constructor registers a context-available listener tied to this activity. generatedComponent()
 * creates the ActivityComponentManager once, under componentLock, and delegates every later call
 * to it.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;
import app.injection.PermissionActivity;

/**
 * Base activity hooked into the Hilt dependency-injection framework.
 */
public abstract class BaseActivity2 extends PermissionActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked locking in generatedComponent() sees a fully built manager.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity2() {
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads from each creating one.
        if (component == null) {
            synchronized(componentLock) {
                if(component == null ){
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt view models are created by Hilt and other view
        // models fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }
}
