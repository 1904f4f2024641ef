/*
 * Hilt_IndvLeagueTabFragment casts its component to this to inject IndvLeagueTabFragment.
 */
package com.welneria.app.gsv2.ui.individualboard.fragments;

public interface IndvLeagueTabFragment_GeneratedInjector {
  void injectIndvLeagueTabFragment(IndvLeagueTabFragment indvLeagueTabFragment);
}
