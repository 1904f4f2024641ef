package com.welneria.app.gsv2.ui.challenges.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import j.s.t0;

import core.common.ui.base.BaseFragment;
import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

/**
 * Base for ChallengesFragment. It extends BaseFragment and, unlike the sibling bases, offers only
 * the layout-id constructor.
 */
public abstract class Hilt_ChallengesFragment extends BaseFragment implements b {
  private ContextWrapper componentContext;

  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_ChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Reads super.getContext() because getContext() here returns componentContext. Both onAttach
   * overloads call this method, and the null check limits inject() to a single run.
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
    // The check fails if the stored wrapper resolves, through e.b, to a different activity than
    // the one now attaching.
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
    ((ChallengesFragment_GeneratedInjector) generatedComponent()).injectChallengesFragment((ChallengesFragment) this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The returned inflater is built on an f.a wrapper around the inflater from super, tied to
    // this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new f.a(inflater, this));
  }
}
