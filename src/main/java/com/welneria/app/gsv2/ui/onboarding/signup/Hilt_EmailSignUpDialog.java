/*
 * Hooks the email sign-up dialog, built on BottomSheetBaseDialog, into Hilt. On the first attach
 * it wraps the host context and injects the EmailSignUpDialog subclass through the fragment
 * component. The component manager is created lazily under a lock. getContext and the wrapped
 * inflater expose the Hilt context, and both onAttach overloads run the same one-time setup.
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

import app.autosubmit.BottomSheetBaseDialog;

public abstract class Hilt_EmailSignUpDialog extends BottomSheetBaseDialog implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked check in getComponentManager sees a manager another thread has set.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager.
   */
  private final Object componentManagerLock = new Object();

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
    // Returns null before the first onAttach, since only initializeComponentContext assigns the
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
   * Both casts assume this object is an EmailSignUpDialog and the component implements its
   * injector interface.
   */
  public void inject() {
    ((EmailSignUpDialog_GeneratedInjector) generatedComponent()).injectEmailSignUpDialog((EmailSignUpDialog)(this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so that super.getContext() already refers to the host.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the Hilt context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: only the first caller builds the manager.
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
    // Null only on the first attach, because it is read before initialization.
    ContextWrapper wrappedContext = componentContext;
    // A first attach passes, and so does a reattach when FragmentComponentManager.findActivity on
    // the stored wrapper returns this same activity; any other activity fails with an
    // IllegalStateException.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // When the wrapper already exists, injection is skipped.
    initializeComponentContext();
  }
}
