/*
 * Builds BattlesFtueViewModelImpl for Dagger. Each get call pulls a DataPreferences and an
 * InsertLogsUseCase from the two held providers and passes them to newInstance, which calls the
 * view model's constructor. create only wraps the providers. newInstance lets a caller pass
 * dependencies that are already resolved.
 */
package com.welneria.app.gsv2.ui.battles.ftue;

import app.data.source.DataPreferences;
import app.logs.usecases.InsertLogsUseCase;

import javax.inject.Provider;

/**
 * Holds providers, not instances, so nothing is resolved until get runs.
 */
public final class BattlesFtueViewModelImpl_Factory implements Provider {
  private final Provider<DataPreferences> prefsProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public BattlesFtueViewModelImpl_Factory(Provider<DataPreferences> prefsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.prefsProvider = prefsProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public BattlesFtueViewModelImpl get() {
    // Both providers are asked again on every call, so whether two view models share a dependency
    // depends on that dependency's binding, not on this factory.
    return newInstance(prefsProvider.get(), insertLogsUseCaseProvider.get());
  }

  public static BattlesFtueViewModelImpl_Factory create(Provider<DataPreferences> prefsProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new BattlesFtueViewModelImpl_Factory(prefsProvider, insertLogsUseCaseProvider);
  }

  /**
   * Takes the constructor's arguments in the same order: preferences first, then the log use case.
   */
  public static BattlesFtueViewModelImpl newInstance(DataPreferences prefs,
      InsertLogsUseCase insertLogsUseCase) {
    return new BattlesFtueViewModelImpl(prefs, insertLogsUseCase);
  }
}
