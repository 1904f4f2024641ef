/*
 * Single-method contract that a component implements to inject a JoinedChallengesFragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined;

public interface JoinedChallengesFragment_GeneratedInjector {
  void injectJoinedChallengesFragment(JoinedChallengesFragment joinedChallengesFragment);
}
