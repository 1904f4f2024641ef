package com.welneria.app.fragments.more.report_a_problem;

/**
 * Hilt_ReportProblemFragment.inject casts its component to this type and passes itself.
 */
public interface ReportProblemFragment_GeneratedInjector {
  void injectReportProblemFragment(ReportProblemFragment reportProblemFragment);
}
