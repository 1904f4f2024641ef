/*
 * Fills three dependency fields of an AnonymousDiscoverChallengesFragment from Dagger providers.
 * The constructor or create stores one provider per field. injectMembers then calls get on each
 * provider and hands the value to a static setter: network helper first, then the onboarding
 * provider, then analytics. The static setters can also be called alone to set one field.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnonymousDiscoverChallengesFragment_MembersInjector implements MembersInjector<AnonymousDiscoverChallengesFragment> {
  private final Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider;

  /**
   * Supplies OnBoardingProvider values, which are written to the instance field named
   * onBoardingTooltipViewProvider.
   */
  private final Provider<OnBoardingProvider> onBoardingTooltipViewProvider;

  private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

  public AnonymousDiscoverChallengesFragment_MembersInjector(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingTooltipViewProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    this.networkConnectivityHelperProvider = networkConnectivityHelperProvider;
    this.onBoardingTooltipViewProvider = onBoardingTooltipViewProvider;
    this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the same argument order.
   */
  public static MembersInjector<AnonymousDiscoverChallengesFragment> create(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingTooltipViewProvider,
      Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
    return new AnonymousDiscoverChallengesFragment_MembersInjector(networkConnectivityHelperProvider, onBoardingTooltipViewProvider, mixpanelAnalyticsProvider);
  }

  @Override
  public void injectMembers(AnonymousDiscoverChallengesFragment instance) {
    // Each injectMembers call asks the providers anew, so whether fragments share instances
    // depends on how those providers are bound.
    injectNetworkConnectivityHelper(instance, networkConnectivityHelperProvider.get());
    injectOnBoardingTooltipViewProvider(instance, onBoardingTooltipViewProvider.get());
    injectMixpanelAnalytics(instance, mixpanelAnalyticsProvider.get());
  }

  public static void injectNetworkConnectivityHelper(
      AnonymousDiscoverChallengesFragment instance,
      NetworkConnectivityHelper networkConnectivityHelper) {
    // Assigns the field directly, so the fragment's field must be visible from this package and
    // not final.
    instance.networkConnectivityHelper = networkConnectivityHelper;
  }

  public static void injectOnBoardingTooltipViewProvider(
      AnonymousDiscoverChallengesFragment instance,
      OnBoardingProvider onBoardingTooltipViewProvider) {
    instance.onBoardingTooltipViewProvider = onBoardingTooltipViewProvider;
  }

  public static void injectMixpanelAnalytics(AnonymousDiscoverChallengesFragment instance,
      MixpanelAnalytics mixpanelAnalytics) {
    instance.mixpanelAnalytics = mixpanelAnalytics;
  }
}
