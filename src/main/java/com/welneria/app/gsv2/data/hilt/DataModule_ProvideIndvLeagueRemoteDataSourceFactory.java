/*
 * Adapts the DataModule method that builds an IndvLeagueRemoteDataSource from a GuruServiceApi and
 * an ErrorRemoteDataSource into a javax.inject Provider. get pulls one value from each stored
 * provider. The static provideIndvLeagueRemoteDataSource then hands those values and the module to
 * that method and checks the result for null.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.ui.individualboard.datasources.IndvLeagueRemoteDataSource;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideIndvLeagueRemoteDataSourceFactory implements Provider<IndvLeagueRemoteDataSource> {
    private final DataModule module;

    private final Provider<GuruServiceApi> apiProvider;

    private final Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider;

    public DataModule_ProvideIndvLeagueRemoteDataSourceFactory(DataModule module,
            Provider<GuruServiceApi> apiProvider,
            Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.errorRemoteDataSourceProvider = errorRemoteDataSourceProvider;
    }

    /**
     * Static equivalent of the constructor; the three arguments keep the same order.
     */
    public static DataModule_ProvideIndvLeagueRemoteDataSourceFactory create(DataModule module,
            Provider<GuruServiceApi> apiProvider,
            Provider<ErrorRemoteDataSource> errorRemoteDataSourceProvider) {
        return new DataModule_ProvideIndvLeagueRemoteDataSourceFactory(module, apiProvider, errorRemoteDataSourceProvider);
    }

    public static IndvLeagueRemoteDataSource provideIndvLeagueRemoteDataSource(DataModule instance,
            GuruServiceApi api, ErrorRemoteDataSource errorRemoteDataSource) {
        // A null from the module method ends in a NullPointerException carrying this message,
        // rather than a null data source reaching dependents.
        return Objects.requireNonNull(instance.provideIndvLeagueRemoteDataSource(api, errorRemoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IndvLeagueRemoteDataSource get() {
        // Both dependencies are resolved on each call, the api first and then the error data
        // source, and neither is needed when this factory is constructed.
        return provideIndvLeagueRemoteDataSource(module, apiProvider.get(), errorRemoteDataSourceProvider.get());
    }
}
