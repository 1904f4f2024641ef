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
 * Base for DiscoverChallengesFragment. Fields filled by inject() are usable only after onAttach.
 */
public abstract class Hilt_DiscoverChallengesFragment extends Fragment implements b {
  private ContextWrapper componentContext;

  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_DiscoverChallengesFragment() {
  }

  public Hilt_DiscoverChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Calls super.getContext() to bypass the override below, which would return the still-null
   * componentContext. inject() runs only on the first call.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = new f.a(super.getContext(), this);
      inject();
    }
  }

  /**
   * Public and overridable. componentManager() calls it at most once per instance.
   */
  public e createComponentManager() {
    return new e(this);
  }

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
    // a.l may return null, in which case the superclass factory is used.
    t0.b defaultFactory = a.l(this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * The cast fails unless the component implements DiscoverChallengesFragment_GeneratedInjector
   * and this object is a DiscoverChallengesFragment.
   */
  public void inject() {
    ((DiscoverChallengesFragment_GeneratedInjector) generatedComponent()).injectDiscoverChallengesFragment((DiscoverChallengesFragment) this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new f.a(inflater, this));
  }
}
