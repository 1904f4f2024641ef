package com.welneria.app.gsv2.ui.challenges.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import j.s.t0;

import n.core.app.ui.base.BaseFragment;
import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

/**
 * Base for FirstJoinChallengeFragment. The first onAttach builds the wrapped context and injects
 * members, once per instance.
 */
public abstract class Hilt_FirstJoinChallengeFragment extends BaseFragment implements b {
  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Injects this fragment's members through the generated component.
   */
  public void inject() {
    ((FirstJoinChallengeFragment_GeneratedInjector) generatedComponent()).injectFirstJoinChallengeFragment((FirstJoinChallengeFragment) this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    // The condition is false only when a context is already held and its e.b result is a different
    // activity. componentContext is never cleared, so a later attach elsewhere would keep the old
    // wrapper.
    a.e(
        wrapper == null || e.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(new f.a(inflater, /* Fragment */ this));
  }

  @Override
  public Context getContext() {
    // Null until the first onAttach, since componentContext is assigned only there.
    return componentContext;
  }

  @Override
  public t0.b getDefaultViewModelProviderFactory() {
    // A non-null result from a.l(this) takes precedence; the superclass factory is only the
    // fallback.
    t0.b factory = a.l(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because getContext() here returns componentContext, which is still
      // null at this point. The null check keeps inject() to a single run although both onAttach
      // overloads reach it.
      componentContext = new f.a(super.getContext(), this);
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Returns the component manager. */
  public b componentManager() {
    return getComponentManager();
  }

  /**
   * Creates the component manager for this fragment.
   */
  public e createComponentManager() {
    return new e(this);
  }

  /** Lazily creates the component manager once, guarded by double-checked locking. */
  public final e getComponentManager() {
    // The field is volatile, so a thread that skips the lock still sees a fully built instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
