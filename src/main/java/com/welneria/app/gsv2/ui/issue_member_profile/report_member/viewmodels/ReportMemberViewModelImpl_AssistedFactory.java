/*
 * Builds ReportMemberViewModelImpl instances for Hilt's view-model lookup. Dagger injects three
 * providers into the constructor. Each create call resolves all three with get() and passes the
 * results, in order, to the view model constructor.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import report.di.ReportMemberInteractor;
import report.di.ReportMemberViewModel2;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Inject;
import javax.inject.Provider;

public final class ReportMemberViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<ReportMemberViewModelImpl> {
  private final Provider<ReportMemberInteractor> getReportMemberReasonsUseCase;

  private final Provider<ReportMemberViewModel2> postReportMemberReasonUseCase;

  private final Provider<InsertLogsUseCase> insertLogsUseCase;

  @Inject
  public ReportMemberViewModelImpl_AssistedFactory(
      Provider<ReportMemberInteractor> getReportMemberReasonsUseCase,
      Provider<ReportMemberViewModel2> postReportMemberReasonUseCase,
      Provider<InsertLogsUseCase> insertLogsUseCase) {
    this.getReportMemberReasonsUseCase = getReportMemberReasonsUseCase;
    this.postReportMemberReasonUseCase = postReportMemberReasonUseCase;
    this.insertLogsUseCase = insertLogsUseCase;
  }

  @Override
  public ReportMemberViewModelImpl create(SavedStateHandle savedStateHandle) {
    // The SavedStateHandle argument is not passed on, so the view model gets no saved state from
    // here. The argument order must match the ReportMemberViewModelImpl constructor.
    return new ReportMemberViewModelImpl(getReportMemberReasonsUseCase.get(), postReportMemberReasonUseCase.get(), insertLogsUseCase.get());
  }
}
