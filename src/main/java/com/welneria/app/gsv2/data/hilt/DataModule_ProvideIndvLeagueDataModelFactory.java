/*
 * Adapts the DataModule method that builds an IndvLeagueDataModel into a javax.inject Provider.
 * Each get call first resolves the repository and the MixpanelAnalytics values from their stored
 * providers. It then passes them, with the stored module instance, to the static
 * provideIndvLeagueDataModel, which calls the module and rejects a null result. The constructor
 * and the static create build the same object.
 */
package com.welneria.app.gsv2.data.hilt;

import com.welneria.app.gsv2.ui.individualboard.repositories.IndvLeagueRepository;
import com.welneria.app.gsv2.ui.individualboard.viewmodels.IndvLeagueDataModel;

import java.util.Objects;

import javax.inject.Provider;

import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;

public final class DataModule_ProvideIndvLeagueDataModelFactory implements Provider<IndvLeagueDataModel> {
    private final DataModule module;

    private final Provider<IndvLeagueRepository> indvLeagueRepositoryProvider;

    private final Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

    public DataModule_ProvideIndvLeagueDataModelFactory(DataModule module,
            Provider<IndvLeagueRepository> indvLeagueRepositoryProvider,
            Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
        this.module = module;
        this.indvLeagueRepositoryProvider = indvLeagueRepositoryProvider;
        this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
    }

    public static DataModule_ProvideIndvLeagueDataModelFactory create(DataModule module,
            Provider<IndvLeagueRepository> indvLeagueRepositoryProvider,
            Provider<MixpanelAnalytics> mixpanelAnalyticsProvider) {
        return new DataModule_ProvideIndvLeagueDataModelFactory(module, indvLeagueRepositoryProvider, mixpanelAnalyticsProvider);
    }

    public static IndvLeagueDataModel provideIndvLeagueDataModel(DataModule instance,
            IndvLeagueRepository indvLeagueRepository, MixpanelAnalytics mixpanelAnalytics) {
        // If the module method returns null, Objects.requireNonNull throws a NullPointerException
        // with this message, so no caller of get ever receives null.
        return Objects.requireNonNull(instance.provideIndvLeagueDataModel(indvLeagueRepository, mixpanelAnalytics), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IndvLeagueDataModel get() {
        // The repository provider is called before the analytics provider, matching the parameter
        // order of the module method, and both are resolved again on each call.
        return provideIndvLeagueDataModel(module, indvLeagueRepositoryProvider.get(), mixpanelAnalyticsProvider.get());
    }
}
