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

/**
 * Base for SignUpDialog only, since inject() casts this to SignUpDialog.
 */
public abstract class Hilt_SignUpDialog extends j.o.c.k implements b {
  /**
   * Volatile so the unlocked read in getComponentManager is safe.
   */
  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_SignUpDialog() {
    super();
  }

  public Hilt_SignUpDialog(int contentLayoutId) {
    // The layout id goes straight to the superclass without validation.
    super(contentLayoutId);
  }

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
    // inject() runs once per instance; componentContext is never cleared.
    if (componentContext == null) {
      componentContext = new f.a(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first onAttach.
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
    ((SignUpDialog_GeneratedInjector) generatedComponent()).injectSignUpDialog((SignUpDialog)(this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on every call.
    return LayoutInflater.from(new f.a(inflater, this));
  }

  public final e getComponentManager() {
    // Double-checked locking: createComponentManager runs at most once.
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
    // Only a first attach, or one to the activity that e.b yields from the stored wrapper, is
    // accepted.
    a.e(wrappedContext == null || e.b(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
