package com.welneria.app.gsv2.ui.challenges.indvboard.container;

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
 * Base for IndvBoardContainerFragment that runs field injection on attach and exposes its
 * component through generatedComponent(). inject() casts this to IndvBoardContainerFragment, so
 * any other subclass fails there.
 */
public abstract class Hilt_IndvBoardContainerFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements b_2 {
  /**
   * Built once, on the first attach or the first getContext() call, and never reset afterwards.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), so this flag keeps the injector to one run per
   * instance.
   */
  private boolean injected = false;

  public Hilt_IndvBoardContainerFragment(int contentLayoutId) {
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
    // On a repeat attach, f_2.b(componentContext) must be this activity. On the first attach there
    // is no wrapper yet, so the check passes.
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
    // Returns null while detached, unless disableGetContextFix was set when the wrapper was built.
    // In that case the old wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a new wrapper around the inflater on every call, not componentContext.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public b1.b_2 getDefaultViewModelProviderFactory() {
    return a.l(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so an injection that throws is never retried.
      injected = true;
      ((IndvBoardContainerFragment_GeneratedInjector) generatedComponent()).injectIndvBoardContainerFragment((IndvBoardContainerFragment) this);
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
   * Double-checked locking on a volatile field makes all callers share one f_2.
   * createComponentManager() runs at most once per instance.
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
