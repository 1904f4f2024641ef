/*
 * Base ConstraintLayout that injects dependencies into a CurrentLeagueCustomView as soon as it is
 * constructed. Each constructor runs the matching superclass constructor and then inject(), which
 * asks the lazily created ViewComponentManager for its component, casts it to
 * CurrentLeagueCustomView_GeneratedInjector and passes this view in. The injected flag limits that
 * to one call per instance.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CurrentLeagueCustomView extends ConstraintLayout implements GeneratedComponentManager {
  /**
   * Created on first use by getViewComponentManager and reused afterwards.
   */
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_CurrentLeagueCustomView(Context context) {
    super(context);
    inject();
  }

  public Hilt_CurrentLeagueCustomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_CurrentLeagueCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  public Hilt_CurrentLeagueCustomView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getViewComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getViewComponentManager();
  }

  /**
   * Overridable factory; getViewComponentManager calls it only while componentManager is still
   * null.
   */
  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  public final ViewComponentManager getViewComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      CurrentLeagueCustomView_GeneratedInjector injector = (CurrentLeagueCustomView_GeneratedInjector) generatedComponent();
      // Holds only when the concrete instance is a CurrentLeagueCustomView; any other subclass
      // fails this cast with ClassCastException.
      CurrentLeagueCustomView uiComponent = (CurrentLeagueCustomView) this;
      injector.injectCurrentLeagueCustomView(uiComponent);
    }
  }
}
