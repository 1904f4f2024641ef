/*
 * Hilt_BattlesFtueDialog casts its Hilt component to this interface to fill a BattlesFtueDialog's
 * injected members.
 */
package com.welneria.app.gsv2.ui.battles.ftue;

public interface BattlesFtueDialog_GeneratedInjector {
  void injectBattlesFtueDialog(BattlesFtueDialog battlesFtueDialog);
}
