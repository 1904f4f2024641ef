package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Hilt_FirstChallengeEndedDialog.inject casts its component to this type and passes itself.
 */
public interface FirstChallengeEndedDialog_GeneratedInjector {
  void injectFirstChallengeEndedDialog(FirstChallengeEndedDialog firstChallengeEndedDialog);
}
