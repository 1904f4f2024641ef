/*
 * Hilt base for the top-photo fragment. It wraps the host context once and injects a
 * TopPhotoFragment on attach. The component comes from the superclass's generatedComponent. The
 * inflater is cloned onto a wrapper of the same kind. A retained instance cannot be re-attached to
 * a different activity.
 */
package app.challenges.top.listeners;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.welneria.app.mvp.challenges.top.BaseTopFragment;
import com.welneria.app.mvp.challenges.top.TopPhotoFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltTopFragment extends BaseTopFragment {
  public ContextWrapper componentContext;
  public boolean disableGetContextFix;

  // Records of whether this fragment is injected.
  public boolean injected = false;

  @Override
  public Context getContext() {
    // Before attach this returns null unless disableGetContextFix is set. After attach it returns
    // the shared wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Built once from the base context. Later calls keep this first wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = false;
    }
  }

  @Override
  public void inject() {
    // Guards against double injection, because both onAttach overloads reach this method.
    if (!injected) {
      injected = true;
      ((TopPhotoInjector) generatedComponent()).inject((TopPhotoFragment) this);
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
    // Child views inflate against a context wrapped for this fragment's component, not the raw
    // host.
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
    // The wrapper is created before injection, matching the order in the other overload.
    initializeComponentContext();
    inject();
  }
}
