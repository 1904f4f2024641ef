/*
 * Generic BaseFragment base that injects dependencies into an IndvLeaguesFragment during attach,
 * while passing the layout id and ViewModel type parameter through to BaseFragment. On attach it
 * wraps the host context through FragmentComponentManager, then inject() fetches the component
 * from a lazily created, lock-guarded FragmentComponentManager and hands this fragment to
 * IndvLeaguesFragment_GeneratedInjector. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory each substitute a component-aware version, so later lookups
 * reach the same component.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel;
import com.welneria.app.gsv2.ui.common.base.views.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IndvLeaguesFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  /**
   * Read without the lock on the fast path in getComponentManager; volatile makes a manager
   * published by one thread visible to the others.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Starts false and is only ever assigned false here, so getContext returns null whenever the
   * superclass has no context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_IndvLeaguesFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The check passes on first attach, when no wrapper exists yet. After that, FragmentComponentManager.findActivity of the kept
    // wrapper must equal the new activity, so a retained fragment attached to another activity
    // fails here.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // For one attach, Fragment.onAttach(Context) can also invoke onAttach(Activity); the wrapper
    // null check and the injected flag turn the second pass into a no-op.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    // Returns the wrapper rather than the raw host context, so callers of getContext resolve
    // through this fragment's component.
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
    // Wraps the superclass factory so ViewModels created by default for this fragment go through
    // DefaultViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a second onAttach finds it true and the fragment is never
      // injected twice.
      injected = true;
      IndvLeaguesFragment_GeneratedInjector injector = (IndvLeaguesFragment_GeneratedInjector) generatedComponent();
      // Requires the runtime object to be an IndvLeaguesFragment; any other subclass fails this
      // cast.
      IndvLeaguesFragment uiComponent = (IndvLeaguesFragment) this;
      injector.injectIndvLeaguesFragment(uiComponent);
    }
  }
}
