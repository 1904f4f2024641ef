/*
 * Wraps DataModule's provideOnBoardingRepository as a javax.inject Provider of
 * OnBoardingRepository. get resolves an OnBoardingLocalDataSource from the stored provider and
 * passes it, with the module, to the static provideOnBoardingRepository. That method forwards to
 * the module and throws a NullPointerException with its message on a null result.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.onboarding.datasources.OnBoardingLocalDataSource;
import com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ProvideOnBoardingRepositoryFactory implements Provider<OnBoardingRepository> {
    private final DataModule module;

    private final Provider<OnBoardingLocalDataSource> onBoardingLocalDataSourceProvider;

    public DataModule_ProvideOnBoardingRepositoryFactory(DataModule module,
            Provider<OnBoardingLocalDataSource> onBoardingLocalDataSourceProvider) {
        this.module = module;
        this.onBoardingLocalDataSourceProvider = onBoardingLocalDataSourceProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same two arguments in the same order.
     */
    public static DataModule_ProvideOnBoardingRepositoryFactory create(DataModule module,
            Provider<OnBoardingLocalDataSource> onBoardingLocalDataSourceProvider) {
        return new DataModule_ProvideOnBoardingRepositoryFactory(module, onBoardingLocalDataSourceProvider);
    }

    public static OnBoardingRepository provideOnBoardingRepository(DataModule instance,
            OnBoardingLocalDataSource local) {
        return Objects.requireNonNull(instance.provideOnBoardingRepository(local), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OnBoardingRepository get() {
        // The local data source is resolved on each call, so it does not need to be available when
        // this factory is constructed.
        return provideOnBoardingRepository(module, onBoardingLocalDataSourceProvider.get());
    }
}
