package com.welneria.app.gsv2.ui.challenges.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import j.s.t0;

import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

/**
 * inject casts this to DiscoverChallengeFilterDialog, so this base only works with that subclass;
 * any other throws ClassCastException.
 */
public abstract class Hilt_DiscoverChallengeFilterDialog extends BottomSheetDialogFragment implements b {
  private ContextWrapper componentContext;

  /**
   * Volatile, so a thread passing the unlocked null check in componentManagerInternal sees the
   * manager fully built.
   */
  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new f.a(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public b componentManager() {
    return componentManagerInternal();
  }

  public e createComponentManager() {
    return new e(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean attachedToSameActivity = true;
    ContextWrapper contextWrapper = componentContext;
    // A first attach leaves the flag true; only a later attach, where e.b of the stored wrapper
    // differs from the activity, sets it false.
    if (contextWrapper != null && e.b(contextWrapper) != activity) {
      attachedToSameActivity = false;
    }
    a.e(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  /**
   * Same one-time setup as the Activity overload, but without the same-activity check.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new f.a(inflater, this));
  }

  @Override
  public Context getContext() {
    // Null until onAttach; callers get the wrapper, not the base context.
    return componentContext;
  }

  @Override
  public t0.b getDefaultViewModelProviderFactory() {
    // Prefer the Hilt factory; fall back to the fragment's default one.
    t0.b factory = a.l(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  // Lazily creates the component manager with double-checked locking.
  public final e componentManagerInternal() {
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
    ((DiscoverChallengeFilterDialog_GeneratedInjector) generatedComponent()).injectDiscoverChallengeFilterDialog((DiscoverChallengeFilterDialog) this);
  }
}
