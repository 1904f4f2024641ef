/*
 * Fills the two injected fields of AnonymousJoinedChallengesFragment from providers. create() and
 * the constructor only store the providers; injectMembers() resolves each one and writes the value
 * through the static setters. The setters assign the fragment's fields directly from this class,
 * so those fields must stay visible to this package.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined.anonymous;

import app.analytics2.MixpanelTracker;

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnonymousJoinedChallengesFragment_MembersInjector implements MembersInjector<AnonymousJoinedChallengesFragment> {
  private final Provider<OnBoardingProvider> onBoardingProvider;

  private final Provider<MixpanelTracker> mixpanelAnalyticsProvider;

  public AnonymousJoinedChallengesFragment_MembersInjector(
      Provider<OnBoardingProvider> onBoardingProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    this.onBoardingProvider = onBoardingProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  public static MembersInjector<AnonymousJoinedChallengesFragment> create(
      Provider<OnBoardingProvider> onBoardingProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    return new AnonymousJoinedChallengesFragment_MembersInjector(onBoardingProvider, mixpanelAnalyticsProvider);
  }

  /**
   * Both providers are asked anew on every call: onboarding first, then the tracker. The fragment
   * gets whatever each get() returns at that moment.
   */
  @Override
  public void injectMembers(AnonymousJoinedChallengesFragment instance) {
    injectOnBoardingProvider(instance, onBoardingProvider.get());
    injectMixpanelAnalytics(instance, mixpanelAnalyticsProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector.
   */
  public static void injectOnBoardingProvider(AnonymousJoinedChallengesFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }

  public static void injectMixpanelAnalytics(AnonymousJoinedChallengesFragment instance,
      MixpanelTracker mixpanelAnalytics) {
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }
}
