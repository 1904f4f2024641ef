/*
 * Fills four fields of an AnonymousDiscoverChallengesFragment from Dagger providers held since
 * construction. A caller builds the injector through create() and then calls injectMembers() once
 * per fragment. injectMembers() calls get() on each provider and passes the value to a static
 * setter, in a fixed order. The static setters can also be called on their own, for example to put
 * test doubles into a fragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.discover.anonymous;

import app.analytics2.MixpanelTracker;

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Two of the four providers have the same type, OnBoardingProvider, so they can only be told apart
 * by their position in the constructor and create(); swapping those two arguments still compiles
 * but fills the wrong fields.
 */
public final class AnonymousDiscoverChallengesFragment_MembersInjector implements MembersInjector<AnonymousDiscoverChallengesFragment> {
  private final Provider<OnBoardingProvider> onBoardingProvider;

  private final Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider;

  private final Provider<OnBoardingProvider> onBoardingTooltipViewProvider;

  private final Provider<MixpanelTracker> mixpanelAnalyticsProvider;

  public AnonymousDiscoverChallengesFragment_MembersInjector(
      Provider<OnBoardingProvider> onBoardingProvider,
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingTooltipViewProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    this.onBoardingProvider = onBoardingProvider;
    this.networkConnectivityHelperProvider = networkConnectivityHelperProvider;
    this.onBoardingTooltipViewProvider = onBoardingTooltipViewProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  public static MembersInjector<AnonymousDiscoverChallengesFragment> create(
      Provider<OnBoardingProvider> onBoardingProvider,
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingTooltipViewProvider,
      Provider<MixpanelTracker> mixpanelAnalyticsProvider) {
    return new AnonymousDiscoverChallengesFragment_MembersInjector(onBoardingProvider, networkConnectivityHelperProvider, onBoardingTooltipViewProvider, mixpanelAnalyticsProvider);
  }

  @Override
  public void injectMembers(AnonymousDiscoverChallengesFragment instance) {
    // Each get() runs on every call, so injecting the same fragment again replaces all four fields
    // with whatever the providers return at that moment.
    injectOnBoardingProvider(instance, onBoardingProvider.get());
    injectNetworkConnectivityHelper(instance, networkConnectivityHelperProvider.get());
    injectOnBoardingTooltipViewProvider(instance, onBoardingTooltipViewProvider.get());
    injectMixpanelAnalytics(instance, mixpanelAnalyticsProvider.get());
  }

  /**
   * The setters assign fields of the fragment directly, so those fields cannot be private; the
   * setters rely on sharing the fragment's package.
   */
  public static void injectMixpanelAnalytics(AnonymousDiscoverChallengesFragment instance,
      MixpanelTracker mixpanelAnalytics) {
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }

  public static void injectNetworkConnectivityHelper(AnonymousDiscoverChallengesFragment instance,
      NetworkConnectivityHelper networkConnectivityHelper) {
    instance.networkConnectivityHelper = networkConnectivityHelper;
  }

  public static void injectOnBoardingProvider(AnonymousDiscoverChallengesFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }

  public static void injectOnBoardingTooltipViewProvider(
      AnonymousDiscoverChallengesFragment instance,
      OnBoardingProvider onBoardingTooltipViewProvider) {
    instance.onBoardingTooltipViewProvider = onBoardingTooltipViewProvider;
  }
}
