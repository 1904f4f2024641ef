/*
 * Sets a RandomPhotoFragment's two dependency fields, the network connectivity helper and the
 * onboarding provider, from javax.inject providers kept from the constructor or create().
 * injectMembers calls each provider's get() once per call and passes the result to a static setter
 * that assigns the field.
 */
package com.welneria.app.gsv2.ui.challenges.fragments;

import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomPhotoFragment_MembersInjector implements MembersInjector<RandomPhotoFragment> {
  private final Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  public RandomPhotoFragment_MembersInjector(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    this.networkConnectivityHelperProvider = networkConnectivityHelperProvider;
    this.onBoardingProvider = onBoardingProvider;
  }

  public static MembersInjector<RandomPhotoFragment> create(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    return new RandomPhotoFragment_MembersInjector(networkConnectivityHelperProvider, onBoardingProvider);
  }

  @Override
  public void injectMembers(RandomPhotoFragment instance) {
    // The connectivity helper is fetched and assigned before the onboarding provider. If the first
    // get() throws, both fields stay unchanged.
    injectNetworkConnectivityHelper(instance, networkConnectivityHelperProvider.get());
    injectOnBoardingProvider(instance, onBoardingProvider.get());
  }

  public static void injectNetworkConnectivityHelper(RandomPhotoFragment instance,
      NetworkConnectivityHelper networkConnectivityHelper) {
    instance.networkConnectivityHelper = networkConnectivityHelper;
  }

  /**
   * Plain field assignment with no check. A second call replaces the previous value.
   */
  public static void injectOnBoardingProvider(RandomPhotoFragment instance,
      OnBoardingProvider onBoardingProvider) {
    instance.onBoardingProvider = onBoardingProvider;
  }
}
