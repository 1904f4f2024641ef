/*
 * Sets VideosFragment's networkConnectivityHelper field from a provider, either through
 * injectMembers on an instance of this injector or directly through the static helper.
 */
package com.welneria.app.gsv2.ui.learn.videos;

import com.welneria.app.gsv2.utilities.NetworkConnectivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosFragment_MembersInjector implements MembersInjector<VideosFragment> {
  private final Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider;

  public VideosFragment_MembersInjector(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider) {
    this.networkConnectivityHelperProvider = networkConnectivityHelperProvider;
  }

  public static MembersInjector<VideosFragment> create(
      Provider<NetworkConnectivityHelper> networkConnectivityHelperProvider) {
    return new VideosFragment_MembersInjector(networkConnectivityHelperProvider);
  }

  @Override
  public void injectMembers(VideosFragment instance) {
    // Reads the provider on every call, so injecting the same fragment twice asks the provider
    // twice and overwrites the field.
    injectNetworkConnectivityHelper(instance, networkConnectivityHelperProvider.get());
  }

  public static void injectNetworkConnectivityHelper(VideosFragment instance,
      NetworkConnectivityHelper networkConnectivityHelper) {
    // Writes the field directly, so the field must not be private in VideosFragment; the argument
    // is stored as given, null included.
    instance.networkConnectivityHelper = networkConnectivityHelper;
  }
}
