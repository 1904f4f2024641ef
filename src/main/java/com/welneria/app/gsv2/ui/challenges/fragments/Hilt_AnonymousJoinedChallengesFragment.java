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
 * Base for AnonymousJoinedChallengesFragment. Injection happens inside onAttach, so the injected
 * fields are unset before attach.
 */
public abstract class Hilt_AnonymousJoinedChallengesFragment extends Fragment implements b {
  private ContextWrapper componentContext;

  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_AnonymousJoinedChallengesFragment() {
  }

  public Hilt_AnonymousJoinedChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * super.getContext() is required here because this class's getContext() returns
   * componentContext, which stays null until this assignment. inject() runs only on the first
   * call.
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
   * The lock is taken only while the volatile field is null. Later calls read the field without
   * locking.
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
    // Falls back to the superclass factory when a.l returns null.
    t0.b defaultFactory = a.l(this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((AnonymousJoinedChallengesFragment_GeneratedInjector) generatedComponent()).injectAnonymousJoinedChallengesFragment((AnonymousJoinedChallengesFragment) this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new f.a(inflater, this));
  }
}
