package com.welneria.app.fragments.more.report_a_problem;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public interface ReportProblemViewModelImpl_HiltModule {
  /**
   * Exposes the report-problem factory under the generic ViewModel assisted factory type.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(ReportProblemViewModelImpl_AssistedFactory factory);
}
