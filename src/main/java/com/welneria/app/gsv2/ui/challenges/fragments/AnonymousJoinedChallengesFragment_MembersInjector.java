/*
 * Sets the single onBoardingProvider field of an AnonymousJoinedChallengesFragment from a Dagger
 * provider. injectMembers calls get and passes the result to the static setter, which can also be
 * used on its own.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnonymousJoinedChallengesFragment_MembersInjector implements MembersInjector<AnonymousJoinedChallengesFragment> {
  private final Provider<OnBoardingProvider> onBoardingProvider;

  public AnonymousJoinedChallengesFragment_MembersInjector(
      Provider<OnBoardingProvider> onBoardingProvider) {
    this.onBoardingProvider = onBoardingProvider;
  }

  public static MembersInjector<AnonymousJoinedChallengesFragment> create(
      Provider<OnBoardingProvider> onBoardingProvider) {
    return new AnonymousJoinedChallengesFragment_MembersInjector(onBoardingProvider);
  }

  @Override
  public void injectMembers(AnonymousJoinedChallengesFragment instance) {
    // get is called on every injection, so each fragment receives whatever the provider's binding
    // yields at that moment.
    injectOnBoardingProvider(instance, onBoardingProvider.get());
  }

  public static void injectOnBoardingProvider(AnonymousJoinedChallengesFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }
}
