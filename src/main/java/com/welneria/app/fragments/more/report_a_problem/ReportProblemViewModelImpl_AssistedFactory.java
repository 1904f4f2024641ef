/*
 * Builds ReportProblemViewModelImpl instances for Hilt's ViewModel map. The injected constructor
 * stores two providers. Each create call then pulls one value from each provider and passes them
 * to a new view model, so dependencies are resolved when the view model is made, not when the
 * factory is.
 */
package com.welneria.app.fragments.more.report_a_problem;

import app.logs.usecases.InsertLogsUseCase;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

import app.logs.usecases.LogsInteractor;
public final class ReportProblemViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<ReportProblemViewModelImpl> {
  private final Provider<LogsInteractor> insertAndPostLogsUseCase;

  private final Provider<InsertLogsUseCase> insertLogsUseCase;

  @Inject
  public ReportProblemViewModelImpl_AssistedFactory(
      Provider<LogsInteractor> insertAndPostLogsUseCase,
      Provider<InsertLogsUseCase> insertLogsUseCase) {
    this.insertAndPostLogsUseCase = insertAndPostLogsUseCase;
    this.insertLogsUseCase = insertLogsUseCase;
  }

  @Override
  public ReportProblemViewModelImpl create(SavedStateHandle savedStateHandle) {
    // The arguments follow the view model constructor's order, interactor first, then the insert
    // use case. The SavedStateHandle argument is not passed on.
    return new ReportProblemViewModelImpl(insertAndPostLogsUseCase.get(), insertLogsUseCase.get());
  }
}
