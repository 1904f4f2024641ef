/*
 * Connects FeedSubscriptionFragment to Hilt: on attach it wraps the host context, obtains a lazily
 * created FragmentComponentManager and injects the fragment exactly once. getContext() and
 * onGetLayoutInflater() hand out component-aware wrappers, so views inflated through this fragment
 * can reach its component. generatedComponent(), componentManager() and inject() all go through
 * the same manager. Injection happens only from onAttach, so fields filled by the injector are
 * unset before the fragment is attached.
 */
package com.welneria.app.gsv2.ui.learn.subscription;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FeedSubscriptionFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_FeedSubscriptionFragment(int inflaterLayout) {
    super(inflaterLayout);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public Context getContext() {
    // Before the first attach the base context is null, so null is returned instead of wrapping
    // null; disableGetContextFix is only ever set false here, so this branch applies whenever the
    // base context is null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      // The wrapper is built at most once per instance; later calls keep the first one even if the
      // base context changes, which is why onAttach(Activity) compares activities.
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = false;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to Hilt's fragment factory so view models requested
    // through this fragment are created through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before injecting, so repeated onAttach calls, or both overloads running,
    // inject only once.
    if (!injected) {
      injected = true;
      ((FeedSubscriptionFragment_GeneratedInjector) generatedComponent()).injectFeedSubscriptionFragment((FeedSubscriptionFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperActivity = componentContext;
    // Passes on a first attach or a repeat attach to the same activity; a different activity means
    // the fragment instance was kept across hosts, and checkState throws.
    Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity)==activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater in a component-aware wrapper so views it inflates see this fragment's
    // Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile read lets the common path skip the lock, and the second
    // check stops two threads from each creating a manager.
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
