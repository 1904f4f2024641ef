/*
 * Base ConstraintLayout that injects dependencies into an IntroLeagueLockedCustomView during
 * construction. Every constructor calls the matching superclass constructor and then inject(),
 * which fetches the component from a ViewComponentManager built on first use, casts it to
 * IntroLeagueLockedCustomView_GeneratedInjector and hands this view over. Because injected is set
 * before the injector runs, one view is injected once at most.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IntroLeagueLockedCustomView extends ConstraintLayout implements GeneratedComponentManager {
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_IntroLeagueLockedCustomView(Context context) {
    super(context);
    inject();
  }

  public Hilt_IntroLeagueLockedCustomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_IntroLeagueLockedCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  /**
   * The four-argument superclass constructor with defStyleRes is available only from API 21, which
   * the annotation records.
   */
  @TargetApi(21)
  public Hilt_IntroLeagueLockedCustomView(Context context, AttributeSet attrs, int defStyleAttr,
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

  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * Lazy creation without locking: the first caller builds the manager through
   * createComponentManager and later calls return the same object.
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
      IntroLeagueLockedCustomView_GeneratedInjector injector = (IntroLeagueLockedCustomView_GeneratedInjector) generatedComponent();
      // The cast succeeds only if the runtime object is an IntroLeagueLockedCustomView, so only
      // that subclass may extend this base.
      IntroLeagueLockedCustomView uiComponent = (IntroLeagueLockedCustomView) this;
      injector.injectIntroLeagueLockedCustomView(uiComponent);
    }
  }
}
