/*
 * Injects HeaderView's dependencies from its constructors instead of waiting for attach. Each of
 * the three constructors finishes the superclass call and then runs inject(). inject() gets the
 * component from a lazily built ViewComponentManager and passes the view to its injector. The
 * injected flag makes any later inject() call do nothing.
 */
package com.welneria.app.gsv2.ui.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for HeaderView. Every constructor calls inject(), so the fields are set before the
 * HeaderView constructor body runs.
 */
public abstract class Hilt_HeaderView extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_HeaderView(Context context) {
    super(context);
    inject();
  }

  public Hilt_HeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      // Built with no lock, unlike the fragment bases. The constructors' inject() call reaches
      // this first, on the thread that creates the view.
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((HeaderView_GeneratedInjector) generatedComponent()).injectHeaderView((HeaderView) this);
    }
  }
}
