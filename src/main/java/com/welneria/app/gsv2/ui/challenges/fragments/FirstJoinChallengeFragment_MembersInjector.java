/*
 * Sets the network connectivity helper and onboarding provider fields of a
 * FirstJoinChallengeFragment in this package. injectMembers gets a value from each stored
 * provider, network helper first, and passes it to a static setter that can also be used on its
 * own.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstJoinChallengeFragment_MembersInjector implements MembersInjector<FirstJoinChallengeFragment> {
  private final Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  /**
   * Keeps the providers rather than values, so no dependency is requested from them until
   * injectMembers runs.
   */
  public FirstJoinChallengeFragment_MembersInjector(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    this.networkConnectivityHelperProvider = networkConnectivityHelperProvider;
    this.onBoardingProvider = onBoardingProvider;
  }

  public static MembersInjector<FirstJoinChallengeFragment> create(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    return new FirstJoinChallengeFragment_MembersInjector(networkConnectivityHelperProvider, onBoardingProvider);
  }

  @Override
  public void injectMembers(FirstJoinChallengeFragment instance) {
    injectNetworkConnectivityHelper(instance, networkConnectivityHelperProvider.get());
    // Reached only if the network helper provider's get returned without throwing.
    injectOnBoardingProvider(instance, onBoardingProvider.get());
  }

  public static void injectNetworkConnectivityHelper(FirstJoinChallengeFragment instance,
      NetworkConnectivityHelper networkConnectivityHelper) {
    // Direct field write; the field must be non-private and non-final for this to compile.
    instance.networkConnectivityHelper = networkConnectivityHelper;
  }

  public static void injectOnBoardingProvider(FirstJoinChallengeFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }
}
