/*
 * Assembles a UserRepository from a local and a remote user data source by handing both to
 * DataModule.provideUserRepository. The factory holds the module and a provider for each source.
 * The remote provider itself may be DataModule_ProvideUserRemoteDataSourceFactory, so one get()
 * here can set off a chain of further provider calls down to GuruServiceApi.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.challenges.datasources.UserLocalDataSource;
import com.welneria.app.gsv2.ui.challenges.datasources.UserRemoteDataSource;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideUserRepositoryFactory implements Provider<UserRepository> {
  private final DataModule module;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  private final Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

  public DataModule_ProvideUserRepositoryFactory(DataModule module,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider) {
    this.module = module;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    // Java evaluates arguments from left to right, so the local source is resolved before the
    // remote one. If the remote provider throws, the local one has already been built.
    return provideUserRepository(module, userLocalDataSourceProvider.get(), userRemoteDataSourceProvider.get());
  }

  public static DataModule_ProvideUserRepositoryFactory create(DataModule module,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<UserRemoteDataSource> userRemoteDataSourceProvider) {
    return new DataModule_ProvideUserRepositoryFactory(module, userLocalDataSourceProvider, userRemoteDataSourceProvider);
  }

  public static UserRepository provideUserRepository(DataModule instance,
      UserLocalDataSource userLocalDataSource, UserRemoteDataSource userRemoteDataSource) {
    // The repository must not be null; a null from the module becomes an immediate
    // NullPointerException instead of a later failure in whatever uses the repository.
    return Objects.requireNonNull(instance.provideUserRepository(userLocalDataSource, userRemoteDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
