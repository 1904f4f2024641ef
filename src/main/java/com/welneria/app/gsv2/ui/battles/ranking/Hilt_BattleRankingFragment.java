/*
 * Base class for the ranking fragment; it sets up the fragment's dependency component and injects
 * the fragment when it is attached. The component manager is built lazily and only once. The
 * context returned by getContext, and the one used by the layout inflater, are wrapped so views
 * can reach the component. Injection runs at most once per instance. The default ViewModel factory
 * is replaced so view models can come from the component.
 */
package com.welneria.app.gsv2.ui.battles.ranking;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel;
import com.welneria.app.gsv2.ui.common.base.views.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BattleRankingFragment<VM extends BaseViewModel> extends BaseFragment<VM> implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked first read in componentManagerInternal sees a fully built manager
   * that another thread published.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Only ever set to false in this class, so getContext returns null whenever the fragment has no
   * host context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_BattleRankingFragment(final int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public final FragmentComponentManager componentManagerInternal() {
    // Fast path
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Double check
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      Context superContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
      disableGetContextFix = false;
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A re-attach must happen with the same activity as the first attach.
    ContextWrapper wrappedContext = componentContext;
    // A first attach passes because componentContext is still null. A later attach to a different
    // activity fails the state check and throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    // The flag limits injection to one run, even if both onAttach overloads fire or the fragment
    // is attached again. The casts require this instance to be a BattleRankingFragment.
    if (!injected) {
      injected = true;
      ((BattleRankingFragment_GeneratedInjector) generatedComponent()).injectBattleRankingFragment((BattleRankingFragment) this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapped context makes views inflated for this fragment see the component
    // context rather than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed as the fallback for view models that the
    // component does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
