/*
 * Single method through which a VotingJoinedDialog receives its injected fields.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface VotingJoinedDialog_GeneratedInjector {
  void injectVotingJoinedDialog(VotingJoinedDialog votingJoinedDialog);
}
