/*
 * Supplies ChallengesAchievViewModelImpl_AssistedFactory objects through the Provider interface.
 * create stores the two use-case providers, and each get call passes them unchanged to
 * newInstance, which wraps them in a new assisted factory. Nothing is cached, so every get returns
 * a distinct factory that shares the same two providers.
 */
package com.welneria.app.gsv2.ui.achievements.challenges;

import app.logs.usecases.InsertLogsUseCase;
import javax.inject.Provider;

import app.achievements.usecases.GetAchievementsHistoryUseCase;
/**
 * Implements the raw Provider type, so a caller typed against Provider alone receives Object from
 * get and must rely on the covariant return shown below.
 */
public final class ChallengesAchievViewModelImpl_AssistedFactory_Factory implements Provider {
  private final Provider<GetAchievementsHistoryUseCase> getChallengesHistoryUseCaseProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public ChallengesAchievViewModelImpl_AssistedFactory_Factory(
      Provider<GetAchievementsHistoryUseCase> getChallengesHistoryUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.getChallengesHistoryUseCaseProvider = getChallengesHistoryUseCaseProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public ChallengesAchievViewModelImpl_AssistedFactory get() {
    return newInstance(getChallengesHistoryUseCaseProvider, insertLogsUseCaseProvider);
  }

  public static ChallengesAchievViewModelImpl_AssistedFactory_Factory create(
      Provider<GetAchievementsHistoryUseCase> getChallengesHistoryUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new ChallengesAchievViewModelImpl_AssistedFactory_Factory(getChallengesHistoryUseCaseProvider, insertLogsUseCaseProvider);
  }

  /**
   * A static path that skips the Provider wrapper, for a caller that already holds both providers;
   * the providers themselves are handed on, not their resolved values.
   */
  public static ChallengesAchievViewModelImpl_AssistedFactory newInstance(
      Provider<GetAchievementsHistoryUseCase> getChallengesHistoryUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new ChallengesAchievViewModelImpl_AssistedFactory(getChallengesHistoryUseCaseProvider, insertLogsUseCaseProvider);
  }
}
