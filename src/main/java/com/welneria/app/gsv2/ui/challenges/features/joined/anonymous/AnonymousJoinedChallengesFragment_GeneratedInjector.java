/*
 * Declares the single method through which the component injects
 * AnonymousJoinedChallengesFragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous;

public interface AnonymousJoinedChallengesFragment_GeneratedInjector {
  void injectAnonymousJoinedChallengesFragment(
      AnonymousJoinedChallengesFragment anonymousJoinedChallengesFragment);
}
