package com.welneria.app.gsv2.ui.challenges.features.firstJoin;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for FirstJoinChallengeFragment. The first onAttach builds the wrapped context and injects
 * members, once per instance.
 */
public abstract class Hilt_FirstJoinChallengeFragment extends app.injection.BaseFragment2 implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Injects this fragment's members through the generated component.
   */
  public void inject() {
    ((FirstJoinChallengeFragment_GeneratedInjector) generatedComponent()).injectFirstJoinChallengeFragment((FirstJoinChallengeFragment) this);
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
    // The condition is false only when a context is already held and its FragmentComponentManager.findActivity result is a different
    // activity. componentContext is never cleared, so a later attach elsewhere would keep the old
    // wrapper.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, /* Fragment */ this));
  }

  @Override
  public Context getContext() {
    // Null until the first onAttach, since componentContext is assigned only there.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A non-null result from getFragmentFactory takes precedence; the superclass factory is only the
    // fallback.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because getContext() here returns componentContext, which is still
      // null at this point. The null check keeps inject() to a single run although both onAttach
      // overloads reach it.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Returns the component manager. */
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Lazily creates the component manager once, guarded by double-checked locking. */
  public final FragmentComponentManager getComponentManager() {
    // The field is volatile, so a thread that skips the lock still sees a fully built instance.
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
