/*
 * Base for AnonymousJoinedChallengesFragment that ties it to Hilt's fragment component. On attach
 * it wraps the host context once and injects members a single time through the component.
 * getContext() and layout inflation hand out wrappers tied to this fragment, and the default view
 * model factory is routed through Hilt. The component manager is created lazily under a lock.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous;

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

public abstract class Hilt_AnonymousJoinedChallengesFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  /**
   * This component is lazily generated
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  /**
   * Only ever set to false here, so getContext() keeps returning null while the fragment is not
   * attached.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so a later attach does not inject the fields again.
   */
  private boolean injected = false;

  public Hilt_AnonymousJoinedChallengesFragment(int layoutId) {
    super(layoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = false;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach must come from the same activity as the wrapper already built; otherwise
    // checkState throws IllegalStateException.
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

  @Override
  public Context getContext() {
    // Not attached yet: report no context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Attached: returns the component-aware wrapper, building it if onAttach has not run yet.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views inflated from it get a context that
    // carries this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * Double-checked locking. The volatile field lets the unsynchronized fast path see only a fully
   * built manager. The recheck inside the lock stops two threads from each creating one.
   */
  public final FragmentComponentManager lazyComponentManager() {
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
   * The casts assume this object is an AnonymousJoinedChallengesFragment and that the component
   * implements the injector interface; otherwise they throw ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AnonymousJoinedChallengesFragment_GeneratedInjector) this.generatedComponent()).injectAnonymousJoinedChallengesFragment((AnonymousJoinedChallengesFragment) this);
    }
  }
}
