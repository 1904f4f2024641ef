/*
 * Wraps DataModule's provideIndvLeagueRepository as a javax.inject Provider of
 * IndvLeagueRepository. get resolves the remote data source from its stored provider and passes
 * it, with the module, to the static helper. That helper calls the module method and refuses a
 * null result.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.individualboard.datasources.IndvLeagueRemoteDataSource;
import com.welneria.app.gsv2.ui.individualboard.repositories.IndvLeagueRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideIndvLeagueRepositoryFactory implements Provider<IndvLeagueRepository> {
    private final DataModule module;

    private final Provider<IndvLeagueRemoteDataSource> indvLeagueRemoteDataSourceProvider;

    public DataModule_ProvideIndvLeagueRepositoryFactory(DataModule module,
            Provider<IndvLeagueRemoteDataSource> indvLeagueRemoteDataSourceProvider) {
        this.module = module;
        this.indvLeagueRemoteDataSourceProvider = indvLeagueRemoteDataSourceProvider;
    }

    /**
     * Static counterpart of the constructor, taking the module and the remote data source
     * provider.
     */
    public static DataModule_ProvideIndvLeagueRepositoryFactory create(DataModule module,
            Provider<IndvLeagueRemoteDataSource> indvLeagueRemoteDataSourceProvider) {
        return new DataModule_ProvideIndvLeagueRepositoryFactory(module, indvLeagueRemoteDataSourceProvider);
    }

    public static IndvLeagueRepository provideIndvLeagueRepository(DataModule instance,
            IndvLeagueRemoteDataSource remote) {
        // If the module returns null, requireNonNull throws a NullPointerException with this
        // message.
        return Objects.requireNonNull(instance.provideIndvLeagueRepository(remote), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IndvLeagueRepository get() {
        // The remote data source is fetched only when get runs, not when this factory is built,
        // and it is fetched again on each call.
        return provideIndvLeagueRepository(module, indvLeagueRemoteDataSourceProvider.get());
    }
}
