/*
 * Injects the network connectivity helper, info bottom sheet provider and onboarding provider
 * fields of the DiscoverChallengesFragment in this package. Providers are stored at construction.
 * Each injectMembers call draws one value per provider, in that order, and writes it through a
 * static setter that callers can also invoke for a single field.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import com.welneria.app.gsv2.ui.common.dialogs.InfoBottomSheetProvider;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverChallengesFragment_MembersInjector implements MembersInjector<DiscoverChallengesFragment> {
  private final Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider;

  private final Provider<InfoBottomSheetProvider> infoBottomSheetProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  public DiscoverChallengesFragment_MembersInjector(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    this.networkConnectivityHelperProvider = networkConnectivityHelperProvider;
    this.infoBottomSheetProvider = infoBottomSheetProvider;
    this.onBoardingProvider = onBoardingProvider;
  }

  /**
   * Factory that only forwards to the constructor, keeping the parameter order.
   */
  public static MembersInjector<DiscoverChallengesFragment> create(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<InfoBottomSheetProvider> infoBottomSheetProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    return new DiscoverChallengesFragment_MembersInjector(networkConnectivityHelperProvider, infoBottomSheetProvider, onBoardingProvider);
  }

  @Override
  public void injectMembers(DiscoverChallengesFragment instance) {
    // Example: injecting two fragments calls each provider's get twice. A scoped binding would
    // hand both fragments the same helper, while an unscoped one would give two separate helpers.
    injectNetworkConnectivityHelper(instance, networkConnectivityHelperProvider.get());
    injectInfoBottomSheetProvider(instance, infoBottomSheetProvider.get());
    injectOnBoardingProvider(instance, onBoardingProvider.get());
  }

  public static void injectNetworkConnectivityHelper(DiscoverChallengesFragment instance,
      NetworkConnectivityHelper networkConnectivityHelper) {
    instance.networkConnectivityHelper = networkConnectivityHelper;
  }

  public static void injectInfoBottomSheetProvider(DiscoverChallengesFragment instance,
      InfoBottomSheetProvider infoBottomSheetProvider) {
    // Overwrites whatever the field held, including with a null argument.
    instance.infoBottomSheetProvider = infoBottomSheetProvider;
  }

  public static void injectOnBoardingProvider(DiscoverChallengesFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }
}
