/*
 * Hook through which a generated component injects dependencies into ChallengesFragment.
 */
package com.welneria.app.gsv2.ui.challenges;

public interface ChallengesFragment_GeneratedInjector {
  void injectChallengesFragment(ChallengesFragment challengesFragment);
}
