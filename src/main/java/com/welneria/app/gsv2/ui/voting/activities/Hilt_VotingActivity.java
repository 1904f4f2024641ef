/*
 * Base class of VotingActivity. It creates the activity component on first use and injects the
 * activity's fields through VotingActivity_GeneratedInjector. The constructor registers a
 * context-available listener, so injection runs once a context exists. It also wraps the default
 * view model factory so view models can take dependencies from the component.
 */
package com.welneria.app.gsv2.ui.voting.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.injection.PermissionActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for VotingActivity. Fields are injected once, when the context becomes available during onCreate.
 */
public abstract class Hilt_VotingActivity extends PermissionActivity implements GeneratedComponentManager<Object> {
  /**
   * The volatile field, together with the lock, gives double-checked creation, so only one manager
   * is created even if two threads ask at the same time.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject from injecting a second time when it is called again, for example directly after
   * the context listener has already run.
   */
  private boolean injected = false;

  public Hilt_VotingActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injection starts, so a repeated call made during injection returns
      // without injecting again.
      injected = true;
      ((VotingActivity_GeneratedInjector) generatedComponent()).injectVotingActivity((VotingActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
