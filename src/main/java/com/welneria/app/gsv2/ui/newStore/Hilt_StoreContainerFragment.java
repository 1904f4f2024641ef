package com.welneria.app.gsv2.ui.newStore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.base.BaseStoreFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import f.s.a;

import g.a.a.e.c.f_2;
import g.a.b.b_2;

/**
 * Only StoreContainerFragment may extend this class: inject() casts this to
 * StoreContainerFragment, so any other subclass fails with a ClassCastException.
 */
public abstract class Hilt_StoreContainerFragment extends BaseStoreFragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile f_2 componentManager;

  private boolean injected = false;

  public Hilt_StoreContainerFragment(int contentLayoutId) {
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
    // The check holds when nothing is cached yet, or when f_2.b on the cached wrapper gives this
    // same activity. Reattaching to another activity would otherwise keep a context pointing at
    // the old one.
    a.e(this.componentContext == null || f_2.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(localInflater, this));
  }

  @Override
  public Context getContext() {
    // Without the a.m flag this returns null whenever the fragment is unattached. With the flag,
    // the wrapper cached at first attach is handed out even then.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Never rebuilt; the null check makes later attaches reuse this wrapper.
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);

      disableGetContextFix = a.m(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a.l(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return this.lazyComponentManager().generatedComponent();
  }

  public final f_2 lazyComponentManager() {
    // Volatile read, then a locked recheck, so createComponentManager runs at most once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  public void inject() {
    // The flag is set before injecting, so the two onAttach paths inject only once.
    if (!injected) {
      injected = true;
      ((StoreContainerFragment_GeneratedInjector) generatedComponent()).injectStoreContainerFragment((StoreContainerFragment) this);
    }
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }
}
