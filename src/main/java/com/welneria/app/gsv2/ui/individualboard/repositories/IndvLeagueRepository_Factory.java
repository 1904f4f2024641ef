/*
 * Builds IndvLeagueRepository objects for the injector from a provider of
 * IndvLeagueRemoteDataSource. get resolves the data source and passes it to newInstance, the one
 * place the constructor is called. create only wraps the provider.
 */
package com.welneria.app.gsv2.ui.individualboard.repositories;

import com.welneria.app.gsv2.ui.individualboard.datasources.IndvLeagueRemoteDataSource;

import javax.inject.Provider;

public final class IndvLeagueRepository_Factory implements Provider {
  private final Provider<IndvLeagueRemoteDataSource> indvLeagueRemoteDataSourceProvider;

  public IndvLeagueRepository_Factory(
      Provider<IndvLeagueRemoteDataSource> indvLeagueRemoteDataSourceProvider) {
    this.indvLeagueRemoteDataSourceProvider = indvLeagueRemoteDataSourceProvider;
  }

  @Override
  public IndvLeagueRepository get() {
    // The data source is fetched from its provider on every get call, so each repository receives
    // whatever that binding yields at that moment.
    return newInstance(indvLeagueRemoteDataSourceProvider.get());
  }

  public static IndvLeagueRepository_Factory create(
      Provider<IndvLeagueRemoteDataSource> indvLeagueRemoteDataSourceProvider) {
    return new IndvLeagueRepository_Factory(indvLeagueRemoteDataSourceProvider);
  }

  public static IndvLeagueRepository newInstance(
      IndvLeagueRemoteDataSource indvLeagueRemoteDataSource) {
    return new IndvLeagueRepository(indvLeagueRemoteDataSource);
  }
}
