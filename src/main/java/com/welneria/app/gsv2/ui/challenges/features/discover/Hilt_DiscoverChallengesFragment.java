/*
 * Adds Hilt injection to DiscoverChallengesFragment. Whichever onAttach overload first finds no
 * stored context wraps the real host context, stores it, and injects through the generated
 * component. That component comes from a FragmentComponentManager created lazily under a lock. The
 * stored wrapper then backs getContext, and the layout inflater is rebuilt around this fragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover;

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
 * Unlike Hilt_ChallengesFragment, this extends androidx Fragment directly and offers both a
 * no-argument and a layout-id constructor.
 */
public abstract class Hilt_DiscoverChallengesFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_DiscoverChallengesFragment() {
  }

  /**
   * Passes the id to Fragment, whose default onCreateView inflates that layout.
   */
  public Hilt_DiscoverChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  /**
   * Overridable hook that componentManager calls at most once per instance to build the manager.
   */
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
    initializeComponentContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Example: the first attach to activity A has a null wrapper and passes. Re-attaching the same
    // instance to A also passes, and the call below does nothing. Attaching it to activity B finds
    // A, so the check fails.
    boolean result = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(result, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    // Null until attach; afterwards this is the wrapper built in initializeComponentContext rather
    // than the host context.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // getFragmentFactory may return null, in which case the superclass factory is used.
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((DiscoverChallengesFragment_GeneratedInjector) generatedComponent()).injectDiscoverChallengesFragment((DiscoverChallengesFragment) this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapper tied to this fragment rather than
    // the bare host context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
