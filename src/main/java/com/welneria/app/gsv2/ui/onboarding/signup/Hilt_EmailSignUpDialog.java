package com.welneria.app.gsv2.ui.onboarding.signup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import j.s.t0;

import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

import shared.core.ui.dialogs.BaseDialogFragment;

/**
 * Base for EmailSignUpDialog only; inject() casts this to that type.
 */
public abstract class Hilt_EmailSignUpDialog extends BaseDialogFragment implements b {
  /**
   * Volatile, paired with the lock below, for safe lazy creation.
   */
  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public b componentManager() {
    return getComponentManager();
  }

  public e createComponentManager() {
    return new e(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private ContextWrapper componentContext;

  // Wraps the host context once and injects the fragment on first attach.
  private void initializeComponentContext() {
    // Injection happens only on the first attach; componentContext stays set afterwards.
    if (componentContext == null) {
      componentContext = new f.a(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Null until onAttach has run once.
    return componentContext;
  }

  // Prefers the Hilt factory and falls back to the default one.
  @Override
  public t0.b getDefaultViewModelProviderFactory() {
    t0.b defaultFactory = a.l(this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((EmailSignUpDialog_GeneratedInjector) generatedComponent()).injectEmailSignUpDialog((EmailSignUpDialog)(this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper each time; the result is not kept.
    return LayoutInflater.from(new f.a(inflater, this));
  }

  public final e getComponentManager() {
    // The second null check inside the lock stops two threads from each creating a manager.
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
    // Reattaching to a different activity fails here; a first attach or the same activity passes.
    a.e(wrappedContext == null || e.b(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
