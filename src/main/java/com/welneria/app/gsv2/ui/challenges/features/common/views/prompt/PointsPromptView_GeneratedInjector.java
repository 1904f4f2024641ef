package com.welneria.app.gsv2.ui.challenges.features.common.views.prompt;

/**
 * Hilt_PointsPromptView.inject casts its component to this type and passes itself.
 */
public interface PointsPromptView_GeneratedInjector {
  void injectPointsPromptView(PointsPromptView pointsPromptView);
}
