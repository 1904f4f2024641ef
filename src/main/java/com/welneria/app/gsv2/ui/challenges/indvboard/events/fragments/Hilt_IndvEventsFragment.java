/*
 * Connects the IndvEventsFragment subclass to Hilt's fragment component. The first attach builds a
 * context wrapper around the host context, and injection follows through a component reached via a
 * FragmentComponentManager that is created on first use and shared afterwards. getContext and the
 * layout inflater expose wrapped contexts, and ViewModel creation defaults to Hilt's fragment
 * factory. Both attach paths wrap first and then inject, and the Activity path also refuses a
 * different activity.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments;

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

public abstract class Hilt_IndvEventsFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  /**
   * Built on the first attach and never cleared, so it outlives detach and is what the reattach
   * check inspects.
   */
  private ContextWrapper componentContext;

  /**
   * Unless this is true, getContext answers null whenever the fragment has no host context.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() idempotent across repeated onAttach calls and across the two overloads.
   */
  private boolean injected = false;

  public Hilt_IndvEventsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A second attach finds the wrapper present and injected already true, so neither call repeats
    // its work.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A reattach must map back, via FragmentComponentManager.findActivity, to the same activity. The first attach has no wrapper
    // yet and always passes.
    boolean isChecked = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    Preconditions.checkState(isChecked, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() for the unwrapped host context; the overridden getContext would
      // call straight back into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = false;
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, the answer is null; otherwise the wrapper is
    // created if needed and returned in place of the host context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater anew, giving inflated views a context that leads back to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory, which it keeps as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Marked first, so reentry finds it set; casting fails with ClassCastException if the
      // component lacks the injector interface or this is not an IndvEventsFragment.
      injected = true;
      ((IndvEventsFragment_GeneratedInjector) generatedComponent()).injectIndvEventsFragment((IndvEventsFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Invoked only from componentManager(), under its lock, and at most once for each instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The volatile field plus the lock ensure one shared FragmentComponentManager, created at most once.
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
