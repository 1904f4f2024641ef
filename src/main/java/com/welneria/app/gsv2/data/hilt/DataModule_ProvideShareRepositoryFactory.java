/*
 * Produces a ShareRepository from a ShareRemoteDataSource. get() resolves the data source from its
 * provider, then the static provideShareRepository passes it to the DataModule and rejects a null
 * result.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.challenges.domain.datasources.ShareRemoteDataSource;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ShareRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideShareRepositoryFactory implements Provider<ShareRepository> {
  private final DataModule module;

  /**
   * Asked once per get() call. The data source's lifetime is set by whatever backs this provider,
   * not by this factory.
   */
  private final Provider<ShareRemoteDataSource> shareRemoteDataSourceProvider;

  public DataModule_ProvideShareRepositoryFactory(DataModule module,
      Provider<ShareRemoteDataSource> shareRemoteDataSourceProvider) {
    this.module = module;
    this.shareRemoteDataSourceProvider = shareRemoteDataSourceProvider;
  }

  @Override
  public ShareRepository get() {
    return provideShareRepository(module, shareRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideShareRepositoryFactory create(DataModule module,
      Provider<ShareRemoteDataSource> shareRemoteDataSourceProvider) {
    return new DataModule_ProvideShareRepositoryFactory(module, shareRemoteDataSourceProvider);
  }

  public static ShareRepository provideShareRepository(DataModule instance,
      ShareRemoteDataSource shareRemoteDataSource) {
    // The value is non-null on return, because a null from the module throws a
    // NullPointerException with this message.
    return Objects.requireNonNull(instance.provideShareRepository(shareRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
