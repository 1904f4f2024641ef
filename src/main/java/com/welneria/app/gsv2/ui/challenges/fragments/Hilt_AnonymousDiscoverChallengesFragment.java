package com.welneria.app.gsv2.ui.challenges.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import j.s.t0;

import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

/**
 * Base for AnonymousDiscoverChallengesFragment. It injects the fields on first attach and serves
 * them from generatedComponent().
 */
public abstract class Hilt_AnonymousDiscoverChallengesFragment extends Fragment implements b {
  private ContextWrapper componentContext;

  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_AnonymousDiscoverChallengesFragment() {
  }

  public Hilt_AnonymousDiscoverChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Calls super.getContext() because the override below returns componentContext, which is still
   * null at this point. Both onAttach overloads reach this method, and the null check makes
   * inject() run only once per instance.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = new f.a(super.getContext(), this);
      inject();
    }
  }

  public e createComponentManager() {
    return new e(this);
  }

  /**
   * Double-checked locking. componentManager is volatile so other threads see the finished object,
   * and createComponentManager() runs at most once.
   */
  public final e componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes when nothing is attached yet, or when e.b of the stored wrapper is this same
    // activity.
    boolean result = wrapper == null || e.b(wrapper) == activity;
    a.e(result, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public t0.b getDefaultViewModelProviderFactory() {
    t0.b defaultFactory = a.l(this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((AnonymousDiscoverChallengesFragment_GeneratedInjector) generatedComponent()).injectAnonymousDiscoverChallengesFragment((AnonymousDiscoverChallengesFragment) this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new f.a(inflater, this));
  }
}
