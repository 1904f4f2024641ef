package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Hilt_PracticeVotingDialog.inject casts its component to this type and passes itself.
 */
public interface PracticeVotingDialog_GeneratedInjector {
  void injectPracticeVotingDialog(PracticeVotingDialog practiceVotingDialog);
}
