/*
 * Assembles the UploadPhotosRepository from a local and a remote upload data source, each drawn
 * from its provider and passed to UtilityModule.provideUploadPhotoRepository. It is the top of the
 * upload chain: the local source comes from DevicePhotoManager, and the remote one comes from
 * GuruServiceApi and ErrorRemoteDataSource. Each get() resolves that whole chain again through the
 * providers, so one repository shares its sources with another only if those providers are scoped.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotoLocalDataSource;
import com.welneria.app.gsv2.ui.upload.datasources.UploadPhotosRemoteDataSource;
import com.welneria.app.gsv2.ui.upload.repositories.UploadPhotosRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class UtilityModule_ProvideUploadPhotoRepositoryFactory implements Provider<UploadPhotosRepository> {
  private final UtilityModule module;

  private final Provider<UploadPhotoLocalDataSource> localDataSourceProvider;

  private final Provider<UploadPhotosRemoteDataSource> remoteDataSourceProvider;

  public UtilityModule_ProvideUploadPhotoRepositoryFactory(UtilityModule module,
      Provider<UploadPhotoLocalDataSource> localDataSourceProvider,
      Provider<UploadPhotosRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UploadPhotosRepository get() {
    // The local source is fetched first, then the remote one, and the module receives them in that
    // order as its two arguments.
    return provideUploadPhotoRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static UtilityModule_ProvideUploadPhotoRepositoryFactory create(UtilityModule module,
      Provider<UploadPhotoLocalDataSource> localDataSourceProvider,
      Provider<UploadPhotosRemoteDataSource> remoteDataSourceProvider) {
    return new UtilityModule_ProvideUploadPhotoRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider);
  }

  public static UploadPhotosRepository provideUploadPhotoRepository(UtilityModule instance,
      UploadPhotoLocalDataSource localDataSource,
      UploadPhotosRemoteDataSource remoteDataSource) {
    UploadPhotosRepository repository = instance.provideUploadPhotoRepository(localDataSource, remoteDataSource);
    // A null repository throws NullPointerException with the fixed message.
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
