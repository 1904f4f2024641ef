package com.welneria.app.gsv2.ui.challenges.features.joined;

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

/**
 * Base for JoinedChallengesFragment. It wraps the context and injects members on the first attach
 * only.
 */
public abstract class Hilt_JoinedChallengesFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_JoinedChallengesFragment() {
    super();
  }

  /**
   * Passes the layout id through to Fragment.
   */
  public Hilt_JoinedChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Injects this fragment's members through the generated component.
   */
  public void inject() {
    ((JoinedChallengesFragment_GeneratedInjector) generatedComponent()).injectJoinedChallengesFragment((JoinedChallengesFragment) this);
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
    // False only if a wrapper is already held and its FragmentComponentManager.findActivity result is not this activity.
    // componentContext is never reset, so attaching to another activity would otherwise reuse a
    // stale wrapper.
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
    // Returns null before the first onAttach.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The getFragmentFactory result wins when non-null; otherwise the superclass factory is returned.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is needed here, because this class's getContext() returns
      // componentContext, which is still null. The surrounding check makes inject() run once even
      // though both onAttach overloads call this.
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
    // The volatile read lets callers skip the lock once the manager exists.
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
