/*
 * Declares the call through which Hilt_JoinedChallengeFilterDialog.inject fills a
 * JoinedChallengeFilterDialog.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface JoinedChallengeFilterDialog_GeneratedInjector {
   void injectJoinedChallengeFilterDialog(JoinedChallengeFilterDialog dialog);
}
