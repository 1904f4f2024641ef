/*
 * Supplies a ShareRemoteDataSource by resolving a GuruServiceApi and an ErrorRemoteDataSource from
 * their providers and handing both to the DataModule. The constructor only stores references.
 * Every get() call redoes both lookups and the module call, and the static
 * provideShareRemoteDataSource ensures the result is non-null.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ShareRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideShareRemoteDataSourceFactory implements Provider<ShareRemoteDataSource> {
  private final DataModule module;

  private final Provider<GuruServiceApi> apiProvider;

  private final Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider;

  public DataModule_ProvideShareRemoteDataSourceFactory(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.errorRemoteDataSourceProvider = errorRemoteDataSourceProvider;
  }

  @Override
  public ShareRemoteDataSource get() {
    // Left-to-right evaluation queries the API provider first, so a failure there means the error
    // source provider is never asked.
    return provideShareRemoteDataSource(module, apiProvider.get(), errorRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideShareRemoteDataSourceFactory create(DataModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    return new DataModule_ProvideShareRemoteDataSourceFactory(module, apiProvider, errorRemoteDataSourceProvider);
  }

  public static ShareRemoteDataSource provideShareRemoteDataSource(DataModule instance,
      GuruServiceApi api, ErrorRemoteDataSource errorRemoteDataSource) {
    // requireNonNull throws a NullPointerException with this message if the module returns null.
    return Objects.requireNonNull(instance.provideShareRemoteDataSource(api, errorRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
