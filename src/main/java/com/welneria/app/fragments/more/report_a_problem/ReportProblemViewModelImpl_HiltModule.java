package com.welneria.app.fragments.more.report_a_problem;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface ReportProblemViewModelImpl_HiltModule {
  /**
   * Puts the report-problem factory into the ViewModelAssistedFactory map, keyed by the ViewModel class name.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.fragments.more.report_a_problem.ReportProblemViewModelImpl")
  ViewModelAssistedFactory<? extends ViewModel> bind(ReportProblemViewModelImpl_AssistedFactory factory);
}
