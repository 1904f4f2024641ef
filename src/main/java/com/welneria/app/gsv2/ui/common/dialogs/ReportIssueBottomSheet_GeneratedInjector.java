/*
 * Declares the one injection method that the bottom sheet's component provides;
 * Hilt_ReportIssueBottomSheet casts its component to this type to inject itself.
 */
package com.welneria.app.gsv2.ui.common.dialogs;

public interface ReportIssueBottomSheet_GeneratedInjector {
  void injectReportIssueBottomSheet(ReportIssueBottomSheet reportIssueBottomSheet);
}
