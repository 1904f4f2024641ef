/*
 * Builds UploadPhotosRemoteDataSource objects from two providers, one for GuruServiceApi and one
 * for ErrorRemoteDataSource. create() only stores the providers. get() resolves both and hands
 * them to newInstance in constructor order.
 */
package com.welneria.app.gsv2.ui.upload.datasources;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;

import javax.inject.Provider;

public final class UploadPhotosRemoteDataSource_Factory implements Provider {
  private final Provider<GuruServiceApi> apiProvider;

  private final Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider;

  public UploadPhotosRemoteDataSource_Factory(Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    this.apiProvider = apiProvider;
    this.errorRemoteDataSourceProvider = errorRemoteDataSourceProvider;
  }

  @Override
  public UploadPhotosRemoteDataSource get() {
    // The api provider is resolved before the error source. Each call constructs a new data
    // source, though the objects passed in are shared if their providers are scoped.
    return newInstance(apiProvider.get(), errorRemoteDataSourceProvider.get());
  }

  public static UploadPhotosRemoteDataSource_Factory create(
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
    return new UploadPhotosRemoteDataSource_Factory(apiProvider, errorRemoteDataSourceProvider);
  }

  public static UploadPhotosRemoteDataSource newInstance(GuruServiceApi api,
      ErrorRemoteDataSource errorRemoteDataSource) {
    return new UploadPhotosRemoteDataSource(api, errorRemoteDataSource);
  }
}
