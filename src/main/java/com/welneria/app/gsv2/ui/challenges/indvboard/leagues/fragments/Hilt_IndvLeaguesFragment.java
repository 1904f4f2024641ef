package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments;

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
 * VM is passed to BaseFragment unchanged. Injection waits for attach, because the context wrapper
 * needs the host context.
 */
public abstract class Hilt_IndvLeaguesFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements b_2 {
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_IndvLeaguesFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The check passes on first attach, when no wrapper exists yet. After that, f_2.b of the kept
    // wrapper must equal the new activity, so a retained fragment attached to another activity
    // fails here.
    a.e(wrappedContext == null || f_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // The inflater is cloned around a wrapper that references this fragment, so views it inflates
    // can reach the fragment's component.
    return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public Context getContext() {
    // This returns null before attach or after detach, unless disableGetContextFix was set at
    // first init.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The wrapper is built only on the first attach and reused afterwards. disableGetContextFix
      // is taken from that same first context.
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = a.m(super.getContext());
    }
  }

  @Override
  public b1.b_2 getDefaultViewModelProviderFactory() {
    return a.l(this, super.getDefaultViewModelProviderFactory());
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

  public final f_2 getComponentManager() {
    // The lock is only taken while the manager is null. The volatile field makes the published
    // instance visible to other threads.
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
    // inject() can be reached from both onAttach overloads and from repeated attaches. The flag
    // makes it one-shot.
    if (!injected) {
      injected = true;
      IndvLeaguesFragment_GeneratedInjector injector = (IndvLeaguesFragment_GeneratedInjector) generatedComponent();
      // This cast throws if the runtime class is not IndvLeaguesFragment or a subclass of it.
      IndvLeaguesFragment uiComponent = (IndvLeaguesFragment) this;
      injector.injectIndvLeaguesFragment(uiComponent);
    }
  }
}
