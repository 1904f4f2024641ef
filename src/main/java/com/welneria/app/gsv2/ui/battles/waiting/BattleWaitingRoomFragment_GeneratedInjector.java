package com.welneria.app.gsv2.ui.battles.waiting;

/**
 * Hilt_BattleWaitingRoomFragment.inject casts its component to this type and passes itself.
 */
public interface BattleWaitingRoomFragment_GeneratedInjector {
  void injectBattleWaitingRoomFragment(BattleWaitingRoomFragment battleWaitingRoomFragment);
}
