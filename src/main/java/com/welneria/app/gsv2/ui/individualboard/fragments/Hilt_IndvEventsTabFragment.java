/*
 * Hilt base for IndvEventsTabFragment, built on BaseMessageFragment. The first onAttach wraps the
 * host context through FragmentComponentManager and calls inject(). inject() obtains the component
 * from a lazily created manager and hands this fragment, cast to IndvEventsTabFragment, to
 * IndvEventsTabFragment_GeneratedInjector. After that, context lookups, view-model factories and
 * layout inflation go through that component.
 */
package com.welneria.app.gsv2.ui.individualboard.fragments;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.welneria.app.gsv2.ui.common.base.views.BaseMessageFragment;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IndvEventsTabFragment extends BaseMessageFragment implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  public Hilt_IndvEventsTabFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Because of the null check, inject() runs only once per instance, even when both onAttach
    // overloads run for one attach or the attach repeats.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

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
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Null until onAttach; callers get the component-aware wrapper, not the raw host context.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    return factory != null ? factory : super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((IndvEventsTabFragment_GeneratedInjector) generatedComponent()).injectIndvEventsTabFragment((IndvEventsTabFragment) this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Example: the fragment is attached to activity A, then onAttach(B) runs with a different B.
    // findActivity returns A, the check fails, and IllegalStateException is thrown.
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
    // Layouts inflated with the returned inflater carry a context wrapped for this fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
