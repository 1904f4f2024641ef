package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Hilt_JoinedChallengeFilterDialog.inject casts its component to this type and passes itself.
 */
public interface JoinedChallengeFilterDialog_GeneratedInjector {
  void injectJoinedChallengeFilterDialog(JoinedChallengeFilterDialog joinedChallengeFilterDialog);
}
