package com.welneria.app.gsv2.ui.onboarding.dialogs;

/**
 * Hilt_WelcomeGiftDialog.inject casts its component to this type and passes itself.
 */
public interface WelcomeGiftDialog_GeneratedInjector {
  void injectWelcomeGiftDialog(WelcomeGiftDialog welcomeGiftDialog);
}
