/*
 * Base class for SplashActivity that wires injection into activity creation. onCreate first runs
 * inject. inject gets the activity component through a lazily created ActivityComponentManager and
 * casts it to SplashActivity_GeneratedInjector to fill the activity's fields; only then does the
 * superclass onCreate run. getDefaultViewModelProviderFactory is routed through
 * DefaultViewModelFactories so view models can come from the graph.
 */
package com.welneria.app.gsv2.ui.splash;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.injection.PermissionActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SplashActivity extends PermissionActivity implements GeneratedComponentManager {
  /**
   * volatile so that the double-checked creation in lazyComponentManager makes a fully built
   * manager visible to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Not final, so a subclass can supply its own manager. The lock in lazyComponentManager ensures
   * it is called at most once per activity.
   */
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
    // Runs before super.onCreate, so injected fields are already set when the superclass's
    // creation logic runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  public void inject() {
    ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  // Uses the injected factory when there is one, else the default factory.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
