/*
 * Single entry point that injects dependencies into an IndvLeaguesFragment.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments;

public interface IndvLeaguesFragment_GeneratedInjector {
  void injectIndvLeaguesFragment(IndvLeaguesFragment indvLeaguesFragment);
}
