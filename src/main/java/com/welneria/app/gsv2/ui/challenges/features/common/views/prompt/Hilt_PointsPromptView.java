/*
 * Gives PointsPromptView its fields from a Dagger Hilt view component. inject() casts that
 * component to the view's injector interface and passes itself in, and the injected flag keeps a
 * repeat call from injecting twice. A ViewComponentManager, built lazily, supplies that component.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views.prompt;

import android.content.Context;
import android.util.AttributeSet;
import com.welneria.app.gsv2.ui.challenges.views.prompt.PromptView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for PointsPromptView. Every constructor calls inject(), so the fields are set before the
 * PointsPromptView constructor body runs.
 */
public abstract class Hilt_PointsPromptView extends PromptView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * Has no initializer. Java would run one after the super constructor returns and so undo a value
   * set while PromptView was being built.
   */
  private boolean injected;

  public Hilt_PointsPromptView(Context context) {
    super(context);
    inject();
  }

  public Hilt_PointsPromptView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_PointsPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Lazily created on first call without a lock. The constructors reach it through inject().
   */
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PointsPromptView_GeneratedInjector) generatedComponent()).injectPointsPromptView((PointsPromptView) this);
    }
  }
}
