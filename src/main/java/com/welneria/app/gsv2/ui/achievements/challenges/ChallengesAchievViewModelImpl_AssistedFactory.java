package com.welneria.app.gsv2.ui.achievements.challenges;

import j.p.a.b;
import j.s.o0;

import javax.inject.Inject;
import javax.inject.Provider;

import shared.core.domain.usecases.achievements.challenges.GetChallengesHistoryUseCase;
import shared.core.domain.usecases.logs.insert.InsertLogsUseCase;

/**
 * Keeps Providers rather than instances, so each create call fetches its two use cases at that
 * moment.
 */
public final class ChallengesAchievViewModelImpl_AssistedFactory implements b<ChallengesAchievViewModelImpl> {
  private final Provider<GetChallengesHistoryUseCase> getChallengesHistoryUseCase;

  private final Provider<InsertLogsUseCase> insertLogsUseCase;

  @Inject
  public ChallengesAchievViewModelImpl_AssistedFactory(
      Provider<GetChallengesHistoryUseCase> getChallengesHistoryUseCase,
      Provider<InsertLogsUseCase> insertLogsUseCase) {
    this.getChallengesHistoryUseCase = getChallengesHistoryUseCase;
    this.insertLogsUseCase = insertLogsUseCase;
  }

  @Override
  public ChallengesAchievViewModelImpl create(o0 stateHandle) {
    // stateHandle is ignored; the view model receives only the two use cases.
    return new ChallengesAchievViewModelImpl(getChallengesHistoryUseCase.get(), insertLogsUseCase.get());
  }
}
