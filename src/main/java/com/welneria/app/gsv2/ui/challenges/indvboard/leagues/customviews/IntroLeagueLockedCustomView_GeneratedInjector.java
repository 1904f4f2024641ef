/*
 * Single entry point that injects dependencies into an IntroLeagueLockedCustomView.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews;

public interface IntroLeagueLockedCustomView_GeneratedInjector {
  void injectIntroLeagueLockedCustomView(IntroLeagueLockedCustomView introLeagueLockedCustomView);
}
