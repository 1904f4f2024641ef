/*
 * Declares the one method through which a component fills a BattleRankingFragment's injected
 * fields.
 */
package com.welneria.app.gsv2.ui.battles.ranking;

public interface BattleRankingFragment_GeneratedInjector {

  void injectBattleRankingFragment(BattleRankingFragment fragment);
}
