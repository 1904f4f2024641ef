/*
 * Hooks the login error dialog, a plain DialogFragment, into Hilt. On the first attach it wraps
 * the host context and injects the LoginErrorDialog subclass through the fragment component. The
 * component manager is made lazily under a lock and is reached through generatedComponent.
 * getContext and the wrapped inflater both expose the Hilt context once it exists. Both onAttach
 * overloads share the one-time setup, and a reattach must be to the same activity.
 */
package com.welneria.app.gsv2.ui.onboarding.login;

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

public abstract class Hilt_LoginErrorDialog extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
  /**
   * Null until first requested; volatile so the unlocked read in getComponentManager sees a
   * manager set by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager.
   */
  private final Object componentManagerLock = new Object();

  public Hilt_LoginErrorDialog() {
    super();
  }

  /**
   * The layout id is passed unchanged to DialogFragment's constructor.
   */
  public Hilt_LoginErrorDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Null until the first attach, then set once.
   */
  private ContextWrapper componentContext;

  // Wraps the host context once and injects the fragment on first attach.
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first onAttach, because only initializeComponentContext assigns the
    // wrapper.
    return componentContext;
  }

  // Prefers the Hilt factory and falls back to the default one.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * Works only when this object is a LoginErrorDialog and the component implements its injector
   * interface; either cast fails otherwise.
   */
  public void inject() {
    ((LoginErrorDialog_GeneratedInjector) generatedComponent()).injectLoginErrorDialog((LoginErrorDialog)(this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so that super.getContext() inside the wrapper setup is the
    // attached host.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater gives inflated views the same Hilt context that getContext returns.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking creates exactly one manager, even if several threads race on the first
   * call.
   */
  public final FragmentComponentManager getComponentManager() {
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initialization, so it is null only on the first attach.
    ContextWrapper wrappedContext = componentContext;
    // Only a first attach or a reattach to the same activity, as FragmentComponentManager.findActivity reports it, gets past this
    // check.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // Repeat attaches find the wrapper already set and skip injection.
    initializeComponentContext();
  }
}
