package com.welneria.app.gsv2.ui.issue_member_profile.report_member.dialogs;

/**
 * Hilt_ReportMemberProfileBottomSheet.inject casts its component to this type and passes itself.
 */
public interface ReportMemberProfileBottomSheet_GeneratedInjector {
  void injectReportMemberProfileBottomSheet(ReportMemberProfileBottomSheet reportMemberProfileBottomSheet);
}
