/*
 * Builds the data sources and repositories the gsv2 screens inject, each provider taking its
 * dependencies as parameters so the component chains them together. Every remote data source takes
 * the GuruServiceApi and an ErrorRemoteDataSource, and repositories wrap those sources, some with
 * a local source reading AppPreferences. Methods marked @Singleton give one shared instance per
 * component. The goals remote source, goals repository and individual-league providers are
 * unscoped, so each injection runs them again and builds new objects.
 */
package com.welneria.app.gsv2.data.hilt;

import com.google.gson.Gson;
import com.welneria.app.gsv2.data.storages.remote.ErrorRemoteDataSource;
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi;
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesLocalDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ChallengesRemoteDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.datasources.ShareRemoteDataSource;
import com.welneria.app.gsv2.ui.challenges.domain.repositories.ChallengesRepository;
import com.welneria.app.gsv2.ui.challenges.domain.repositories.DefaultChallengesRepository;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider;
import com.welneria.app.gsv2.ui.goals.datasources.GoalsLocalDataSource;
import com.welneria.app.gsv2.ui.goals.datasources.GoalsRemoteDataSource;
import com.welneria.app.gsv2.ui.goals.datasources.IGoalsRemoteDataSource;
import com.welneria.app.gsv2.ui.goals.repositories.GoalsRepository;
import com.welneria.app.gsv2.ui.individualboard.datasources.IndvLeagueRemoteDataSource;
import com.welneria.app.gsv2.ui.individualboard.repositories.IndvLeagueRepository;
import com.welneria.app.gsv2.ui.individualboard.viewmodels.IndvLeagueDataModel;
import com.welneria.app.gsv2.ui.onboarding.data.datasources.ConfigurationRemoteDataSource;
import com.welneria.app.gsv2.ui.onboarding.data.repositories.DefaultConfigurationRepository;
import com.welneria.app.gsv2.ui.onboarding.data.repositories.DefaultMaintenanceRepository;
import com.welneria.app.gsv2.ui.onboarding.data.repositories.DefaultPromptNotificationRepository;
import com.welneria.app.gsv2.ui.onboarding.data.repositories.DefaultShareRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.MaintenanceRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.PromptNotificationRepository;
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ShareRepository;
import com.welneria.app.util.Prefs;

import app.data.local.UserLocalDataSource;
import app.data.source.AppPreferences;
import app.data.source.DataPreferences;
import app.onboarding.remote.OnBoardingPrefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Data sources and repositories of the gsv2 screens. The component calls these through the
 * DataModule_Provide*Factory classes beside this file.
 */
@Module
public class DataModule {

    /**
     * Scoped, so the remote data sources built from this binding all report errors through this
     * same instance.
     */
    @Provides
    @Singleton
    public ErrorRemoteDataSource provideErrorRemoteDataSource() {
        return new ErrorRemoteDataSource();
    }

    /**
     * Scoped so the OkHttp interceptor in NetworkModule and the screens collecting its flow share
     * one repository; with a new instance per injection, a 503 flag set by the interceptor would
     * not reach the collectors.
     */
    @Provides
    @Singleton
    public MaintenanceRepository provideMaintenanceRepository() {
        return new DefaultMaintenanceRepository();
    }

    @Provides
    @Singleton
    public PromptNotificationRepository providePromptNotificationRepository() {
        return new DefaultPromptNotificationRepository();
    }

    /**
     * Start of the configuration chain: this source calls the API and passes failures to the error
     * source, and provideConfigurationRepository wraps it behind the ConfigurationRepository
     * interface.
     */
    @Provides
    @Singleton
    public ConfigurationRemoteDataSource provideConfigurationRemoteDataSource(GuruServiceApi api,
            ErrorRemoteDataSource errorRemoteDataSource) {
        return new ConfigurationRemoteDataSource(api, errorRemoteDataSource);
    }

    @Provides
    @Singleton
    public ConfigurationRepository provideConfigurationRepository(
            ConfigurationRemoteDataSource configurationRemoteDataSource) {
        return new DefaultConfigurationRepository(configurationRemoteDataSource);
    }

    /**
     * Reads challenge state through the older AppPreferences store, the same store
     * GoalsLocalDataSource and OnBoardingPrefs receive.
     */
    @Provides
    @Singleton
    public ChallengesLocalDataSource provideChallengesLocalDataSource(AppPreferences oldPrefs) {
        return new ChallengesLocalDataSource(oldPrefs);
    }

    @Provides
    @Singleton
    public ChallengesRemoteDataSource provideChallengesRemoteDataSource(GuruServiceApi api,
            ErrorRemoteDataSource errorRemoteDataSource) {
        return new ChallengesRemoteDataSource(api, errorRemoteDataSource);
    }

    /**
     * Takes the app.data.local UserLocalDataSource, not the gsv2 type provided at the end of this
     * module, plus a dispatcher provider that UtilityModule builds anew for each injection.
     */
    @Provides
    @Singleton
    public ChallengesRepository provideChallengesRepository(
            ChallengesRemoteDataSource challengesRemoteDataSource,
            ChallengesLocalDataSource challengesLocalDataSource,
            UserLocalDataSource userLocalDataSource,
            CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        return new DefaultChallengesRepository(challengesRemoteDataSource, challengesLocalDataSource,
                userLocalDataSource, coroutinesDispatcherProvider);
    }

    @Provides
    @Singleton
    public ShareRemoteDataSource provideShareRemoteDataSource(GuruServiceApi api,
            ErrorRemoteDataSource errorRemoteDataSource) {
        return new ShareRemoteDataSource(api, errorRemoteDataSource);
    }

    @Provides
    @Singleton
    public ShareRepository provideShareRepository(ShareRemoteDataSource shareRemoteDataSource) {
        return new DefaultShareRepository(shareRemoteDataSource);
    }

    @Provides
    @Singleton
    public GoalsLocalDataSource provideGoalsLocalDataSource(AppPreferences oldPrefs) {
        return new GoalsLocalDataSource(oldPrefs);
    }

    /**
     * Unscoped, so each injection gets a new GoalsRemoteDataSource, returned as its interface so
     * GoalsRepository depends only on IGoalsRemoteDataSource.
     */
    @Provides
    public IGoalsRemoteDataSource provideGoalsRemoteDataSource(GuruServiceApi api,
            ErrorRemoteDataSource errorRemoteDataSource) {
        return new GoalsRemoteDataSource(api, errorRemoteDataSource);
    }

    /**
     * Each injection builds a new repository, yet all of them share the singleton
     * GoalsLocalDataSource and so read and write the same local source.
     */
    @Provides
    public GoalsRepository provideGoalsRepository(IGoalsRemoteDataSource goalsRemoteDataSource,
            GoalsLocalDataSource goalsLocalDataSource) {
        return new GoalsRepository(goalsRemoteDataSource, goalsLocalDataSource);
    }

    /**
     * The individual-league chain is unscoped end to end: each IndvLeagueDataModel gets its own
     * repository and remote source.
     */
    @Provides
    public IndvLeagueRemoteDataSource provideIndvLeagueRemoteDataSource(GuruServiceApi api,
            ErrorRemoteDataSource errorRemoteDataSource) {
        return new IndvLeagueRemoteDataSource(api, errorRemoteDataSource);
    }

    @Provides
    public IndvLeagueRepository provideIndvLeagueRepository(IndvLeagueRemoteDataSource remote) {
        return new IndvLeagueRepository(remote);
    }

    /**
     * MixpanelAnalytics has no provider in this module, so its instance comes from the component's
     * other bindings.
     */
    @Provides
    public IndvLeagueDataModel provideIndvLeagueDataModel(IndvLeagueRepository indvLeagueRepository,
            MixpanelAnalytics mixpanelAnalytics) {
        return new IndvLeagueDataModel(indvLeagueRepository, mixpanelAnalytics);
    }

    @Provides
    @Singleton
    public OnBoardingPrefs provideOnBoardingLocalDataSource(AppPreferences oldPrefs,
            DataPreferences dataPreferences) {
        // Joins the old AppPreferences and DataPreferences stores; the new Gson is created once,
        // since the scope builds this object once.
        return new OnBoardingPrefs(oldPrefs, dataPreferences, new Gson());
    }

    /**
     * Fully qualified names keep this older onboarding package apart from the onboarding.domain
     * repositories imported above.
     */
    @Provides
    @Singleton
    public com.welneria.app.gsv2.ui.onboarding.repositories.OnBoardingRepository provideOnBoardingRepository(
            com.welneria.app.gsv2.ui.onboarding.datasources.OnBoardingLocalDataSource local) {
        return new com.welneria.app.gsv2.ui.onboarding.repositories.DefaultOnBoardingRepository(local);
    }

    @Provides
    @Singleton
    public com.welneria.app.gsv2.ui.challenges.datasources.UserLocalDataSource provideUserLocalDataSource() {
        // Reads through the object Prefs.getInstance() returns rather than an injected parameter;
        // the qualified name separates this type from the imported
        // app.data.local.UserLocalDataSource.
        return new com.welneria.app.gsv2.ui.challenges.datasources.UserLocalDataSource(Prefs.getInstance());
    }
}
