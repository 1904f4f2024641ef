/*
 * Wires Hilt into AnonymousDiscoverChallengesFragment. On the first attach the host context is
 * wrapped and stored. inject then fetches the generated component from a lazily created
 * FragmentComponentManager and casts it to the fragment's injector interface. Afterwards
 * getContext and the layout inflater use that wrapper, and ViewModel factories go through Hilt's
 * fragment factory.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AnonymousDiscoverChallengesFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Volatile, so the lock-free read in componentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * A dedicated lock object, so synchronizing here does not contend with other code that locks on
   * the fragment itself.
   */
  private final Object componentManagerLock = new Object();

  public Hilt_AnonymousDiscoverChallengesFragment() {
  }

  public Hilt_AnonymousDiscoverChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      // super.getContext gives the real host context; calling getContext here would return the
      // still-null field.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Does nothing beyond super if the other onAttach overload already initialized the context.
    initializeComponentContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes when nothing is attached yet, or when FragmentComponentManager.findActivity of the stored wrapper is this same
    // activity.
    boolean result = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(result, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Example: if getFragmentFactory returns a factory, ViewModels are created by it. If it
    // returns null, the superclass factory is fetched again and returned.
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * The casts throw ClassCastException if the component lacks the injector interface or this is
   * not an AnonymousDiscoverChallengesFragment.
   */
  public void inject() {
    ((AnonymousDiscoverChallengesFragment_GeneratedInjector) generatedComponent()).injectAnonymousDiscoverChallengesFragment((AnonymousDiscoverChallengesFragment) this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
