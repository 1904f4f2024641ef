/*
 * Dagger factory that builds ReportMemberViewModelImpl_AssistedFactory. The three providers are
 * kept as given and handed over unresolved in get(), so their dependencies are only fetched later,
 * when the assisted factory's create runs. create wraps the providers into this factory, and
 * newInstance builds the assisted factory directly from providers.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import report.di.ReportMemberInteractor;
import report.di.ReportMemberViewModel2;
import javax.inject.Provider;

public final class ReportMemberViewModelImpl_AssistedFactory_Factory implements Provider {
  private final Provider<ReportMemberInteractor> getReportMemberReasonsUseCaseProvider;

  private final Provider<ReportMemberViewModel2> postReportMemberReasonUseCaseProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public ReportMemberViewModelImpl_AssistedFactory_Factory(
      Provider<ReportMemberInteractor> getReportMemberReasonsUseCaseProvider,
      Provider<ReportMemberViewModel2> postReportMemberReasonUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.getReportMemberReasonsUseCaseProvider = getReportMemberReasonsUseCaseProvider;
    this.postReportMemberReasonUseCaseProvider = postReportMemberReasonUseCaseProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public ReportMemberViewModelImpl_AssistedFactory get() {
    // Passes the Provider objects themselves instead of calling get() on them, because the
    // assisted factory's constructor takes providers. Each get() call returns a new assisted
    // factory that shares the same three providers.
    return newInstance(getReportMemberReasonsUseCaseProvider, postReportMemberReasonUseCaseProvider, insertLogsUseCaseProvider);
  }

  public static ReportMemberViewModelImpl_AssistedFactory_Factory create(
      Provider<ReportMemberInteractor> getReportMemberReasonsUseCaseProvider,
      Provider<ReportMemberViewModel2> postReportMemberReasonUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new ReportMemberViewModelImpl_AssistedFactory_Factory(getReportMemberReasonsUseCaseProvider, postReportMemberReasonUseCaseProvider, insertLogsUseCaseProvider);
  }

  public static ReportMemberViewModelImpl_AssistedFactory newInstance(
      Provider<ReportMemberInteractor> getReportMemberReasonsUseCaseProvider,
      Provider<ReportMemberViewModel2> postReportMemberReasonUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    // Argument order matches the assisted factory constructor: the ReportMemberInteractor
    // provider, then the ReportMemberViewModel2 provider, then the InsertLogsUseCase provider.
    return new ReportMemberViewModelImpl_AssistedFactory(getReportMemberReasonsUseCaseProvider, postReportMemberReasonUseCaseProvider, insertLogsUseCaseProvider);
  }
}
