package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Hilt_VotingJoinedDialog.inject casts its component to this type and passes itself.
 */
public interface VotingJoinedDialog_GeneratedInjector {
  void injectVotingJoinedDialog(VotingJoinedDialog votingJoinedDialog);
}
