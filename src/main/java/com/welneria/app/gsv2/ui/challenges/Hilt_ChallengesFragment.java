/*
 * Gives ChallengesFragment Hilt injection and a component-backed context at attach time. Whichever
 * onAttach overload first finds no stored context wraps the host context, keeps the wrapper, and
 * calls inject. inject asks a lazily built FragmentComponentManager for the generated component
 * and casts it to ChallengesFragment_GeneratedInjector. After that, getContext returns the stored
 * wrapper, the layout inflater is rebuilt for this fragment, and ViewModel factories go through
 * Hilt's fragment factory.
 */
package com.welneria.app.gsv2.ui.challenges;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.common.base.views.BaseMessageFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for ChallengesFragment. It extends BaseMessageFragment and, unlike the sibling bases, offers only
 * the layout-id constructor.
 */
public abstract class Hilt_ChallengesFragment extends BaseMessageFragment implements GeneratedComponentManager {
  /**
   * Null until the first attach and never cleared here, so a later attach reuses it and does not
   * inject a second time.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_ChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // With this null check, injection happens only once per instance, even though both onAttach
    // overloads call this method.
    if (this.componentContext == null) {
      // Uses super.getContext because this class's getContext returns componentContext, which is
      // still null at this point.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      // This is double-checked locking. The outer check keeps later calls lock-free, and the inner
      // check stops two racing threads from each building a manager.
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
    // The check fails if the stored wrapper resolves, through FragmentComponentManager.findActivity, to a different activity than
    // the one now attaching.
    boolean result = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(result, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    // Before the first attach this returns null, not the raw host context.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * The casts throw ClassCastException if the component lacks ChallengesFragment_GeneratedInjector
   * or this instance is not a ChallengesFragment.
   */
  public void inject() {
    ((ChallengesFragment_GeneratedInjector) generatedComponent()).injectChallengesFragment((ChallengesFragment) this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The returned inflater is built on a FragmentContextWrapper around the inflater from super, tied to
    // this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
