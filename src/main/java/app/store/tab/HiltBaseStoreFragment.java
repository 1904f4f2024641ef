/*
 * Wires a BaseStoreFragment into a Hilt fragment component. A FragmentComponentManager created
 * lazily backs generatedComponent, and the context, layout inflater and view-model factory are
 * wrapped so that they reach it. On attach, the context wrapper is built first, and then the
 * StoreFragment subclass is injected once through StoreFragmentInjector.
 */
package app.store.tab;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.gsv2.ui.base.BaseStoreFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBaseStoreFragment extends BaseStoreFragment implements GeneratedComponentManager {
  // Generated component holder
  public final Object componentLock = new Object();
  /**
   * Volatile so that the double-checked creation under componentLock publishes a fully built
   * manager to any thread.
   */
  public volatile FragmentComponentManager componentManager;
  public ContextWrapper contextWrapper;
  public boolean componentContextReady;

  /**
   * The layout resource goes straight to BaseStoreFragment; no component work happens until
   * attach.
   */
  public HiltBaseStoreFragment(int layoutRes) {
    super(layoutRes);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no base context; otherwise the wrapper is built on the
    // first call and then returned unchanged.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      // Built only once, so every later attach reuses this wrapper; onAttach(Activity) therefore
      // checks that it belongs to the same activity.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = false;
    }
  }

  public void inject() {
    // onAttach(Context) in androidx forwards to onAttach(Activity) when an activity hosts the
    // fragment, so both overrides call this; the flag keeps injection to one pass.
    if (!injected) {
      injected = true;
    ((StoreFragmentInjector) generatedComponent()).injectStoreFragment((StoreFragment) this);
    }
  }

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // An existing context wrapper must belong to the activity being attached.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
