/*
 * Sets a RankingsFragment's network connectivity helper and onboarding provider fields from two
 * javax.inject providers held since construction. On each injectMembers call, every provider is
 * asked once with get() and its value goes straight into the matching field through a static
 * setter.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingsFragment_MembersInjector implements MembersInjector<RankingsFragment> {
  private final Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  public RankingsFragment_MembersInjector(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    this.networkConnectivityHelperProvider = networkConnectivityHelperProvider;
    this.onBoardingProvider = onBoardingProvider;
  }

  public static MembersInjector<RankingsFragment> create(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    return new RankingsFragment_MembersInjector(networkConnectivityHelperProvider, onBoardingProvider);
  }

  @Override
  public void injectMembers(RankingsFragment instance) {
    // The helper field is written first. A failure in the onboarding provider's get() leaves the
    // helper already set and the onboarding field untouched.
    injectNetworkConnectivityHelper(instance, networkConnectivityHelperProvider.get());
    injectOnBoardingProvider(instance, onBoardingProvider.get());
  }

  public static void injectNetworkConnectivityHelper(RankingsFragment instance,
      NetworkConnectivityHelper networkConnectivityHelper) {
    instance.networkConnectivityHelper = networkConnectivityHelper;
  }

  /**
   * Direct assignment with no null check. Calling it again simply overwrites the field.
   */
  public static void injectOnBoardingProvider(RankingsFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }
}
