/*
 * Single entry point that injects dependencies into an IntroNextSeasonCustomView.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.customviews;

public interface IntroNextSeasonCustomView_GeneratedInjector {
  void injectIntroNextSeasonCustomView(IntroNextSeasonCustomView introNextSeasonCustomView);
}
