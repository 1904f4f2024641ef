/*
 * Builds NewStoreViewModelImpl instances from four providers: a Context, a MixpanelTracker, a
 * RemoteDataSource2 and an InsertLogsUseCase. The constructor and create only store the providers;
 * each get call asks every provider for a value in that order and hands them to newInstance. A new
 * view model is thus built on every get, while its dependencies are new or shared as their own
 * providers decide.
 */
package com.welneria.app.gsv2.ui.newStore;

import android.content.Context;

import app.analytics2.MixpanelTracker;
import app.data.source2.RemoteDataSource2;
import app.logs.usecases.InsertLogsUseCase;

import javax.inject.Provider;

/**
 * Implements the raw Provider type; get narrows its return type to NewStoreViewModelImpl through a
 * covariant override.
 */
public final class NewStoreViewModelImpl_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<MixpanelTracker> mixpanelTrackerProvider;

  private final Provider<RemoteDataSource2> userRepositoryProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public NewStoreViewModelImpl_Factory(Provider<Context> contextProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.mixpanelTrackerProvider = mixpanelTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public NewStoreViewModelImpl get() {
    return newInstance(contextProvider.get(), mixpanelTrackerProvider.get(), userRepositoryProvider.get(), insertLogsUseCaseProvider.get());
  }

  public static NewStoreViewModelImpl_Factory create(Provider<Context> contextProvider,
      Provider<MixpanelTracker> mixpanelTrackerProvider,
      Provider<RemoteDataSource2> userRepositoryProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new NewStoreViewModelImpl_Factory(contextProvider, mixpanelTrackerProvider, userRepositoryProvider, insertLogsUseCaseProvider);
  }

  /**
   * Static, so code that already holds the four values can build the view model without going
   * through providers.
   */
  public static NewStoreViewModelImpl newInstance(Context context,
      MixpanelTracker mixpanelTracker, RemoteDataSource2 userRepository,
      InsertLogsUseCase insertLogsUseCase) {
    return new NewStoreViewModelImpl(context, mixpanelTracker, userRepository, insertLogsUseCase);
  }
}
