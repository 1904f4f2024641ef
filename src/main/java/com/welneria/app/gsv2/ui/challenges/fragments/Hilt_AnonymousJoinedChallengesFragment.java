/*
 * Adds Hilt injection to AnonymousJoinedChallengesFragment by hooking attach. A lazily created
 * FragmentComponentManager supplies the generated component. The first attach wraps the host
 * context, keeps the wrapper, and injects through the fragment's injector interface. After that,
 * getContext and layout inflation use that wrapper.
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

public abstract class Hilt_AnonymousJoinedChallengesFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Set once by initializeComponentContext; read by getContext and by the retention check in
   * onAttach(Activity).
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_AnonymousJoinedChallengesFragment() {
  }

  public Hilt_AnonymousJoinedChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  /**
   * Public and overridable, so a subclass can supply its own manager; componentManager calls it at
   * most once.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Example: two threads call at once and both see null. One creates the manager inside the lock,
   * and the other finds it set on the second check and reuses it.
   */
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
    initializeComponentContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Example: attaching to activity A with no wrapper passes, and re-attaching to A passes.
    // Attaching to B after A makes findActivity return A, so the check fails.
    boolean result = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(result, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    // Returns the component wrapper, which is null before attach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the superclass factory when getFragmentFactory returns null.
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((AnonymousJoinedChallengesFragment_GeneratedInjector) generatedComponent()).injectAnonymousJoinedChallengesFragment((AnonymousJoinedChallengesFragment) this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater gives inflated views a context linked to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
