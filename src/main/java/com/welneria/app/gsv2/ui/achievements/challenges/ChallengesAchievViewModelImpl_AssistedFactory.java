/*
 * Builds ChallengesAchievViewModelImpl instances for the view-model factory map. Dagger fills the
 * constructor with two use-case providers. Each create call takes a fresh value from each provider
 * and passes both to the view model constructor. The SavedStateHandle argument is not used.
 */
package com.welneria.app.gsv2.ui.achievements.challenges;

import app.logs.usecases.InsertLogsUseCase;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Inject;
import javax.inject.Provider;

import app.achievements.usecases.GetAchievementsHistoryUseCase;
public final class ChallengesAchievViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<ChallengesAchievViewModelImpl> {
  private final Provider<GetAchievementsHistoryUseCase> getChallengesHistoryUseCase;

  private final Provider<InsertLogsUseCase> insertLogsUseCase;

  @Inject
  public ChallengesAchievViewModelImpl_AssistedFactory(
      Provider<GetAchievementsHistoryUseCase> getChallengesHistoryUseCase,
      Provider<InsertLogsUseCase> insertLogsUseCase) {
    this.getChallengesHistoryUseCase = getChallengesHistoryUseCase;
    this.insertLogsUseCase = insertLogsUseCase;
  }

  @Override
  public ChallengesAchievViewModelImpl create(SavedStateHandle stateHandle) {
    // Both providers are resolved here, once per create call, not when the factory is built, so
    // the providers' own scoping decides whether two view models share a use case.
    return new ChallengesAchievViewModelImpl(getChallengesHistoryUseCase.get(), insertLogsUseCase.get());
  }
}
