/*
 * Base activity that connects UploadPhotoActivity to Hilt's dependency graph. The constructor
 * registers a context-available listener, which calls inject() once the activity has a context.
 * inject() gets the component through a lazily built ActivityComponentManager, casts it to
 * UploadPhotoActivity_GeneratedInjector and passes this activity in. The same manager backs
 * getDefaultViewModelProviderFactory, so ViewModels are created through Hilt's factory layered
 * over the default one.
 */
package com.welneria.app.gsv2.ui.upload.activities;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.common.base.views.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UploadPhotoActivity extends BaseActivity implements GeneratedComponentManager {
    
    /**
     * Set at most once by getComponentManager. It is volatile so that the unlocked null check
     * there sees a fully published manager that another thread created.
     */
    private volatile ActivityComponentManager componentManager;
    
    private final Object componentManagerLock = new Object();

    /**
     * Makes inject() run its work only once, even if the context callback fires again.
     */
    private boolean injected = false;

    public Hilt_UploadPhotoActivity(int contentLayoutId) {
        super(contentLayoutId);
        // Registration happens in the constructor so the listener is in place before onCreate
        // delivers the context.
        _initHiltInternal();
    }
    
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
            inject();
        }
        });
    }
    
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }
    
    /**
     * getComponentManager calls this only once, the first time the manager is needed.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    
    @Override 
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can supply ViewModels. The default factory is kept
        // as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a nested call to inject() during
            // injection returns at once.
            injected = true;
            ((UploadPhotoActivity_GeneratedInjector) generatedComponent()).injectUploadPhotoActivity((UploadPhotoActivity)this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // This is double-checked locking. The outer check skips the lock once the manager exists.
        // The inner check stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
}
