/*
 * Base class that wires Hilt injection into the lifecycle of BattlesDiscoverFragment. Attaching
 * wraps the host context once in a component-aware ContextWrapper, then injects the fragment once
 * through a component that FragmentComponentManager supplies lazily. getContext and
 * onGetLayoutInflater return wrapped contexts, so callers and inflated views share the fragment's
 * component. The concrete subclass must be BattlesDiscoverFragment, because inject casts this to
 * it.
 */
package com.welneria.app.gsv2.ui.battles.discover;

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

public abstract class Hilt_BattlesDiscoverFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  /**
   * Built on the first attach and never cleared in this class, so later attaches reuse it. That is
   * why onAttach(Activity) verifies that the activity is the same.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() from calling the component's injection method more than once per fragment
   * instance.
   */
  private boolean injected = false;

  public Hilt_BattlesDiscoverFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // The condition holds on the first attach, or when FragmentComponentManager.findActivity of the existing wrapper returns this
    // same activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both onAttach overloads run this pair. The null check in initializeComponentContext and the
    // injected flag turn a repeated run into a no-op.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
        FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = false;
    }
  }

  @Override
  public Context getContext() {
    // With disableGetContextFix false, this returns null whenever the fragment lacks a host
    // context. After attach, it returns the wrapper instead of the raw host context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a context wrapping the original, so views inflated for this
    // fragment can reach its component. The inflater from super stays untouched.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field avoids locking once the manager exists. The inner
    // check prevents two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Runs at most once per fragment, under componentManagerLock. Being public and not final, it
   * lets a subclass supply another manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not attempted again. The casts
      // throw ClassCastException if the component does not implement
      // BattlesDiscoverFragment_GeneratedInjector or this is not a BattlesDiscoverFragment.
      injected = true;
      ((BattlesDiscoverFragment_GeneratedInjector) generatedComponent()).injectBattlesDiscoverFragment(
          (BattlesDiscoverFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's default factory for injected view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
