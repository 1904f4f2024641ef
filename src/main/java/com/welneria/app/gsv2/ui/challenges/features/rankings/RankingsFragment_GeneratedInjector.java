/*
 * Single-method contract that a component implements to inject a RankingsFragment.
 */
package com.welneria.app.gsv2.ui.challenges.features.rankings;

public interface RankingsFragment_GeneratedInjector {
  void injectRankingsFragment(RankingsFragment rankingsFragment);
}
