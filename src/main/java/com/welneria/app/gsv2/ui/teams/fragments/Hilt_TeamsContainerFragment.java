/*
 * Lets the teams container fragment take part in dependency injection by giving it a component
 * context and injecting its fields. On attach, the host context is wrapped once and the fields are
 * injected once. getContext and the layout inflater both hand out that wrapper, so later lookups
 * reach the fragment's component. The component manager is created lazily under a lock, and it
 * backs both generatedComponent() and inject(). The default ViewModel factory is routed through
 * Hilt's fragment factory.
 */
package com.welneria.app.gsv2.ui.teams.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for TeamsContainerFragment: the first attach wraps the context and injects the fields through the fragment
 * component. The cast in inject() means only TeamsContainerFragment may extend it.
 */
public abstract class Hilt_TeamsContainerFragment extends app.social.MainFragment implements GeneratedComponentManager<Object> {
  /**
   * Set on the first attach and kept afterwards, so getContext returns null until onAttach has
   * run.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked null check in componentManager() sees a manager that another thread
   * has fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(), so a second onAttach call, or both onAttach overloads running, injects only
   * once.
   */
  private boolean injected = false;

  public Hilt_TeamsContainerFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A reattach is allowed only to the activity the kept wrapper already points to. A fragment
    // moved to another activity would keep a context from the old one, so this fails instead.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is needed here because this class's getContext returns
      // componentContext, which is still null at this point.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get an inflater whose context is a component wrapper, so
    // they can resolve the fragment's bindings.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the common path skips the lock, and the second check inside stops
    // two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injection call, so inject() cannot run the injection twice.
      injected = true;
      ((TeamsContainerFragment_GeneratedInjector) generatedComponent()).injectTeamsContainerFragment((TeamsContainerFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed in as the fallback, and Hilt's factory wraps it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
