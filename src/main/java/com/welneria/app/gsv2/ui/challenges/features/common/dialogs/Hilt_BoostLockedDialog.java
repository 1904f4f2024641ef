/*
 * Base class for BoostLockedDialog that links a bottom-sheet dialog fragment to a
 * dependency-injection component. The first onAttach wraps the host context, keeps the wrapper for
 * getContext, and injects the dialog through BoostLockedDialog_GeneratedInjector on a lazily built
 * component. Inflaters use a wrapped context too. An attach to an activity other than the one
 * already wrapped fails a state check.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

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

public abstract class Hilt_BoostLockedDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Null until the first onAttach, and getContext returns it, so the fragment reports no context
   * before attach.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked read in componentManagerInternal sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Runs once per instance because of the null check above, after the wrapper is stored, so
      // getContext is non-null during injection.
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public FragmentComponentManager createComponentManager() {
    // Called at most once by componentManagerInternal, inside the lock; a subclass override
    // changes the manager behind generatedComponent.
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Starts true so that a first attach, with no stored wrapper yet, passes the check below.
    boolean attachedToSameActivity = true;
    ContextWrapper contextWrapper = componentContext;
    // A later attach passes only when the stored wrapper resolves to this same activity; a
    // different one makes checkState throw with the message below.
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
      attachedToSameActivity = false;
    }
    Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapped for this fragment rather than the inflater's plain
    // one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Prefer the Hilt factory; fall back to the fragment's default one.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    ((BoostLockedDialog_GeneratedInjector) generatedComponent()).injectBoostLockedDialog((BoostLockedDialog) this);
  }
}
