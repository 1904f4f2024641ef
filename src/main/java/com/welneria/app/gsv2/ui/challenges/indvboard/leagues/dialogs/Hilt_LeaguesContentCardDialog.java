/*
 * DialogFragment base that injects dependencies into a LeaguesContentCardDialog when it attaches,
 * and routes its Context, layout inflater and default ViewModel factory through
 * FragmentComponentManager. Each onAttach overload builds the component-aware ContextWrapper once
 * and then calls inject(), which pulls the component from the lazily created manager and hands
 * this dialog to LeaguesContentCardDialog_GeneratedInjector. The injected flag and the null check
 * on componentContext make repeated attach calls reuse the first wrapper and skip reinjection.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LeaguesContentCardDialog extends DialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked read in getComponentManager sees a fully built manager even if
   * another thread created it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Wrapper around the host context, built on first attach; nothing here clears it afterwards.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_LeaguesContentCardDialog() {
  }

  public Hilt_LeaguesContentCardDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The check passes on first attach, when componentContext is null. On a later attach it
    // compares FragmentComponentManager.findActivity of the kept wrapper with this activity, and the message rejects retained
    // fragments.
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated for this dialog reach its
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no host context, unless disableGetContextFix is set;
    // otherwise the wrapper is built on demand and returned in place of the raw context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = false;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: the lock is taken only while the manager is still null, and the
      // second check stops two threads from each creating one.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      LeaguesContentCardDialog_GeneratedInjector injector = (LeaguesContentCardDialog_GeneratedInjector) generatedComponent();
      // Fails with ClassCastException unless the concrete dialog is a LeaguesContentCardDialog.
      LeaguesContentCardDialog uiComponent = (LeaguesContentCardDialog) this;
      injector.injectLeaguesContentCardDialog(uiComponent);
    }
  }
}
