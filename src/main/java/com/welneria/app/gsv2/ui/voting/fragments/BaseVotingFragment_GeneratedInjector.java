package com.welneria.app.gsv2.ui.voting.fragments;

/**
 * Hilt_BaseVotingFragment.inject casts its component to this type and passes itself.
 */
public interface BaseVotingFragment_GeneratedInjector {
  void injectBaseVotingFragment(BaseVotingFragment baseVotingFragment);
}
