/*
 * Supplies CategoriesViewModelImpl_AssistedFactory objects as a javax.inject Provider. The
 * constructor and the static create both store four upstream providers. Each get call passes those
 * providers themselves, not their values, to the static newInstance, which builds a new assisted
 * factory. No use case or analytics object is resolved here; that happens only when the assisted
 * factory's create runs, once per view model.
 */
package com.welneria.app.gsv2.ui.achievements.categories;

import app.achievements.usecases.GetAchievementsUseCase;
import app.logs.usecases.InsertLogsUseCase;
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import javax.inject.Provider;

import core.common.domain.features.achievements.usecases.GetChallengesByAchievementUseCase;
public final class CategoriesViewModelImpl_AssistedFactory_Factory implements Provider<CategoriesViewModelImpl_AssistedFactory> {
    private final javax.inject.Provider<GetAchievementsUseCase> getAchievementsUseCaseProvider;

    private final javax.inject.Provider<MixpanelAnalytics> mixpanelAnalyticsProvider;

    private final javax.inject.Provider<GetChallengesByAchievementUseCase> getChallengesByAchievementUseCaseProvider;

    private final javax.inject.Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

    /**
     * Every method of this class keeps this parameter order: achievements, analytics, challenges
     * by achievement, log insertion. The providers have distinct type arguments, so swapping two
     * of them is a type error. The order must still stay in line with the assisted factory's
     * constructor.
     */
    public CategoriesViewModelImpl_AssistedFactory_Factory(
            javax.inject.Provider<GetAchievementsUseCase> getAchievementsUseCaseProvider,
            javax.inject.Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
            javax.inject.Provider<GetChallengesByAchievementUseCase> getChallengesByAchievementUseCaseProvider,
            javax.inject.Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
        this.getAchievementsUseCaseProvider = getAchievementsUseCaseProvider;
        this.mixpanelAnalyticsProvider = mixpanelAnalyticsProvider;
        this.getChallengesByAchievementUseCaseProvider = getChallengesByAchievementUseCaseProvider;
        this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
    }

    /**
     * Static equivalent of the constructor, with the same four providers in the same order.
     */
    public static CategoriesViewModelImpl_AssistedFactory_Factory create(
            javax.inject.Provider<GetAchievementsUseCase> getAchievementsUseCaseProvider,
            javax.inject.Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
            javax.inject.Provider<GetChallengesByAchievementUseCase> getChallengesByAchievementUseCaseProvider,
            javax.inject.Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
        return new CategoriesViewModelImpl_AssistedFactory_Factory(getAchievementsUseCaseProvider, mixpanelAnalyticsProvider, getChallengesByAchievementUseCaseProvider, insertLogsUseCaseProvider);
    }

    /**
     * Static, so a caller already holding the four providers can build the assisted factory
     * without first building this class.
     */
    public static CategoriesViewModelImpl_AssistedFactory newInstance(
            javax.inject.Provider<GetAchievementsUseCase> getAchievementsUseCaseProvider,
            javax.inject.Provider<MixpanelAnalytics> mixpanelAnalyticsProvider,
            javax.inject.Provider<GetChallengesByAchievementUseCase> getChallengesByAchievementUseCaseProvider,
            javax.inject.Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
        return new CategoriesViewModelImpl_AssistedFactory(getAchievementsUseCaseProvider, mixpanelAnalyticsProvider, getChallengesByAchievementUseCaseProvider, insertLogsUseCaseProvider);
    }

    @Override
    public CategoriesViewModelImpl_AssistedFactory get() {
        // A new assisted factory is returned on each call, because no instance is cached in this
        // class.
        return newInstance(getAchievementsUseCaseProvider, mixpanelAnalyticsProvider, getChallengesByAchievementUseCaseProvider, insertLogsUseCaseProvider);
    }
}
