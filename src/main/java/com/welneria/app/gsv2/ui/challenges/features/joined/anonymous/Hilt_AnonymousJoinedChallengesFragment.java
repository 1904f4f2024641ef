package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous;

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
 * Fragment base that wraps its context and injects its fields on the first attach.
 */
public abstract class Hilt_AnonymousJoinedChallengesFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements b_2 {
  /**
   * This component is lazily generated
   */
  private volatile f_2 componentManager;

  /**
   * Created on first use and then kept, so a later attach reuses it; onAttach(Activity) checks
   * that it still points at the same activity.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * onAttach(Activity) and onAttach(Context) may both run, and this flag keeps injection to a
   * single pass.
   */
  private boolean injected = false;

  public Hilt_AnonymousJoinedChallengesFragment(int layoutId) {
    super(layoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      // Computed once together with the wrapper; getContext() uses it to decide whether to return
      // the wrapper while the fragment is not attached.
      disableGetContextFix = a.m(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On a repeat attach the wrapped context must lead back to the same activity; a fragment kept
    // across activities fails here with this message.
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
  public Context getContext() {
    // Not attached yet: report no context unless the fix is disabled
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

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context that wraps the fragment; cloneInContext
    // returns a copy and leaves the original inflater unchanged.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Can be overridden to supply another manager; lazyComponentManager calls it at most once per
   * fragment.
   */
  public f_2 createComponentManager() {
    return new f_2(this);
  }

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  public final f_2 lazyComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock makes sure only one is created.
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
    if (!injected) {
      // The flag is set before injecting, so a reentrant call, or a retry after a failed
      // injection, does not inject again.
      injected = true;
      ((AnonymousJoinedChallengesFragment_GeneratedInjector) this.generatedComponent()).injectAnonymousJoinedChallengesFragment((AnonymousJoinedChallengesFragment) this);
    }
  }
}
