/*
 * Hooks the IndvBoardContainerFragment subclass into Hilt's fragment component. On attach, the
 * host context is wrapped once in a component context wrapper, and then the fragment is injected
 * at most once. Injection goes through a component taken from a FragmentComponentManager, which is
 * created lazily. getContext and onGetLayoutInflater hand out wrapped contexts so that lookups and
 * inflated views can reach the component, and the default ViewModel factory is routed through
 * Hilt's fragment factory. Both onAttach overloads wrap first and inject second.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.container;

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

public abstract class Hilt_IndvBoardContainerFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  /**
   * Set once, on the first attach, and kept for the instance's life; later attaches reuse it, and
   * the Activity overload compares against it.
   */
  private ContextWrapper componentContext;

  /**
   * While false, getContext returns null whenever the plain host context is null.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection when onAttach runs again or when both overloads fire for one attach.
   */
  private boolean injected = false;

  public Hilt_IndvBoardContainerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // On a repeat attach both calls do nothing, because the wrapper already exists and the
    // injected flag is already set.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a repeat attach, FragmentComponentManager.findActivity(componentContext) must be this activity. On the first attach there
    // is no wrapper yet, so the check passes.
    boolean isChecked = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    Preconditions.checkState(isChecked, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() gives the unwrapped host context; calling the overridden getContext
      // here would loop back into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = false;
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment (no host context) yields null unless disableGetContextFix is true;
    // otherwise callers always get the wrapper, never the raw host context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made around the inflater on every call, so views inflated through it see a
    // context tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback inside Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the call, so a reentrant inject() does nothing; the casts throw
      // ClassCastException unless the component implements the injector and this is an
      // IndvBoardContainerFragment.
      injected = true;
      ((IndvBoardContainerFragment_GeneratedInjector) generatedComponent()).injectIndvBoardContainerFragment((IndvBoardContainerFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Runs only inside componentManager(), under the lock, at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking on a volatile field makes all callers share one FragmentComponentManager.
   * createComponentManager() runs at most once per instance.
   */
  public final FragmentComponentManager componentManager() {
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
