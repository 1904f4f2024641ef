/*
 * Hilt base class for IndvLeagueTabFragment that keeps BaseFragment's VM type parameter. It holds
 * three pieces of state: a lazily built FragmentComponentManager, the lock that guards its
 * creation, and the wrapped context that marks injection as done. Attaching wraps the context and
 * injects. After that, getContext, the default view-model factory and the layout inflater all go
 * through the fragment component.
 */
package com.welneria.app.gsv2.ui.individualboard.fragments;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel;
import com.welneria.app.gsv2.ui.common.base.views.BaseFragment;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IndvLeagueTabFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set once in initializeComponentContext and never cleared here, so a later attach must be to
   * the same Activity, as onAttach(Activity) checks.
   */
  private ContextWrapper componentContext;

  public Hilt_IndvLeagueTabFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Public and non-final so a subclass can supply its own manager; componentManager() calls it at
   * most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    // Reading the volatile field after the lock guarantees that a manager written by another
    // thread is seen.
    return componentManager;
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    return factory != null ? factory : super.getDefaultViewModelProviderFactory();
  }

  /**
   * The two casts throw ClassCastException unless the component implements
   * IndvLeagueTabFragment_GeneratedInjector and this object is an IndvLeagueTabFragment.
   */
  public void inject() {
    ((IndvLeagueTabFragment_GeneratedInjector) generatedComponent()).injectIndvLeagueTabFragment((IndvLeagueTabFragment) this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
