/*
 * Wraps the single InsertLogsUseCase provider in a Provider of
 * AchievContainerPagerViewModelImpl_AssistedFactory. create builds the wrapper, and each get call
 * delegates to newInstance, which returns a new assisted factory every time. The provider is
 * passed along itself, not a resolved use case.
 */
package com.welneria.app.gsv2.ui.achievements.container;

import app.logs.usecases.InsertLogsUseCase;
import javax.inject.Provider;

public final class AchievContainerPagerViewModelImpl_AssistedFactory_Factory implements Provider {
  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public AchievContainerPagerViewModelImpl_AssistedFactory_Factory(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public AchievContainerPagerViewModelImpl_AssistedFactory get() {
    // Forwarding the provider unresolved leaves the use-case lookup until a view model is actually
    // created.
    return newInstance(insertLogsUseCaseProvider);
  }

  public static AchievContainerPagerViewModelImpl_AssistedFactory_Factory create(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new AchievContainerPagerViewModelImpl_AssistedFactory_Factory(insertLogsUseCaseProvider);
  }

  public static AchievContainerPagerViewModelImpl_AssistedFactory newInstance(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new AchievContainerPagerViewModelImpl_AssistedFactory(insertLogsUseCaseProvider);
  }
}
