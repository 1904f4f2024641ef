package com.welneria.app.gsv2.ui.individualboard.dialogs.popups;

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

public abstract class Hilt_LeaguesContentCardDialog extends j.o.c.k implements b {
  private ContextWrapper componentContext;

  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_LeaguesContentCardDialog() {
  }

  public Hilt_LeaguesContentCardDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Called on every attach, but the context is wrapped and inject() runs only once. After that
   * componentContext stays non-null, so a re-attach keeps the first wrapper and never injects
   * twice.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new f.a(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public e createComponentManager() {
    return new e(this);
  }

  /**
   * The volatile field lets callers skip the lock once the manager exists. The second null check
   * inside the lock stops two racing threads from each creating a manager.
   */
  public final e componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Returns null until the first onAttach has run, even if the superclass already has a context.
   */
  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public t0.b getDefaultViewModelProviderFactory() {
    t0.b factory = a.l(this);
    return factory != null ? factory : super.getDefaultViewModelProviderFactory();
  }

  public void inject() {
    ((LeaguesContentCardDialog_GeneratedInjector) generatedComponent()).injectLeaguesContentCardDialog((LeaguesContentCardDialog) this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On first attach componentContext is still null, so the condition holds. Later attaches are
    // checked against the wrapper kept from the first one.
    a.e(wrappedContext == null || e.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  /**
   * The inflater is wrapped again on every call, unlike the context, which is wrapped once.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new f.a(inflater, this));
  }
}
