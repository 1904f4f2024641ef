package com.welneria.app.gsv2.ui.issue_member_profile.block_member.fragments;

/**
 * Hilt_BlockedMembersFragment.inject casts its component to this type and passes itself.
 */
public interface BlockedMembersFragment_GeneratedInjector {
  void injectBlockedMembersFragment(BlockedMembersFragment blockedMembersFragment);
}
