/*
 * Hooks the sign-up dialog, a plain DialogFragment, into Hilt. On the first attach it wraps the
 * host context and injects the SignUpDialog subclass through the fragment component. The component
 * manager is built lazily under a lock and reached through generatedComponent. After that,
 * getContext and the wrapped inflater both expose the Hilt context. Both onAttach overloads share
 * the setup, and a reattach must be to the same activity.
 */
package com.welneria.app.gsv2.ui.onboarding.signup;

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

public abstract class Hilt_SignUpDialog extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
  /**
   * Null until first requested; volatile so the unlocked read in getComponentManager sees a
   * manager published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager.
   */
  private final Object componentManagerLock = new Object();

  public Hilt_SignUpDialog() {
    super();
  }

  /**
   * The layout id is passed unchanged to DialogFragment.
   */
  public Hilt_SignUpDialog(int contentLayoutId) {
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
   * Null until the first attach, then set once and not cleared here.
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
   * Works only when this object is a SignUpDialog and the component implements
   * SignUpDialog_GeneratedInjector; otherwise a cast throws.
   */
  public void inject() {
    ((SignUpDialog_GeneratedInjector) generatedComponent()).injectSignUpDialog((SignUpDialog)(this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so the wrapper is built around the attached host context.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every inflater is wrapped, so inflated views see the Hilt context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking keeps creation to a single manager when threads race on the first call.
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
    // Only a first attach, or one to the activity that FragmentComponentManager.findActivity yields from the stored wrapper, is
    // accepted.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // A repeat attach finds the wrapper set and does not inject again.
    initializeComponentContext();
  }
}
