/*
 * Base class for StoreContainerFragment that gives it a Hilt-wrapped context and injects its
 * members when it attaches. Each onAttach overload first caches the wrapper through
 * initializeComponentContext, then calls inject, which reaches the component through
 * lazyComponentManager and casts it to StoreContainerFragment_GeneratedInjector. The manager is
 * shared state created once under componentManagerLock, and generatedComponent and
 * componentManager both return it. Layout inflation and the default ViewModel factory also go
 * through Hilt helpers.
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

public abstract class Hilt_StoreContainerFragment extends BaseStoreFragment implements GeneratedComponentManager {
  /**
   * Set once and then kept; initializeComponentContext does nothing while it is non-null, so later
   * attaches reuse the first wrapper.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  /**
   * Stays true after the first inject, so a second onAttach or a direct call skips injection.
   */
  private boolean injected = false;

  public Hilt_StoreContainerFragment(int contentLayoutId) {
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
    // The check holds when nothing is cached yet, or when FragmentComponentManager.findActivity on the cached wrapper gives this
    // same activity. Reattaching to another activity would otherwise keep a context pointing at
    // the old one.
    Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflation clones the inflater into a new wrapper around the inflater's own context and
    // this fragment, so inflated views see a Hilt context rather than the plain one.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public Context getContext() {
    // Without the getContext-fix flag this returns null whenever the fragment is unattached. With the flag,
    // the wrapper cached at first attach is handed out even then.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      disableGetContextFix = false;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory from super is passed in as the delegate that Hilt's fragment factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return this.lazyComponentManager().generatedComponent();
  }

  public final FragmentComponentManager lazyComponentManager() {
    // The outer check lets callers skip the lock once componentManager is set; the inner one,
    // under the lock, keeps creation to a single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * lazyComponentManager calls this under the lock at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so injection is not retried if that call throws.
      injected = true;
      ((StoreContainerFragment_GeneratedInjector) generatedComponent()).injectStoreContainerFragment((StoreContainerFragment) this);
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }
}
