package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Entry point a component implements to fill the fields of a FindChallengeDialog.
 */
public interface FindChallengeDialog_GeneratedInjector {
  void injectFindChallengeDialog(FindChallengeDialog findChallengeDialog);
}
