package com.welneria.app.gsv2.ui.challenges.features.common.views.prompt;

/**
 * Hilt_LoginAwardPromptView.inject casts its component to this type and passes itself.
 */
public interface LoginAwardPromptView_GeneratedInjector {
  void injectLoginAwardPromptView(LoginAwardPromptView loginAwardPromptView);
}
