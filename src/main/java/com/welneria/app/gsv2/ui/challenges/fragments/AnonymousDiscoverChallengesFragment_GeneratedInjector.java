/*
 * Hook a generated component implements to inject the dependencies of
 * AnonymousDiscoverChallengesFragment.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

public interface AnonymousDiscoverChallengesFragment_GeneratedInjector {
  void injectAnonymousDiscoverChallengesFragment(AnonymousDiscoverChallengesFragment anonymousDiscoverChallengesFragment);
}
