/*
 * Base class for NewStoreFragment that wraps the host context for Hilt and injects the fragment's
 * members once it attaches. Both onAttach overloads cache the context wrapper through
 * initializeComponentContext and then call inject, which casts the component from
 * lazyComponentManager to NewStoreFragment_GeneratedInjector. The component manager is built
 * lazily under a lock and shared by generatedComponent and componentManager. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory go through Hilt helpers, so callers
 * get wrapped contexts and Hilt's ViewModel factory.
 */
package com.welneria.app.gsv2.ui.newStore;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.base.BaseStoreFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NewStoreFragment extends BaseStoreFragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile so the unlocked first check in lazyComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Lets inject run its body only once even though both onAttach overloads call it.
   */
  private boolean injected = false;

  public Hilt_NewStoreFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // findActivity unwraps the cached wrapper back to its activity, so a second attach to a
    // different activity fails here instead of reusing a wrapper built for the old one.
    Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless getContext-fix flagged the context at first initialization. In
    // that case the cached wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext rather than the override, because the override calls this method
      // and would recurse while componentContext is still null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      disableGetContextFix = false;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return this.lazyComponentManager().generatedComponent();
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both passed the outer check
        // from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The casts below throw ClassCastException unless the component implements
      // NewStoreFragment_GeneratedInjector and this object is a NewStoreFragment.
      injected = true;
      ((NewStoreFragment_GeneratedInjector) generatedComponent()).injectNewStoreFragment((NewStoreFragment) this);
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }
}
