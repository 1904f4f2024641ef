package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Hilt_UnlockChallengeDialog.inject casts its component to this type and passes itself.
 */
public interface UnlockChallengeDialog_GeneratedInjector {
  void injectUnlockChallengeDialog(UnlockChallengeDialog unlockChallengeDialog);
}
