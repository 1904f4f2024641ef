/*
 * Base class that lets a content card DialogFragment take part in Hilt injection. The first
 * onAttach wraps the host context, creates the FragmentComponentManager lazily, and injects the
 * ContentCardDialog subclass through its component; later attaches skip both steps. Layout
 * inflation and the default ViewModel factory go through Hilt so that views and ViewModels can
 * reach the dialog's bindings.
 */
package com.welneria.app.gsv2.ui.individualboard.dialogs.popups;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;



public abstract class Hilt_ContentCardDialog extends DialogFragment implements GeneratedComponentManager {
  /**
   * Null until the first attach; getContext hands this field back, so it returns null before then.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that a manager created under the lock in getComponentManager is fully visible to
   * threads that read it without the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guarded by the null check, so the wrapper is created and injection runs only once per
   * instance, even if attach is called again.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public GeneratedComponentManager componentManager() {
    return this.getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Callers get the component-aware wrapper instead of the host context.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // If Hilt's fragment factory comes back null, the superclass default factory is returned
    // instead.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((ContentCardDialog_GeneratedInjector) generatedComponent()).injectContentCardDialog(((ContentCardDialog) this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Inflated views receive a context wrapped around this fragment, so they can look up its
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Lazily creates the manager; the second null check inside the lock stops two racing threads
   * from each creating one.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Re-attaching is allowed only to the activity already behind the stored wrapper; any other
    // activity fails this check with IllegalStateException.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
