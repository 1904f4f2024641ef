package com.welneria.app.gsv2.ui.onboarding.splash;

import com.welneria.app.gsv2.ui.common.base.views.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_SplashActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * Volatile so a thread that skips the lock in lazyComponentManager still sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Creates the component manager once, on first use, under a lock.
  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected fields are already set when the base
    // class's onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  /**
   * The generated component must implement SplashActivity_GeneratedInjector, or this cast fails.
   */
  public void inject() {
    ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  // Uses the injected factory when there is one, else the default factory.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
