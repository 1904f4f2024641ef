package com.welneria.app.gsv2.ui.battles.joined;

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
 * Base for BattlesJoinedFragment. inject casts this to BattlesJoinedFragment, so any other
 * subclass would throw ClassCastException there.
 */
public abstract class Hilt_BattlesJoinedFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * volatile lets the double-checked locking in getComponentManager hand other threads a fully
   * built manager.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_BattlesJoinedFragment(int layoutRes) {
    super(layoutRes);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  private void initializeComponentContext() {
    // The wrapper is built only once, and later calls keep the first one even if
    // super.getContext() changes.
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = a.m(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, as a plain fragment would, unless disableGetContextFix was
    // set true.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public b1.b_2 getDefaultViewModelProviderFactory() {
    return a.l(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Both onAttach overloads call inject, so this flag makes navigationResolver get injected at
    // most once per instance.
    if (!injected) {
      injected = true;
      ((BattlesJoinedFragment_GeneratedInjector) generatedComponent()).injectBattlesJoinedFragment((BattlesJoinedFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, so the wrapper is built around the context that attach just
    // supplied.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context wrapper that also carries this fragment.
    return cloneInContext.cloneInContext(new ViewComponentManager.FragmentContextWrapper(cloneInContext, this));
  }

  // Lazily creates the component manager with double-checked locking.
  public final f_2 getComponentManager() {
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
    // The field is read before initializeComponentContext, so the check compares against the
    // context from any earlier attach. Re-attaching to a different activity must fail.
    ContextWrapper wrappedContext = componentContext;
    a.e(wrappedContext == null || f_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
