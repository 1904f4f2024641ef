package com.welneria.app.gsv2.ui.issue_member_profile.container.dialogs;

/**
 * Hilt_IssueMemberProfileBottomSheet.inject casts its component to this type and passes itself.
 */
public interface IssueMemberProfileBottomSheet_GeneratedInjector {
  void injectIssueMemberProfileBottomSheet(IssueMemberProfileBottomSheet issueMemberProfileBottomSheet);
}
