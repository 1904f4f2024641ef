/*
 * Supplies IndvLeagueViewModel_AssistedFactory to the injector. Its three stored providers come
 * from create or the constructor and reach the assisted factory unresolved through newInstance. As
 * a result, the data model and the log use cases are only built when a ViewModel is created. get
 * returns a new assisted factory on each call.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import javax.inject.Provider;

import core.modules.domain.features.logs.usecases.GetLogsUseCase;
public final class IndvLeagueViewModel_AssistedFactory_Factory implements Provider {
  private final Provider<IndvLeagueDataModel> dataModelProvider;

  private final Provider<GetLogsUseCase> getLogsUseCaseProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public IndvLeagueViewModel_AssistedFactory_Factory(
      Provider<IndvLeagueDataModel> dataModelProvider,
      Provider<GetLogsUseCase> getLogsUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.dataModelProvider = dataModelProvider;
    this.getLogsUseCaseProvider = getLogsUseCaseProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public IndvLeagueViewModel_AssistedFactory get() {
    // The arguments go out in the order data model, get-logs, insert-logs, which must match the
    // assisted factory's constructor.
    return newInstance(dataModelProvider, getLogsUseCaseProvider, insertLogsUseCaseProvider);
  }

  /**
   * Static entry point for the injector. It only stores the providers and does not resolve them.
   */
  public static IndvLeagueViewModel_AssistedFactory_Factory create(
      Provider<IndvLeagueDataModel> dataModelProvider,
      Provider<GetLogsUseCase> getLogsUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new IndvLeagueViewModel_AssistedFactory_Factory(dataModelProvider, getLogsUseCaseProvider, insertLogsUseCaseProvider);
  }

  public static IndvLeagueViewModel_AssistedFactory newInstance(
      Provider<IndvLeagueDataModel> dataModelProvider,
      Provider<GetLogsUseCase> getLogsUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new IndvLeagueViewModel_AssistedFactory(dataModelProvider, getLogsUseCaseProvider, insertLogsUseCaseProvider);
  }
}
