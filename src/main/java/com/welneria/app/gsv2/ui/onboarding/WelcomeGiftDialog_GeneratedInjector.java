/*
 * Hilt_WelcomeGiftDialog.inject casts its component to this type to inject a dialog.
 */
package com.welneria.app.gsv2.ui.onboarding;

public interface WelcomeGiftDialog_GeneratedInjector {
  void injectWelcomeGiftDialog(WelcomeGiftDialog welcomeGiftDialog);
}
