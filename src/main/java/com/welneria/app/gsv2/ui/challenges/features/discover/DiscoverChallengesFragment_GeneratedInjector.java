/*
 * Hook a generated component implements to inject dependencies into DiscoverChallengesFragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover;

public interface DiscoverChallengesFragment_GeneratedInjector {
  void injectDiscoverChallengesFragment(DiscoverChallengesFragment discoverChallengesFragment);
}
