/*
 * Connects VideosFragment to Hilt by wrapping the attach context, creating a
 * FragmentComponentManager on first use and injecting the fragment once. getContext() and
 * onGetLayoutInflater() return component-aware wrappers so inflated views can reach the fragment's
 * component. generatedComponent(), componentManager() and inject() share the one lazily built
 * manager. Injection runs only from onAttach, so injected fields stay unset until the fragment is
 * attached.
 */
package com.welneria.app.gsv2.ui.learn.videos;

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

public abstract class Hilt_VideosFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_VideosFragment(int inflaterLayout) {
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
    // While unattached the base context is null, so null is returned rather than wrapping it;
    // disableGetContextFix is only ever assigned false, so this branch covers every null base
    // context.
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
      // Created once per instance; later base-context changes are ignored, and onAttach(Activity)
      // guards against attaching to another activity.
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = false;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands Hilt's fragment factory the superclass default so this fragment's view models are
    // created through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Setting the flag first means either onAttach overload, or a repeat attach, triggers
      // injection only once.
      injected = true;
      ((VideosFragment_GeneratedInjector) generatedComponent()).injectVideosFragment((VideosFragment) this);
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
    // A null wrapper means first attach; otherwise the wrapped activity must be the same one, or
    // checkState throws because the fragment outlived its host.
    Preconditions.checkState(wrapperActivity == null || FragmentComponentManager.findActivity(wrapperActivity)==activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component-aware context so views it inflates see this
    // fragment's Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field allows a lock-free fast path, and the inner check
    // prevents two managers being created concurrently.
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
