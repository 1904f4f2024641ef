package com.welneria.app.gsv2.ui.challenges.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import j.s.t0;

import n.o.a;

import o.a.a.b.c.e;
import o.a.a.b.c.f;
import o.a.b.b;

/**
 * Base for JoinedChallengesFragment. It wraps the context and injects members on the first attach
 * only.
 */
public abstract class Hilt_JoinedChallengesFragment extends Fragment implements b {
  private ContextWrapper componentContext;

  private volatile e componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_JoinedChallengesFragment() {
    super();
  }

  /**
   * Passes the layout id through to Fragment.
   */
  public Hilt_JoinedChallengesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Injects this fragment's members through the generated component.
   */
  public void inject() {
    ((JoinedChallengesFragment_GeneratedInjector) generatedComponent()).injectJoinedChallengesFragment((JoinedChallengesFragment) this);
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
    // False only if a wrapper is already held and its e.b result is not this activity.
    // componentContext is never reset, so attaching to another activity would otherwise reuse a
    // stale wrapper.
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
    // Returns null before the first onAttach.
    return componentContext;
  }

  @Override
  public t0.b getDefaultViewModelProviderFactory() {
    // The a.l(this) result wins when non-null; otherwise the superclass factory is returned.
    t0.b factory = a.l(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is needed here, because this class's getContext() returns
      // componentContext, which is still null. The surrounding check makes inject() run once even
      // though both onAttach overloads call this.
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
    // The volatile read lets callers skip the lock once the manager exists.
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
