/*
 * Base ConstraintLayout that injects dependencies into an IntroNextSeasonCustomView while it is
 * being constructed. Whichever constructor runs, it finishes with inject(), which reads the
 * component from a ViewComponentManager created on demand, casts it to
 * IntroNextSeasonCustomView_GeneratedInjector and passes this view to it. The injected flag makes
 * further inject() calls do nothing.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IntroNextSeasonCustomView extends ConstraintLayout implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_IntroNextSeasonCustomView(Context context) {
    super(context);
    inject();
  }

  public Hilt_IntroNextSeasonCustomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_IntroNextSeasonCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  public Hilt_IntroNextSeasonCustomView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // Final, so every lookup of the component goes through the single cached ViewComponentManager.
    return getViewComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getViewComponentManager();
  }

  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * Builds the manager on the first call and returns the cached one on every later call.
   */
  public final ViewComponentManager getViewComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      IntroNextSeasonCustomView_GeneratedInjector injector = (IntroNextSeasonCustomView_GeneratedInjector) generatedComponent();
      // Requires the concrete view to be an IntroNextSeasonCustomView; anything else throws
      // ClassCastException here.
      IntroNextSeasonCustomView uiComponent = (IntroNextSeasonCustomView) this;
      injector.injectIntroNextSeasonCustomView(uiComponent);
    }
  }
}
