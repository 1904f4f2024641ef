/*
 * Single method through which an UnlockChallengeDialog receives its injected fields.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface UnlockChallengeDialog_GeneratedInjector {
  void injectUnlockChallengeDialog(UnlockChallengeDialog unlockChallengeDialog);
}
