/*
 * Builds NewStoreViewModelImpl instances for Hilt's view-model lookup. The constructor receives
 * four Dagger providers. create resolves each one with get() and passes the Context,
 * MixpanelAnalytics, UserRepository and InsertLogsUseCase results to the view model in that order.
 */
package com.welneria.app.gsv2.ui.newStore;

import app.logs.usecases.InsertLogsUseCase;
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import com.welneria.app.gsv2.ui.challenges.repositories.UserRepository;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import android.content.Context;

import javax.inject.Inject;
import javax.inject.Provider;

public final class NewStoreViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<NewStoreViewModelImpl> {
  private final Provider<Context> context;

  private final Provider<MixpanelAnalytics> mixpanelAnalytics;

  private final Provider<UserRepository> userRepository;

  private final Provider<InsertLogsUseCase> insertLogsUseCase;

  @Inject
  public NewStoreViewModelImpl_AssistedFactory(Provider<Context> context,
      Provider<MixpanelAnalytics> mixpanelAnalytics, Provider<UserRepository> userRepository,
      Provider<InsertLogsUseCase> insertLogsUseCase) {
    this.context = context;
    this.mixpanelAnalytics = mixpanelAnalytics;
    this.userRepository = userRepository;
    this.insertLogsUseCase = insertLogsUseCase;
  }

  @Override
  public NewStoreViewModelImpl create(SavedStateHandle savedStateHandle) {
    // The SavedStateHandle is ignored. A Context is fetched from its provider on every create call
    // and goes straight into the view model.
    return new NewStoreViewModelImpl(context.get(), mixpanelAnalytics.get(), userRepository.get(), insertLogsUseCase.get());
  }
}
