/*
 * Entry point that Hilt_DiscoverChallengeFilterDialog.inject casts its component to, in order to
 * fill the dialog's fields.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface DiscoverChallengeFilterDialog_GeneratedInjector {
  void injectDiscoverChallengeFilterDialog(DiscoverChallengeFilterDialog discoverChallengeFilterDialog);
}
