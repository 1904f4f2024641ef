/*
 * Creates AchievContainerPagerViewModelImpl instances from one injected InsertLogsUseCase
 * provider; the SavedStateHandle passed to create is not used.
 */
package com.welneria.app.gsv2.ui.achievements.container;

import app.logs.usecases.InsertLogsUseCase;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Inject;
import javax.inject.Provider;

public final class AchievContainerPagerViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<AchievContainerPagerViewModelImpl> {
  private final Provider<InsertLogsUseCase> insertLogsUseCase;

  @Inject
  public AchievContainerPagerViewModelImpl_AssistedFactory(Provider<InsertLogsUseCase> insertLogsUseCase) {
    this.insertLogsUseCase = insertLogsUseCase;
  }

  @Override
  public AchievContainerPagerViewModelImpl create(SavedStateHandle stateHandle) {
    // The provider is queried on every create call, so each view model gets whatever instance the
    // provider returns at that moment.
    return new AchievContainerPagerViewModelImpl(insertLogsUseCase.get());
  }
}
