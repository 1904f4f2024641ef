/*
 * Base class that lets a bottom sheet take part in Hilt injection. On the first attach it wraps
 * the host context, builds or reuses a FragmentComponentManager, and injects the
 * ReportIssueBottomSheet subclass through its generated component. Later attaches reuse the
 * wrapped context and do not inject again. It also routes layout inflation and the default
 * ViewModel factory through Hilt so that views and ViewModels can see the fragment's bindings.
 */
package com.welneria.app.gsv2.ui.common.dialogs;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ReportIssueBottomSheet extends BaseStatelessBottomSheet implements GeneratedComponentManager {
  /**
   * Stays null until the first onAttach; getContext returns this field, so it returns null before
   * attachment.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked locking in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_ReportIssueBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs its body only once: the first call creates the wrapper and injects, and any later attach
   * leaves the existing context and injected fields alone.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Injection comes after the wrapper is set, so it runs against a component tied to the
      // current host.
      inject();
    }
  }

  public GeneratedComponentManager componentManager() {
    return this.getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns the wrapper instead of the raw host context, so code that asks the fragment for a
    // Context gets one that can reach the fragment's component.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default; if it returns null, the plain default
    // from the superclass is used.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((ReportIssueBottomSheet_GeneratedInjector) generatedComponent()).injectReportIssueBottomSheet(((ReportIssueBottomSheet) this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Wraps the inflater's context so views inflated by this sheet can reach the fragment
    // component too.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the unlocked check avoids taking the lock once a manager exists, and
   * the check inside the lock stops two threads from both creating one.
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
    ContextWrapper wrappedContext = componentContext;
    // A second attach must come from the same activity that the stored wrapper points to; a
    // different activity throws IllegalStateException with this message.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
