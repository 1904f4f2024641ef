package com.welneria.app.gsv2.ui.challenges.indvboard.events.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import c.r.b1;

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel;
import com.welneria.app.gsv2.ui.common.base.views.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import f.s.a;

import g.a.a.e.c.f_2;
import g.a.b.b_2;

/**
 * Base for IndvEventsFragment that injects on attach and exposes its component through
 * generatedComponent(). The cast in inject() fails for any other subclass.
 */
public abstract class Hilt_IndvEventsFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements b_2 {
  /**
   * Created once, on the first attach or the first getContext() call, and kept for the fragment's
   * life.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops the second onAttach overload from injecting again.
   */
  private boolean injected = false;

  public Hilt_IndvEventsFragment(int contentLayoutId) {
    super(contentLayoutId);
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
    // A reattach must map back, via f_2.b, to the same activity. The first attach has no wrapper
    // yet and always passes.
    boolean isChecked = componentContext == null || f_2.b(componentContext) == activity;
    a.e(isChecked, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = a.m(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Gives null while detached unless disableGetContextFix was set. With it set, the stored
    // wrapper is returned even without a host.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a new wrapper instead of reusing componentContext.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public b1.b_2 getDefaultViewModelProviderFactory() {
    return a.l(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a failed injection is never retried.
      injected = true;
      ((IndvEventsFragment_GeneratedInjector) generatedComponent()).injectIndvEventsFragment((IndvEventsFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * The volatile field plus the lock ensure one shared f_2, created at most once.
   */
  public final f_2 componentManager() {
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
