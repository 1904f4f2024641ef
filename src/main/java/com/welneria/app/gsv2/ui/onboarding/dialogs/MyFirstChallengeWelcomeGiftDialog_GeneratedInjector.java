package com.welneria.app.gsv2.ui.onboarding.dialogs;

/**
 * Hilt_MyFirstChallengeWelcomeGiftDialog.inject casts its component to this type and passes itself.
 */
public interface MyFirstChallengeWelcomeGiftDialog_GeneratedInjector {
  void injectMyFirstChallengeWelcomeGiftDialog(MyFirstChallengeWelcomeGiftDialog myFirstChallengeWelcomeGiftDialog);
}
