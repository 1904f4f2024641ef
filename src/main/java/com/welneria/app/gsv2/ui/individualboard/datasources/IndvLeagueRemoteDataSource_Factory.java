/*
 * Supplies IndvLeagueRemoteDataSource instances as a javax.inject Provider. Each get() call reads
 * one GuruServiceApi and one ErrorRemoteDataSource from the held providers and passes them to the
 * data source's constructor, so every call yields a new object.
 */
package com.welneria.app.gsv2.ui.individualboard.datasources;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;

import javax.inject.Provider;

public final class IndvLeagueRemoteDataSource_Factory implements Provider<IndvLeagueRemoteDataSource> {
  private final Provider<GuruServiceApi> apiProvider;

  private final Provider<ErrorRemoteDataSource> errorProvider;

  public IndvLeagueRemoteDataSource_Factory(Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorProvider) {
    this.apiProvider = apiProvider;
    this.errorProvider = errorProvider;
  }

  @Override
  public IndvLeagueRemoteDataSource get() {
    // Both providers are read again on every call rather than cached, so the scoping of the
    // supplied providers decides whether dependencies are shared.
    return newInstance(apiProvider.get(), errorProvider.get());
  }

  public static IndvLeagueRemoteDataSource_Factory create(Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorProvider) {
    return new IndvLeagueRemoteDataSource_Factory(apiProvider, errorProvider);
  }

  public static IndvLeagueRemoteDataSource newInstance(GuruServiceApi api,
      ErrorRemoteDataSource errorRemoteDataSource) {
    return new IndvLeagueRemoteDataSource(api, errorRemoteDataSource);
  }
}
