package com.welneria.app.gsv2.ui.onboarding.login;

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
 * Base for LoginErrorDialog only, since inject() casts this to that type.
 */
public abstract class Hilt_LoginErrorDialog extends j.o.c.k implements b {
  /**
   * Volatile so readers outside the lock see a fully built manager.
   */
  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_LoginErrorDialog() {
    super();
  }

  public Hilt_LoginErrorDialog(int contentLayoutId) {
    // The layout id goes unchanged to the superclass; no check is made here.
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
    // Runs inject() once per instance; componentContext is never reset to null.
    if (componentContext == null) {
      componentContext = new f.a(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Null before onAttach; callers that run earlier get no context.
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
    ((LoginErrorDialog_GeneratedInjector) generatedComponent()).injectLoginErrorDialog((LoginErrorDialog)(this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a fresh wrapper around the inflater from super.
    return LayoutInflater.from(new f.a(inflater, this));
  }

  public final e getComponentManager() {
    // Double-checked locking keeps createComponentManager to a single call.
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
    // Only a first attach or a reattach to the same activity, as e.b reports it, gets past this
    // check.
    a.e(wrappedContext == null || e.b(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }
}
