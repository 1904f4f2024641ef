package com.welneria.app.gsv2.ui.achievements.challenges;

/**
 * Hilt_ChallengesAchievFragment.inject casts its component to this type and passes itself.
 */
public interface ChallengesAchievFragment_GeneratedInjector {
  void injectChallengesAchievFragment(ChallengesAchievFragment challengesAchievFragment);
}
