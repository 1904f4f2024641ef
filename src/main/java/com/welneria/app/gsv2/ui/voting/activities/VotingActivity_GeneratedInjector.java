package com.welneria.app.gsv2.ui.voting.activities;

/**
 * Hilt_VotingActivity.inject casts its component to this type and passes itself.
 */
public interface VotingActivity_GeneratedInjector {
  void injectVotingActivity(VotingActivity votingActivity);
}
