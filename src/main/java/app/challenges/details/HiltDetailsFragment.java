/*
 * Hilt base for DetailsFragment. It lazily creates one FragmentComponentManager and wraps the host
 * context so lookups resolve through the component. Injection runs once on attach, after the
 * wrapped context exists. The layout inflater is cloned onto the same kind of wrapper. It also
 * refuses to attach a retained instance to a different activity.
 */
package app.challenges.details;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welneria.app.mvp.challenges.details.DetailsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.injection.BaseFragment2;

public abstract class HiltDetailsFragment extends BaseFragment2 implements GeneratedComponentManager<Object> {

  // Holds the ComponentManager reference for this Fragment.
  public volatile FragmentComponentManager componentManager;
  /**
   * Lock object guarding the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();
  public ContextWrapper componentContext;
  public boolean disableGetContextFix;

  // Records of whether this fragment is injected.
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field: the lock is taken only while the manager is
    // still null, and it is re-checked inside so only one manager is created.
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
    // Returns null before attach unless disableGetContextFix is set. Otherwise it returns the Hilt
    // wrapper, creating it on first use.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Wraps the current base context once. Later calls reuse it until the field is cleared.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = false;
    }
  }

  /** This hook is called once the fragment is attached. */
  public void inject() {
    // Both onAttach overloads call inject, so this flag keeps the inject call below to a single
    // run per instance.
    if (!injected) {
      injected = true;
      ((DetailsInjector) generatedComponent()).inject((DetailsFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped for this fragment's component instead
    // of the raw host context.
    LayoutInflater injectedInflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    return injectedInflater;
  }

  /** This hook is called once the fragment is attached. */
  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // a retained fragment must not be attached to another activity
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The context wrapper is created before injection, so the injected fragment already sees the
    // component context.
    initializeComponentContext();
    inject();
  }
}
