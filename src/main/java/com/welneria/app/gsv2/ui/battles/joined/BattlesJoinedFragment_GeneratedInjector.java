/*
 * Hilt_BattlesJoinedFragment casts its Hilt component to this interface to fill a
 * BattlesJoinedFragment's injected members.
 */
package com.welneria.app.gsv2.ui.battles.joined;

public interface BattlesJoinedFragment_GeneratedInjector {
  void injectBattlesJoinedFragment(BattlesJoinedFragment battlesJoinedFragment);
}
