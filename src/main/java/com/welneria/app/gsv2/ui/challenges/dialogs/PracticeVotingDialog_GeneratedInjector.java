/*
 * Declares the call through which Hilt_PracticeVotingDialog.inject fills a PracticeVotingDialog.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface PracticeVotingDialog_GeneratedInjector {
   void injectPracticeVotingDialog(PracticeVotingDialog dialog);
}
