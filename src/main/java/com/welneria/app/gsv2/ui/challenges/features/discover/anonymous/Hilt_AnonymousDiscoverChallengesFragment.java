/*
 * Base class for AnonymousDiscoverChallengesFragment that connects it to the Hilt fragment
 * component. When the fragment attaches, it wraps the host context once, then runs inject(), which
 * asks the component to fill the fragment's fields. getContext() and onGetLayoutInflater() return
 * that wrapped context, so views inflated from this fragment can reach the component. The
 * component manager is created lazily and at most once, even across threads.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel;
import com.welneria.app.gsv2.ui.common.base.views.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AnonymousDiscoverChallengesFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Set before the component call, so a second onAttach on the same instance does not inject the
   * fields again.
   */
  private boolean injected = false;

  public Hilt_AnonymousDiscoverChallengesFragment(int layout) {
    super(layout);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field keeps a half-built manager from being seen, and
    // the lock makes sure only one manager is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The wrapper is built only on the first attach; later calls keep it, which is why
   * onAttach(Activity) checks that the activity has not changed.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      disableGetContextFix = false;
    }
  }

  @Override
  public Context getContext() {
    // Returns null while the base fragment has no context, so no wrapper is ever built around a
    // null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper, so views inflated through it get that
    // wrapper as their context instead of the bare activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A retained fragment that is attached again to a new activity would keep a wrapper tied to
    // the old one; this check fails at that point instead.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Both onAttach overloads call this method, and the injected flag limits the work to once per
   * instance. The cast to AnonymousDiscoverChallengesFragment assumes that class is the only
   * subclass of this base.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AnonymousDiscoverChallengesFragment_GeneratedInjector) generatedComponent()).injectAnonymousDiscoverChallengesFragment((AnonymousDiscoverChallengesFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory, so view models obtained through the fragment's
    // default factory can be built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory()
    );
  }
}
