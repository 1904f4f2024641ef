package app.store.tab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.support.FragmentHelper;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.core.android.internal.managers.ComponentManager;
import di.core.components.GeneratedComponentHolder;

/**
 * Hilt component holder for StoreTabFragment. The component is created lazily, the context is
 * wrapped, and injection runs once on attach.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentHolder {
  // Generated component holder
  public final Object componentLock = new Object();
  /**
   * volatile so the double-checked null test in generatedComponent() sees a fully built manager
   * from any thread.
   */
  public volatile ComponentManager componentManager;
  public ContextWrapper contextWrapper;
  public boolean componentContextReady;

  public HiltBaseFragment() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, and with no component context ready, this returns null instead of creating a
    // wrapper around a null context.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return FragmentHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs only once. Later calls keep the first wrapper and readiness flag, even if the base
   * context has changed since.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = FragmentHelper.isComponentContextReady(super.getContext());
    }
  }

  /**
   * Both onAttach overloads call this, and the flag makes injection happen only once. Only a
   * StoreTabFragment may extend this class, or the cast throws.
   */
  public void inject() {
    if (!injected) {
      injected = true;
    ((FragmentInjector) generatedComponent()).injectFragment((StoreTabFragment) this);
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
    // Views inflated by this fragment get a context wrapper bound to it, so they can reach its
    // component.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // An existing context wrapper must belong to the activity being attached.
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentHelper.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
