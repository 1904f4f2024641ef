/*
 * Sets IndvEventsTabFragment's guruServiceApi field. injectMembers pulls one value from the held
 * provider and passes it to the static setter, which other code can also call with a ready value.
 */
package com.welneria.app.gsv2.ui.individualboard.fragments;

import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndvEventsTabFragment_MembersInjector implements MembersInjector<IndvEventsTabFragment> {
  private final Provider<GuruServiceApi> guruServiceApiProvider;

  public IndvEventsTabFragment_MembersInjector(Provider<GuruServiceApi> guruServiceApiProvider) {
    this.guruServiceApiProvider = guruServiceApiProvider;
  }

  public static MembersInjector<IndvEventsTabFragment> create(
      Provider<GuruServiceApi> guruServiceApiProvider) {
    return new IndvEventsTabFragment_MembersInjector(guruServiceApiProvider);
  }

  @Override
  public void injectMembers(IndvEventsTabFragment instance) {
    // get() is called again on each injection, so repeated injection may assign a different
    // instance depending on the provider's scope.
    injectGuruServiceApi(instance, guruServiceApiProvider.get());
  }

  public static void injectGuruServiceApi(IndvEventsTabFragment instance,
      GuruServiceApi guruServiceApi) {
    instance.guruServiceApi = guruServiceApi;
  }
}
