/*
 * Builds CategoriesViewModelImpl instances for Hilt's ViewModel map. The injected constructor
 * keeps four providers: achievements, MixpanelAnalytics, challenges by achievement and log
 * insertion. Each create call pulls one value from each provider and builds a new view model, so
 * dependencies are resolved per view model rather than when the factory is made.
 */
package com.welneria.app.gsv2.ui.achievements.categories;

import app.achievements.usecases.GetAchievementsUseCase;
import app.logs.usecases.InsertLogsUseCase;
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

import core.common.domain.features.achievements.usecases.GetChallengesByAchievementUseCase;
public final class CategoriesViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<CategoriesViewModelImpl> {
  private final Provider<GetAchievementsUseCase> getAchievementsUseCase;

  private final Provider<MixpanelAnalytics> mixpanelAnalytics;

  private final Provider<GetChallengesByAchievementUseCase> getChallengesByAchievementUseCase;

  private final Provider<InsertLogsUseCase> insertLogsUseCase;

  /**
   * Providers are stored rather than values, so nothing is fetched until create runs.
   */
  @Inject
  public CategoriesViewModelImpl_AssistedFactory(
      Provider<GetAchievementsUseCase> getAchievementsUseCase,
      Provider<MixpanelAnalytics> mixpanelAnalytics,
      Provider<GetChallengesByAchievementUseCase> getChallengesByAchievementUseCase,
      Provider<InsertLogsUseCase> insertLogsUseCase) {
    this.getAchievementsUseCase = getAchievementsUseCase;
    this.mixpanelAnalytics = mixpanelAnalytics;
    this.getChallengesByAchievementUseCase = getChallengesByAchievementUseCase;
    this.insertLogsUseCase = insertLogsUseCase;
  }

  @Override
  public CategoriesViewModelImpl create(SavedStateHandle savedStateHandle) {
    // The arguments go in the view model constructor's order: achievements, analytics, challenges,
    // then logs. The SavedStateHandle is not passed on.
    return new CategoriesViewModelImpl(getAchievementsUseCase.get(), mixpanelAnalytics.get(), getChallengesByAchievementUseCase.get(), insertLogsUseCase.get());
  }
}
