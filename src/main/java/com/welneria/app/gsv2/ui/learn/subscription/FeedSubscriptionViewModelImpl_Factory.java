/*
 * Builds FeedSubscriptionViewModelImpl from two providers, one for an InsertLogsUseCase and one
 * for a SavedStateHandle, so the view model can be created on demand.
 */
package com.welneria.app.gsv2.ui.learn.subscription;

import app.logs.usecases.InsertLogsUseCase;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class FeedSubscriptionViewModelImpl_Factory implements Provider<FeedSubscriptionViewModelImpl> {
  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FeedSubscriptionViewModelImpl_Factory(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FeedSubscriptionViewModelImpl get() {
    // Each call reads both providers again and constructs a new view model; whether the two
    // dependencies are shared between view models depends on how those providers are bound.
    return newInstance(insertLogsUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static FeedSubscriptionViewModelImpl_Factory create(
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FeedSubscriptionViewModelImpl_Factory(insertLogsUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Holds the only constructor call and takes resolved dependencies directly, so get() and any
   * caller that already has the instances build the view model the same way.
   */
  public static FeedSubscriptionViewModelImpl newInstance(InsertLogsUseCase insertLogsUseCase,
      SavedStateHandle savedStateHandle) {
    return new FeedSubscriptionViewModelImpl(insertLogsUseCase, savedStateHandle);
  }
}
