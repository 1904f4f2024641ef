/*
 * Declares the one call through which the dependency component fills the fields of an
 * AnonymousDiscoverChallengesFragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous;

public interface AnonymousDiscoverChallengesFragment_GeneratedInjector {
  void injectAnonymousDiscoverChallengesFragment(
      AnonymousDiscoverChallengesFragment anonymousDiscoverChallengesFragment);
}
