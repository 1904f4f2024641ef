/*
 * Builds the UploadPhotosRemoteDataSource from two inputs: a GuruServiceApi, which the network
 * factories derive from Retrofit and OkHttpClient, and an ErrorRemoteDataSource from the utility
 * module. On every get() both are pulled from their providers and passed to
 * UtilityModule.provideUploadPhotoRemoteDataSource. The result becomes the remote half of the
 * UploadPhotosRepository.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotosRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class UtilityModule_ProvideUploadPhotoRemoteDataSourceFactory implements Provider<UploadPhotosRemoteDataSource> {
  private final UtilityModule module;

  private final Provider<GuruServiceApi> apiProvider;

  /**
   * Supplies the ErrorRemoteDataSource that is passed as the second argument.
   */
  private final Provider<ErrorRemoteDataSource> provideErrorRemoteDataSourceProvider;

  public UtilityModule_ProvideUploadPhotoRemoteDataSourceFactory(UtilityModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> provideErrorRemoteDataSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.provideErrorRemoteDataSourceProvider = provideErrorRemoteDataSourceProvider;
  }

  @Override
  public UploadPhotosRemoteDataSource get() {
    // apiProvider is read before the error source, so if both would fail, the GuruServiceApi
    // failure is the one reported.
    return provideUploadPhotoRemoteDataSource(module, apiProvider.get(), provideErrorRemoteDataSourceProvider.get());
  }

  public static UtilityModule_ProvideUploadPhotoRemoteDataSourceFactory create(UtilityModule module,
      Provider<GuruServiceApi> apiProvider,
      Provider<ErrorRemoteDataSource> provideErrorRemoteDataSourceProvider) {
    return new UtilityModule_ProvideUploadPhotoRemoteDataSourceFactory(module, apiProvider, provideErrorRemoteDataSourceProvider);
  }

  public static UploadPhotosRemoteDataSource provideUploadPhotoRemoteDataSource(UtilityModule instance,
      GuruServiceApi api, ErrorRemoteDataSource provideErrorRemoteDataSource) {
    UploadPhotosRemoteDataSource source = instance.provideUploadPhotoRemoteDataSource(api, provideErrorRemoteDataSource);
    // A null source throws NullPointerException. The two inputs are passed on without their own
    // null check here.
    Objects.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
