/*
 * Base class for BattlesFtueDialog that connects it to Hilt. On attach it wraps the host context,
 * builds a FragmentComponentManager on first use, and injects the dialog's members once.
 * getContext and onGetLayoutInflater return Hilt-aware wrappers, so lookups and inflated views
 * reach this fragment's component. getDefaultViewModelProviderFactory sends ViewModel creation
 * through Hilt. Until the host context exists, getContext returns null. Once created, the wrapper
 * and the injected flag last for the object's lifetime.
 */
package com.welneria.app.gsv2.ui.battles.ftue;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel;
import com.welneria.app.gsv2.ui.common.base.views.BaseStatefulDialog;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BattlesFtueDialog<VM extends BaseViewModel> extends BaseStatefulDialog<VM> implements GeneratedComponentManager {
  /**
   * Created once on first need and reused afterward. A later attach to a different activity is
   * therefore rejected in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Being volatile, paired with the lock below, makes the double-checked creation in
   * getComponentManager publish a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_BattlesFtueDialog(int layoutRes) {
    super(layoutRes);
  }

  @Override
  public final Object generatedComponent() {
    // The first call here creates the component manager.
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = false;
    }
  }

  @Override
  public Context getContext() {
    // While detached there is no host context, so this returns null instead of wrapping a null
    // context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the default factory to Hilt's fragment factory, which uses it as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before injecting, so the two onAttach overloads, which both call inject,
    // fill the fields only once.
    if (!injected) {
      injected = true;
      ((BattlesFtueDialog_GeneratedInjector) generatedComponent()).injectBattlesFtueDialog((BattlesFtueDialog) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Sets up the wrapper first, so getContext returns it from here on, then injects the members.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // Clones each inflater onto a wrapper bound to this fragment, so views it inflates resolve
    // this fragment's component.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  // Lazily creates the component manager with double-checked locking.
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
    ContextWrapper wrappedContext = componentContext;
    // On the first attach the wrapper is still null and the check passes. A retained instance
    // reattached to a new activity would still hold a wrapper over the old activity, and the check
    // throws IllegalStateException.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
