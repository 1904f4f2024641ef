/*
 * Assembles a ChallengesRepository from four collaborators: the remote and local challenge data
 * sources, the user local data source and a coroutine dispatcher provider. Each collaborator comes
 * from its own Provider, which is resolved only inside get(). The four are then handed in fixed
 * order to the static provideChallengesRepository, which calls the DataModule and rejects a null
 * result. Because the collaborators are provider-backed, whatever work resolving them takes
 * happens when get() is called, not when this factory is constructed.
 */
package com.welneria.app.gsv2.data.hilt;

import app.data.local.UserLocalDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesLocalDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesRemoteDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideChallengesRepositoryFactory implements Provider<ChallengesRepository> {
  private final DataModule module;

  private final Provider<ChallengesRemoteDataSource> challengesRemoteDataSourceProvider;

  private final Provider<ChallengesLocalDataSource> challengesLocalDataSourceProvider;

  private final Provider<UserLocalDataSource> userLocalDataSourceProvider;

  /**
   * Despite its name, this field holds a Provider of the CoroutinesDispatcherProvider rather than
   * the dispatcher provider itself; get() unwraps it once per call.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  public DataModule_ProvideChallengesRepositoryFactory(DataModule module,
      Provider<ChallengesRemoteDataSource> challengesRemoteDataSourceProvider,
      Provider<ChallengesLocalDataSource> challengesLocalDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    this.module = module;
    this.challengesRemoteDataSourceProvider = challengesRemoteDataSourceProvider;
    this.challengesLocalDataSourceProvider = challengesLocalDataSourceProvider;
    this.userLocalDataSourceProvider = userLocalDataSourceProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
  }

  @Override
  public ChallengesRepository get() {
    // The four provider lookups run left to right before the module method starts. If any lookup
    // throws, the module is never called and no repository is produced.
    return provideChallengesRepository(module, challengesRemoteDataSourceProvider.get(), challengesLocalDataSourceProvider.get(), userLocalDataSourceProvider.get(), coroutinesDispatcherProvider.get());
  }

  public static DataModule_ProvideChallengesRepositoryFactory create(DataModule module,
      Provider<ChallengesRemoteDataSource> challengesRemoteDataSourceProvider,
      Provider<ChallengesLocalDataSource> challengesLocalDataSourceProvider,
      Provider<UserLocalDataSource> userLocalDataSourceProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider) {
    return new DataModule_ProvideChallengesRepositoryFactory(module, challengesRemoteDataSourceProvider, challengesLocalDataSourceProvider, userLocalDataSourceProvider, coroutinesDispatcherProvider);
  }

  public static ChallengesRepository provideChallengesRepository(DataModule instance,
      ChallengesRemoteDataSource challengesRemoteDataSource,
      ChallengesLocalDataSource challengesLocalDataSource,
      UserLocalDataSource userLocalDataSource,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
    // The argument order must match the DataModule method's parameter list. The remote and local
    // sources have different types, so swapping them would fail to compile rather than mix them
    // up.
    return Objects.requireNonNull(instance.provideChallengesRepository(challengesRemoteDataSource, challengesLocalDataSource, userLocalDataSource, coroutinesDispatcherProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
