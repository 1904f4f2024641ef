/*
 * Hooks the login bottom sheet into Hilt. On the first attach it wraps the host context and
 * injects the LoginDialog subclass through the fragment component. The component manager is
 * created lazily under a lock and shared by generatedComponent and inject. The wrapper is built
 * once; getContext then returns it, and the layout inflater is wrapped the same way. Both onAttach
 * overloads lead to the same one-time setup, and a later attach must be to the same activity.
 */
package com.welneria.app.gsv2.ui.auth.login;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Null until the first getComponentManager call; volatile so the unlocked check there sees a
   * manager that another thread has already published.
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
   * Null until the first attach, then set once and never cleared in this class.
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
    // Returns the Hilt wrapper, not the raw host context, so this is null before the first
    // onAttach.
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
   * The casts only succeed when the component implements LoginDialog_GeneratedInjector and this
   * object is a LoginDialog; otherwise a ClassCastException is thrown.
   */
  public void inject() {
    ((LoginDialog_GeneratedInjector) generatedComponent()).injectLoginDialog((LoginDialog)(this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so that super.getContext() already returns the host context, which
    // the wrapper is built around.
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every inflater this fragment hands out is wrapped, so views inflated here also see the Hilt
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: after the first call, reads skip the lock, and the inner check stops
   * two threads from both creating a manager.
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
    // A snapshot taken before initializeComponentContext runs, so it is null only on the very
    // first attach.
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, or when FragmentComponentManager.findActivity of the stored wrapper is this same activity;
    // attaching to a different activity fails.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // On a repeat attach to the same activity the wrapper already exists, so injection does not
    // run a second time.
    initializeComponentContext();
  }
}
