/*
 * Single entry point that injects dependencies into a CurrentLeagueCustomView.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews;

public interface CurrentLeagueCustomView_GeneratedInjector {
  void injectCurrentLeagueCustomView(CurrentLeagueCustomView currentLeagueCustomView);
}
