/*
 * Hook a generated component implements to inject the dependencies of
 * AnonymousJoinedChallengesFragment.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

public interface AnonymousJoinedChallengesFragment_GeneratedInjector {
  void injectAnonymousJoinedChallengesFragment(
      AnonymousJoinedChallengesFragment anonymousJoinedChallengesFragment);
}
